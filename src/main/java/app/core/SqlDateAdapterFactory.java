/*
 * Supplies a DateAdapter only when the raw type is exactly java.sql.Date; for any other type,
 * subclasses included, it returns null.
 */
package app.core;

import java.sql.Date;

public final class SqlDateAdapterFactory implements TypeFactory {
    public <T> JsonTypeAdapter<T> createAdapter(JsonCodec gson, TypeToken<T> type) {
        if (type.getRawType() != Date.class) {
            return null;
        }
        return (JsonTypeAdapter<T>) new DateAdapter();
    }
}
