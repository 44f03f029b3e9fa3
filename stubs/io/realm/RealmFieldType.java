// Stand-in for Realm's RealmFieldType (see README): the column types that the models use.
package io.realm;

public enum RealmFieldType {
    INTEGER, STRING, OBJECT
}
