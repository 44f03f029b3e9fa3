// Stand-in for Realm's SharedRealm (see README): the tables of one in-memory realm by name.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public final class SharedRealm {
    private final Map<String, Table> tables = new HashMap<>();

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    // Creates the table when there is none of that name.
    public Table getTable(String name) {
        return tables.computeIfAbsent(name, key -> new Table());
    }
}
