// Stand-in for Realm's ProxyState (see README): where one managed object lives.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

public final class ProxyState {
    public final BaseRealm realm;
    public final Row row;
    public final ColumnInfo columnInfo;

    public ProxyState(BaseRealm realm, Row row, ColumnInfo columnInfo) {
        this.realm = realm;
        this.row = row;
        this.columnInfo = columnInfo;
    }
}
