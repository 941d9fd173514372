/*
 * Map entry view that keeps keys as they are but passes values through the owning
 * TransformingMap's value converter: convert on read, reverse on write.
 */
package app.core;

import java.util.Map;

public class TransformedEntry implements Map.Entry {
    public final TransformingMap converter;
    public final Map.Entry delegate;

    public TransformedEntry(TransformingMap converter, Map.Entry delegate) {
        this.converter = converter;
        this.delegate = delegate;
    }

    @Override
    public Object getKey() {
        return this.delegate.getKey();
    }

    @Override
    public Object getValue() {
        return TransformingMap.getValueConverter(this.converter).convert(this.delegate.getValue());
    }

    @Override
    public Object setValue(Object value) {
        // The new value is reversed into stored form before writing. The previous stored value is
        // converted back for the caller, and a null previous value is returned as null without
        // conversion.
        Object ret = this.delegate.setValue(TransformingMap.getValueConverter(this.converter).reverse(value));
        return ret == null ? null : TransformingMap.getValueConverter(this.converter).convert(ret);
    }
}
