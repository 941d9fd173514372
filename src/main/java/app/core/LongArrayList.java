/*
 * A growable list of primitive longs backed by a public array and size, boxing values at the
 * Object-based list methods. Slots from size up to array.length are spare capacity. insertLong
 * grows the array by half plus one when it is full, while addAll from another LongArrayList grows
 * it to the exact total. Every mutator calls ensureMutable first, and the ones that change size
 * also increment modCount; set does not. equals and hashCode look only at the first size elements,
 * so spare slots never affect them.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends AbstractMutableList implements ExtendedList, RandomAccess {
    /**
     * A shared instance built once in the static block and returned by getEmpty.
     */
    public static final LongArrayList EMPTY;
    /**
     * Only indices 0..size-1 hold elements; later slots are leftovers or zero.
     */
    public long[] array;
    public int size;

    static {
        (EMPTY = new LongArrayList()).trimToSize();
    }

    public LongArrayList() {
        // The default capacity is 10, with no elements.
        this(new long[10], 0);
    }

    /**
     * The given array is adopted as is, and size must not exceed its length.
     */
    public LongArrayList(final long[] array, final int size) {
        this.array = array;
        this.size = size;
    }

    public static LongArrayList getEmpty() {
        return LongArrayList.EMPTY;
    }

    /**
     * The message combines the rejected index n with the size read on entry.
     */
    private String outOfBoundsMessage(final int n) {
        final int size = this.size;
        short key = (short)(KeySource.key() ^ 0xFFFFDDED);
        final int length = "".length();
        int[] codePoints = new int[length];
        int n2 = 0;
        final CodePointIterator codePointIterator = new CodePointIterator("");
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            final int value = codec.decode(codePoint);
            codePoints[n2] = codec.encode(value - (DecodeTable.table[n2 % DecodeTable.table.length] ^ key + n2));
            ++n2;
        }
        return new StringBuilder(35).append(new String(codePoints, 0, n2)).append(n).append(CipherReflectionUtil.decodeStringWithOffset("", (short)(KeySource.key() ^ 0xFFFFA7A9), (short)(KeySource.key() ^ 0xFFFFBC67))).append(size).toString();
    }

    private void checkIndex(final int n) {
        // Valid element indices are 0..size-1.
        if (n < 0 || n >= this.size) {
            throw new IndexOutOfBoundsException(this.outOfBoundsMessage(n));
        }
    }

    private void insertLong(final int n, final long n2) {
        this.ensureMutable();
        // Insertion also accepts n == size, which appends.
        if (n < 0 || n > this.size) {
            throw new IndexOutOfBoundsException(this.outOfBoundsMessage(n));
        }
        if (this.size < this.array.length) {
            // With spare room, the tail shifts right by one in place to open slot n.
            System.arraycopy(this.array, n, this.array, n + 1, this.size - n);
        }
        else {
            // The array grows to size * 3 / 2 + 1; for example, 10 grows to 16. The +1 lets a
            // zero-capacity array grow to 1.
            final long[] array = new long[this.size * 3 / 2 + 1];
            System.arraycopy(this.array, 0, array, 0, n);
            // Copying the prefix and the tail separately leaves slot n open in the new array.
            System.arraycopy(this.array, n, array, n + 1, this.size - n);
            this.array = array;
        }
        this.array[n] = n2;
        ++this.size;
        ++this.modCount;
    }

    @Override
    public void add(final int n, final Object o) {
        // The cast unboxes, so a non-Long argument throws ClassCastException.
        this.insertLong(n, (long)o);
    }

    @Override
    public boolean addAll(final Collection collection) {
        this.ensureMutable();
        ByteUtil2.nonNull(collection);
        if (!(collection instanceof LongArrayList)) {
            // Other collection types go through the generic element-by-element path.
            return super.addAll(collection);
        }
        final LongArrayList longArrayList = (LongArrayList)collection;
        final int n = longArrayList.size;
        if (n == 0) {
            return false;
        }
        final int size = this.size;
        // This guards against size + n overflowing int.
        if (Integer.MAX_VALUE - size < n) {
            throw new OutOfMemoryError();
        }
        final int n2 = size + n;
        if (n2 > this.array.length) {
            // The array grows to exactly the combined size, with no extra headroom.
            this.array = Arrays.copyOf(this.array, n2);
        }
        System.arraycopy(longArrayList.array, 0, this.array, this.size, longArrayList.size);
        this.size = n2;
        ++this.modCount;
        return true;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LongArrayList)) {
            // Other list types fall back to the superclass comparison.
            return super.equals(o);
        }
        final LongArrayList list = (LongArrayList)o;
        if (this.size != list.size) {
            return false;
        }
        final long[] array = list.array;
        for (int i = 0; i < this.size; ++i) {
            if (this.array[i] != array[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object get(final int n) {
        return this.getLong(n);
    }

    @Override
    public int hashCode() {
        int n = 1;
        for (int i = 0; i < this.size; ++i) {
            // This is a 31-multiplier rolling hash over each element's hashLong.
            n = n * 31 + ByteUtil2.hashLong(this.array[i]);
        }
        return n;
    }

    public long getLong(final int n) {
        this.checkIndex(n);
        return this.array[n];
    }

    public void addLong(final long n) {
        this.insertLong(this.size, n);
    }

    @Override
    public Object remove(final int n) {
        this.ensureMutable();
        this.checkIndex(n);
        final long n2 = this.array[n];
        // No shift is needed when removing the last element.
        if (n < this.size - 1) {
            System.arraycopy(this.array, n + 1, this.array, n, this.size - n - 1);
        }
        --this.size;
        ++this.modCount;
        return n2;
    }

    @Override
    public boolean remove(final Object o) {
        this.ensureMutable();
        for (int i = 0; i < this.size; ++i) {
            // Matching uses o.equals on the boxed element, so an Integer 5 does not match a stored
            // 5L, and a null o throws.
            if (o.equals(this.array[i])) {
                // Only the first match is removed.
                System.arraycopy(this.array, i + 1, this.array, i, this.size - i - 1);
                --this.size;
                ++this.modCount;
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeRange(final int n, final int n2) {
        this.ensureMutable();
        if (n2 < n) {
            final short fallbackInt = (short)(SecureRandomSource2.getFallbackInt() ^ 0x6F5C);
            final short fallbackInt2 = (short)(SecureRandomSource2.getFallbackInt() ^ 0x115E);
            final int length = "".length();
            int[] codePoints = new int[length];
            int n3 = 0;
            final CodePointIterator codePointIterator = new CodePointIterator("");
            while (codePointIterator.hasNext()) {
                final int codePoint = codePointIterator.next();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[n3] = codec.encode(fallbackInt + n3 + codec.decode(codePoint) + fallbackInt2);
                ++n3;
            }
            throw new IndexOutOfBoundsException(new String(codePoints, 0, n3));
        }
        // The tail moves down over [n, n2). For example, with size 5, removeRange(1, 3) moves
        // elements 3 and 4 into slots 1 and 2, leaving size 3.
        System.arraycopy(this.array, n2, this.array, n, this.size - n2);
        this.size -= n2 - n;
        ++this.modCount;
    }

    @Override
    public Object set(int n, final Object o) {
        // The cast runs before ensureMutable, so a wrong type fails first.
        final long longValue = (long)o;
        this.ensureMutable();
        this.checkIndex(n);
        final long n2 = this.array[n];
        this.array[n] = longValue;
        // The old value is returned; modCount is not bumped because the size is unchanged.
        return n2;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public ExtendedList slice(final int n) {
        // The argument is a new capacity, and it must be at least size. slice(20) on a 5-element
        // list returns a copy with capacity 20 and size 5.
        if (n < this.size) {
            throw new IllegalArgumentException();
        }
        return new LongArrayList(Arrays.copyOf(this.array, n), this.size);
    }
}
