// Stand-in for Realm's Realm (see README): an in-memory realm that opens through a mediator.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Realm extends BaseRealm {
    final RealmProxyMediator mediator;
    private final SharedRealm sharedRealm = new SharedRealm();
    private final RealmSchema schema = new RealmSchema();
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    /**
     * Unlike Realm, opened through Realm.getInstance and a configuration, this stub takes a
     * mediator directly and keeps its tables in memory.
     */
    public Realm(RealmProxyMediator mediator) {
        this.mediator = mediator;
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            mediator.createTable(clazz, sharedRealm);
            mediator.createRealmObjectSchema(clazz, schema);
            columnInfos.put(clazz, mediator.validateTable(clazz, sharedRealm, false));
        }
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return sharedRealm.getTable(mediator.getTableName(clazz));
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz);
    }

    // The managed object of a row, built by the mediator.
    public <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
        return mediator.newInstance(clazz, this, getTable(clazz).getRow(rowIndex), getColumnInfo(clazz), false, Collections.<String>emptyList());
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
