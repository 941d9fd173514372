/*
 * Mutable key-value entry that belongs to a SmallSortedMap2 and is ordered by its key. setValue
 * calls SmallSortedMap2.checkMutableForStatic with the owner before changing the value. equals and
 * hashCode follow the Map.Entry rules, so this entry equals any entry with an equal key and value.
 */
package app.core;

import java.util.Map;

public final class SafeMapEntry implements Comparable, Map.Entry {

    public final Comparable key;
    public final SmallSortedMap2 owner;

    public Object value;

    public SafeMapEntry(final SmallSortedMap2 owner, final Map.Entry entry) {
        // The given entry's key must be Comparable, or this cast throws ClassCastException.
        this(owner, (Comparable) entry.getKey(), entry.getValue());
    }

    public SafeMapEntry(final SmallSortedMap2 owner, final Comparable key, final Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(final Object o) {
        // Only another SafeMapEntry can be compared. Keys are compared directly, so a null key
        // here throws NullPointerException.
        final SafeMapEntry other = (SafeMapEntry) o;
        return ((Comparable) getKey()).compareTo((Comparable) other.getKey());
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(final Object value) {
        // The owner check runs before the old value is read or replaced.
        SmallSortedMap2.checkMutableForStatic(this.owner);
        final Object original = this.value;
        this.value = value;
        return original;
    }

    @Override
    public final boolean equals(final Object o) {
        final boolean check;
        if (o == this) {
            check = true;
        } else {
            if (!(o instanceof Map.Entry)) {
                check = false;
            } else {
                final Map.Entry other = (Map.Entry) o;
                // Any Map.Entry implementation can be equal to this one. Only key and value are
                // compared, never the owner.
                check = objectsEqual(key, other.getKey()) && objectsEqual(value, other.getValue());
            }
        }
        return check;
    }

    @Override
    public final int hashCode() {
        final int l = key == null ? 0 : key.hashCode();
        final int r = value == null ? 0 : value.hashCode();
        // Matches the Map.Entry contract: a key hash of 5 and a value hash of 3 give 5 ^ 3 = 6,
        // and a null side counts as 0.
        return l ^ r;
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null key or value as null instead of throwing.
        final String key = String.valueOf(this.key);
        final String value = String.valueOf(this.value);
        final StringBuilder builder = new StringBuilder(key.length() + 1 + value.length()).append(key);
        final short separatorKey = (short) (SecureRandomSource.getSeedInt() ^ 0x1dc3);
        final int[] separatorCodes = new int["".length()];
        final CodePointIterator separatorIterator = new CodePointIterator("");
        int separatorCount = 0;
        while (separatorIterator.hasNext()) {
            final int codePoint = separatorIterator.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            separatorCodes[separatorCount] = codec.valueAt(codec.offsetOf(codePoint) - (separatorKey ^ separatorCount));
            separatorCount++;
        }
        return builder.append(new String(separatorCodes, 0, separatorCount)).append(value).toString();
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * left.equals decides.
     */
    public static boolean objectsEqual(final Object left, final Object right) {
        final boolean objectsEqual;
        if (left == null) {
            objectsEqual = right == null;
        } else {
            objectsEqual = left.equals(right);
        }
        return objectsEqual;
    }

}
