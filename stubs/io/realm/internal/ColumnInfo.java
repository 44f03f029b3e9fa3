// Stand-in for Realm's ColumnInfo (see README): the column index of each field of one class.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class ColumnInfo {
    private final Map<String, Long> indices = new HashMap<>();

    public void setColumnIndex(String fieldName, long index) {
        indices.put(fieldName, index);
    }

    public long getColumnIndex(String fieldName) {
        return indices.get(fieldName);
    }
}
