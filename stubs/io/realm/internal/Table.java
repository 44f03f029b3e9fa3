// Stand-in for Realm's Table (see README): columns over rows in memory; a primary key is unique.
package io.realm.internal;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class Table {
    private final List<String> columnNames = new ArrayList<>();
    final List<Object[]> rows = new ArrayList<>();
    private long primaryKey = -1;

    public void addColumn(String name) {
        columnNames.add(name);
        rows.replaceAll(row -> Arrays.copyOf(row, columnNames.size()));
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    // -1 when the table has no such column.
    public long getColumnIndex(String name) {
        return columnNames.indexOf(name);
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    public long size() {
        return rows.size();
    }

    // The first row whose column holds the value, or -1.
    public long findFirst(long column, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(rows.get(i)[(int) column], value)) {
                return i;
            }
        }
        return -1;
    }

    // Adds a row that holds the primary key value (ignored by a table without a primary key).
    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue) {
        if (primaryKey >= 0 && findFirst(primaryKey, primaryKeyValue) >= 0) {
            throw new RealmPrimaryKeyConstraintException("Value already exists: " + primaryKeyValue);
        }
        Object[] row = new Object[columnNames.size()];
        if (primaryKey >= 0) {
            row[(int) primaryKey] = primaryKeyValue;
        }
        rows.add(row);
        return rows.size() - 1;
    }

    public Row getRow(long index) {
        return new Row(this, index);
    }
}
