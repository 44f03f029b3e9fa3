// Stand-in for Realm's RealmMigrationNeededException (see README).
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String message) {
        super(message);
    }
}
