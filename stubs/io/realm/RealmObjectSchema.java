// Stand-in for Realm's RealmObjectSchema (see README): the fields of one class with their types.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RealmObjectSchema {
    private final Map<String, RealmFieldType> fields = new LinkedHashMap<>();
    private String primaryKey;

    public RealmObjectSchema addField(String fieldName, RealmFieldType type) {
        fields.put(fieldName, type);
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        primaryKey = fieldName;
        return this;
    }

    public RealmFieldType getFieldType(String fieldName) {
        return fields.get(fieldName);
    }

    public String getPrimaryKey() {
        return primaryKey;
    }
}
