/*
 * Presents a map of stored values as a map of converted values, translating on each read and write
 * through one Converter; nothing converted is cached.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public class TransformingMap<K, V, RealValue> extends AbstractMap<K, V> {
    public final Map<K, RealValue> backingMap;
    public final Converter<RealValue, V> valueConverter;

    public static Converter converterOf(TransformingMap map) {
        return map.valueConverter;
    }

    public static Converter getValueConverter(TransformingMap map) {
        return map.valueConverter;
    }

    public static <T extends NumberProvider> Converter<Integer, T> createConverter(IndexedSupplier<T> supplier, T defaultValue) {
        // The IdMapper is cast through a raw Converter to fit the declared Integer-to-T type.
        return (Converter) new IdMapper(supplier, defaultValue);
    }

    public TransformingMap(Map<K, RealValue> backingMap, Converter<RealValue, V> valueConverter) {
        this.backingMap = backingMap;
        this.valueConverter = valueConverter;
    }

    @Override
    public V get(Object key) {
        RealValue value = this.backingMap.get(key);
        // A missing key and a key mapped to null both return null, so they cannot be told apart
        // here.
        if (value == null) {
            return null;
        }
        return this.valueConverter.fromId(value);
    }


    @Override
    public V put(K k, V v) {
        // The new value is turned into its stored form before insertion, and the previous stored
        // value, if any, is converted back for the result.
        RealValue id = this.backingMap.put(k, this.valueConverter.toId(v));
        if (id == null) {
            return null;
        }
        return this.valueConverter.fromId(id);
    }


    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // A view over the backing map's entries, so changes to the backing map show through.
        return new TransformingEntrySet(this, this.backingMap.entrySet());
    }
}
