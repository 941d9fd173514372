/*
 * Presents a map entry whose values are WrappedMessage holders as an entry of plain objects.
 * getValue unwraps the stored holder, and setValue replaces the message inside that holder rather
 * than the map value.
 */
package app.core;

import java.util.Map;

public class EntryWrapper <K> implements Map.Entry<K, Object> {
    public Map.Entry<K, WrappedMessage> entry;

    /**
     * The tag argument is ignored.
     */
    public EntryWrapper(Map.Entry typeMapEntry, AccessTag tag) {
        this(typeMapEntry);
    }

    public EntryWrapper(Map.Entry<K, WrappedMessage> typeMapEntry) {
        this.entry = typeMapEntry;
    }

    @Override
    public K getKey() {
        return entry.getKey();
    }

    @Override
    public Object getValue() {
        WrappedMessage wrappedValue = entry.getValue();
        return wrappedValue == null ? null : wrappedValue.getWrapped();
    }

    public WrappedMessage getFieldValue() {
        return entry.getValue();
    }

    @Override
    public Object setValue(Object newValue) {
        // Only EncodableMessage values are accepted; anything else, null included, throws
        // IllegalArgumentException.
        if (newValue instanceof EncodableMessage) {
            return entry.getValue().setWrapped((EncodableMessage) newValue);
        }
        throw new IllegalArgumentException(CryptoUtil.decode("", (short) (KeyProviderB.getKey() ^ 0xffffc4d2), (short) (KeyProviderB.getKey() ^ 0xffff8f3c)));
    }
}
