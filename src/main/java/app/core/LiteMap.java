/*
 * Insertion-ordered map with a mutability flag. Every mutating override checks the flag first and
 * throws UnsupportedOperationException once makeImmutable() has been called. Equality and hashing
 * compare byte[] values by content rather than identity, so maps holding equal arrays are equal
 * and hash alike. EMPTY is a shared immutable instance returned by empty(). mutableCopy() and
 * deepCopy() produce editable copies.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LiteMap<K, V> extends LinkedHashMap<K, V> {
    /**
     * Made immutable in the static block, so any put, remove or clear on it throws.
     */
    public static final LiteMap EMPTY;
    public boolean mutable;

    public LiteMap() {
        this.mutable = true;
    }

    public LiteMap(Map<K, V> map) {
        super(map);
        this.mutable = true;
    }

    static {
        LiteMap empty = new LiteMap<>(Collections.emptyMap());
        EMPTY = empty;
        empty.makeImmutable();
    }

    public static <K, V> LiteMap<K, V> empty() {
        return EMPTY;
    }

    public void mergeFrom(LiteMap<K, V> other) {
        // Checked before the empty shortcut, so merging even an empty map into an immutable one
        // fails.
        ensureMutable();
        if (other.isEmpty()) {
            return;
        }
        putAll(other);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        // An empty map hands back the shared empty set instead of a view of its own entries.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public void clear() {
        ensureMutable();
        super.clear();
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public V put(K k, V v) {
        ensureMutable();
        return super.put(k, v);
    }

    public V putEntry(Map.Entry<K, V> entry) {
        // Goes through put, so the mutability check applies here too.
        return put(entry.getKey(), entry.getValue());
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public void putAll(Map<? extends K, ? extends V> map) {
        ensureMutable();
        super.putAll(map);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public V remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }

    public static boolean objectsEqual(Object a, Object b) {
        // Arrays only have identity equals, so they are compared element by element. For example,
        // {1,2} and a separate {1,2} are equal here even though a.equals(b) would be false.
        if ((a instanceof byte[]) && (b instanceof byte[])) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a.equals(b);
    }

    public static <K, V> boolean mapsEqual(Map<K, V> map, Map<K, V> map2) {
        if (map == map2) {
            return true;
        }
        if (map.size() != map2.size()) {
            return false;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            // The key must exist in map2 before the values are compared. Since the sizes already
            // match, checking keys in one direction is enough.
            if (!map2.containsKey(entry.getKey())) {
                return false;
            }
            if (!objectsEqual(entry.getValue(), map2.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public boolean equals(Object o) {
        return (o instanceof Map) && mapsEqual(this, (Map) o);
    }

    public static int hashCodeOf(Object obj) {
        if (obj instanceof byte[]) {
            // A content hash for arrays keeps hashing consistent with objectsEqual.
            return ByteUtil.hashBytes((byte[]) obj);
        }
        if (!(obj instanceof NumberProvider)) {
            return obj.hashCode();
        }
        // NumberProvider values are rejected, so hashing a map that holds one throws.
        throw new UnsupportedOperationException();
    }

    public static <K, V> int mapHashCode(Map<K, V> map) {
        int i = 0;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            // Sums key-hash XOR value-hash over all entries, so the result does not depend on
            // iteration order. For example, entries hashing to (3,5) and (6,1) give 6 + 7 = 13.
            i += hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue());
        }
        return i;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public int hashCode() {
        return mapHashCode(this);
    }

    public static Object copyBytes(Object value) {
        if (value instanceof byte[]) {
            byte[] bArr = (byte[]) value;
            // Only byte arrays are copied. Any other value is returned as the same reference.
            return Arrays.copyOf(bArr, bArr.length);
        }
        return value;
    }

    public static <K, V> Map<K, V> deepCopy(Map<K, V> map) {
        // The result is a plain LinkedHashMap. It keeps the source's iteration order and is
        // editable, but it has no mutability flag.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            linkedHashMap.put(entry.getKey(), copyBytes(entry.getValue()));
        }
        return linkedHashMap;
    }

    public LiteMap<K, V> mutableCopy() {
        // Both branches give a new mutable LiteMap. The copy is shallow, so byte[] values are
        // shared with this map.
        return isEmpty() ? new LiteMap<>() : new LiteMap<>(this);
    }

    public void makeImmutable() {
        // One-way: nothing in this class sets the flag back to true.
        this.mutable = false;
    }

    public boolean isMutable() {
        return this.mutable;
    }

    private void ensureMutable() {
        if (!isMutable()) {
            throw new UnsupportedOperationException();
        }
    }
}
