/*
 * Supplies a DateTypeAdapter only when the requested raw type is exactly java.util.Date, compared
 * by identity so subclasses get null, and returns null for every other type.
 */
package app.core;

import java.util.Date;

public final class DateAdapterFactory implements TypeFactory
{
    @Override
    public <T> JsonTypeAdapter<T> createAdapter(JsonCodec codec, TypeToken<T> type)
    {
        Class<? super T> rawType = type.getRawType();

        final JsonTypeAdapter<T> dateTypeAdapter = rawType == Date.class
                ? (JsonTypeAdapter<T>) new DateTypeAdapter() : null;

        return dateTypeAdapter;
    }
}
