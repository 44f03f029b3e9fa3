// Stand-in for Realm's Row (see README). A link column holds the linked row's index.
package io.realm.internal;

public final class Row {
    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public long getIndex() {
        return index;
    }

    public Object get(long column) {
        return table.rows.get((int) index)[(int) column];
    }

    public void set(long column, Object value) {
        table.rows.get((int) index)[(int) column] = value;
    }
}
