/*
 * Supplies a TimeTypeAdapter only when the requested raw type is exactly java.sql.Time, and
 * returns null for every other type.
 */
package app.core;

import java.sql.Time;

public final class TimeAdapterFactory implements TypeFactory {
    @Override
    public <T> JsonTypeAdapter<T> createAdapter(JsonCodec gson, TypeToken<T> TypeToken) {
        if (TypeToken.getRawType() != Time.class) {
            return null;
        }
        return (JsonTypeAdapter<T>) new TimeTypeAdapter();
    }
}
