// Stand-in for Realm's RealmSchema (see README): the object schema of each model class by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public final class RealmSchema {
    private final Map<String, RealmObjectSchema> schemas = new HashMap<>();

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema();
        schemas.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return schemas.get(className);
    }
}
