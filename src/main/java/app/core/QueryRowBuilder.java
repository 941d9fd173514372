package app.core;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the rows of a {@link WindowedCursor}: each row maps column names to values. With a unique
 * column, a row whose value in that column is already there replaces the earlier row.
 */
public class QueryRowBuilder {
    public final String[] columnNames;
    public final List<Map<String, Object>> rows = new ArrayList<>();
    public final String uniqueColumn;
    public final HashMap<Object, Integer> uniqueIndex = new HashMap<>();

    public QueryRowBuilder(String[] columnNames, String uniqueColumn, Object unused) {
        if (columnNames == null) {
            throw new NullPointerException();
        }
        this.columnNames = columnNames;
        this.uniqueColumn = uniqueColumn;
    }

    public static String[] getColumnNames(QueryRowBuilder builder) {
        return builder.columnNames;
    }

    public static List<Map<String, Object>> getRows(QueryRowBuilder builder) {
        return builder.rows;
    }

    public QueryRowBuilder addRow(HashMap<String, Object> rowMap) {
        if (rowMap == null) {
            throw new NullPointerException();
        }
        int index = -1;
        if (uniqueColumn != null) {
            Object value = rowMap.get(uniqueColumn);
            if (value != null) {
                Integer existing = uniqueIndex.get(value);
                if (existing != null) {
                    index = existing;
                } else {
                    uniqueIndex.put(value, rows.size());
                }
            }
        }
        if (index == -1) {
            rows.add(rowMap);
        } else {
            rows.set(index, rowMap);
        }
        return this;
    }

    public QueryRowBuilder addValues(ContentValues values) {
        if (values == null) {
            throw new NullPointerException();
        }
        HashMap<String, Object> row = new HashMap<>(values.size());
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            row.put(entry.getKey(), entry.getValue());
        }
        return addRow(row);
    }
}
