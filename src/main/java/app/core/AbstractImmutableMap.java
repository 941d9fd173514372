/*
 * A read-only Map base in which subclasses supply get, size and three view factories, and the rest
 * of the Map contract is built from those. The mutators are final and always throw
 * UnsupportedOperationException. The entry-set, key-set and values views are each built on first
 * request and kept in transient fields, so they are rebuilt on demand after deserialization.
 * Equality and hashing both go through the entry set. containsKey and getOrDefault rely on get
 * returning null for an absent key, so a key mapped to null reads as absent.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class AbstractImmutableMap<K, V> implements Serializable, Map<K, V> {
    /**
     * Shared zero-length entry array; because it holds no elements, one instance can serve every
     * caller.
     */
    public static final Map.Entry<?, ?>[] EMPTY_ENTRY_ARRAY = new Map.Entry[0];
    /**
     * Filled by entrySet on first use; being transient it is not serialized, and it is recreated
     * after deserialization.
     */
    public transient AbstractImmutableSet<Entry<K, V>> entrySetCache;
    public transient AbstractImmutableSet<K> keySetCache;
    public transient ImmutableCollection<V> valuesCache;

    /**
     * Called by entrySet only while entrySetCache is null; the result is then cached and returned
     * on later calls.
     */
    public abstract AbstractImmutableSet<Entry<K, V>> createEntrySet();

    public abstract ImmutableCollection<V> createValues();

    public abstract AbstractImmutableSet<K> createKeySet();

    /**
     * Must return null for an absent key, because containsKey and getOrDefault treat null as
     * missing.
     */
    @Override // java.util.Map
    public abstract V get(@NullableDecl Object obj);

    @Override // java.util.Map
    @Deprecated
    public final V put(K k, V v) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    @Deprecated
    public final V remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    @Deprecated
    public final void putAll(Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override // java.util.Map
    public boolean containsKey(@NullableDecl Object obj) {
        // Only the result of get is checked, so a key stored with a null value reports false here.
        return get(obj) != null;
    }

    @Override // java.util.Map
    public boolean containsValue(@NullableDecl Object obj) {
        // Goes through the cached values view, so the first call here may construct that view.
        return values().contains(obj);
    }

    @Override // java.util.Map
    public final V getOrDefault(@NullableDecl Object obj, @NullableDecl V v) {
        V v2 = get(obj);
        // Falls back to the supplied default whenever get yields null, whether the key is missing
        // or mapped to null.
        return v2 != null ? v2 : v;
    }

    @Override // java.lang.Object, java.util.Map
    public boolean equals(@NullableDecl Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Map) {
            // Compares entry sets, so any Map holding the same key-value pairs is equal, whatever
            // its implementation.
            return entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    @Override // java.lang.Object, java.util.Map
    public int hashCode() {
        // The hash comes from the same entry set that equals compares, which keeps the two
        // consistent.
        return SetUtils.hashCodeOf((AbstractImmutableSet) entrySet());
    }

    @Override // java.lang.Object
    public String toString() {
        int size = size();
        // A negative size is rejected with IllegalArgumentException; the message is built below
        // and ends with the size value.
        if (size < 0) {
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x2eac);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int next = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(next);
                codePoints[index] = codec.toChar(codec.offset(next) - (key ^ index));
                index++;
            }
            String prefix = new String(codePoints, 0, index);
            StringBuilder message = new StringBuilder(prefix.length() + 40).append(prefix);
            short base = (short) (MaskSource.nextMask() ^ 0xc78);
            short step = (short) (MaskSource.nextMask() ^ 0x1cee);
            int[] suffixCodePoints = new int["".length()];
            CodePointIterator suffixIterator = new CodePointIterator("");
            int suffixIndex = 0;
            while (suffixIterator.hasNext()) {
                int next = suffixIterator.next();
                CharCodec codec = CharCodec.forCodePoint(next);
                int offset = codec.offset(next);
                short[] keys = KeyTable.keys;
                suffixCodePoints[suffixIndex] = codec.toChar(offset - (keys[suffixIndex % keys.length] ^ suffixIndex * step + base));
                suffixIndex++;
            }
            throw new IllegalArgumentException(message.append(new String(suffixCodePoints, 0, suffixIndex)).append(size).toString());
        }
        // Estimates eight characters per entry, computed as a long and capped at 2^30 so the int
        // cast cannot overflow. For example, size 10 gives 80, while size 500000000 gives
        // 4000000000, which is capped to 1073741824.
        long max = Math.min((long) size * 8, 1073741824L);
        StringBuilder sb = new StringBuilder((int) max);
        sb.append('{');
        boolean first = true;
        for (Entry<K, V> entry : entrySet()) {
            // Separator text is produced and appended before every entry except the first.
            if (!first) {
                short key = (short) (SecureRandomSource.getSeedInt() ^ 0x25ad);
                short step = (short) (SecureRandomSource.getSeedInt() ^ 0x121d);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int next = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(next);
                    codePoints[index] = codec.toChar(codec.offset(next) - (index * step ^ key));
                    index++;
                }
                sb.append(new String(codePoints, 0, index));
            }
            first = false;
            // Entries appear as key=value, in the entry set's iteration order.
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
        }
        sb.append('}');
        return sb.toString();
    }

    @Override // java.util.Map
    public Set<Entry<K, V>> entrySet() {
        // This lazy setup is unsynchronized, so concurrent first calls may each build a view;
        // whichever is written last stays cached.
        AbstractImmutableSet<Entry<K, V>> abstractImmutableSet = this.entrySetCache;
        if (abstractImmutableSet != null) {
            return abstractImmutableSet;
        }
        AbstractImmutableSet<Entry<K, V>> createEntrySet = createEntrySet();
        this.entrySetCache = createEntrySet;
        return createEntrySet;
    }

    @Override // java.util.Map
    public Collection<V> values() {
        // Same lazy caching as entrySet, using createValues and valuesCache.
        ImmutableCollection<V> immutableCollection = this.valuesCache;
        if (immutableCollection != null) {
            return immutableCollection;
        }
        ImmutableCollection<V> createValues = createValues();
        this.valuesCache = createValues;
        return createValues;
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        // Same lazy caching as entrySet, using createKeySet and keySetCache.
        AbstractImmutableSet<K> abstractImmutableSet = this.keySetCache;
        if (abstractImmutableSet != null) {
            return abstractImmutableSet;
        }
        AbstractImmutableSet<K> createKeySet = createKeySet();
        this.keySetCache = createKeySet;
        return createKeySet;
    }
}
