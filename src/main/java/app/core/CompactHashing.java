/*
 * Static helpers for a compact hash structure. The bucket table is a byte, short or int array
 * chosen by size. Each entries slot packs hash bits above the mask with a next-entry link under
 * the mask. findEntry walks one bucket chain, unlinks the matching entry and returns its index,
 * while tableGet and tableSet hide the table's element width.
 */
package app.core;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CompactHashing {

    /**
     * Takes the bits of b where iMask is set and the bits of a elsewhere; e.g. a=0xF0, b=0x0F,
     * iMask=0x0F gives 0xFF.
     */
    public static int blendBits(int a, int b, int iMask) {
        return (a & (~iMask)) | (b & iMask);
    }

    public static Object newTable(int size) {
        // Size must be a power of two from 2 to 2^30. Up to 256 gives a byte table, up to 65536 a
        // short table, and anything larger an int table; e.g. 512 gives short[512].
        if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
            if (size <= 256) {
                return new byte[size];
            }
            return size <= 65536 ? new short[size] : new int[size];
        }
        short key = (short) (PadProvider.getInt() ^ 0xffff9cbd);
        short step = (short) (PadProvider.getInt() ^ 0xffffe49f);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            chars[length] = codec.charOf(codec.codeOf(codePoint) - (key + length) + step);
            length++;
        }
        // Any other size throws IllegalArgumentException, and the message ends with the rejected
        // size.
        throw new IllegalArgumentException(new String(chars, 0, length) + size);
    }

    public static int tableGet(Object table, int index) {
        if (table instanceof byte[]) {
            // Masking undoes sign extension, so stored values 128 to 255 read back as unsigned
            // numbers.
            return ((byte[]) table)[index] & 255;
        }
        return table instanceof short[] ? ((short[]) table)[index] & 65535 : ((int[]) table)[index];
    }

    public static void tableSet(Object table, int index, int value) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }

    public static int findEntry(@NullableDecl Object key, @NullableDecl Object valueOrNull, int mask, Object table, int[] entries, Object[] keys, @NullableDecl Object[] values) {
        int hash = HashUtil.hash(key);
        int tableIndex = (hash & mask) & -1;
        int nextEntry = tableGet(table, tableIndex);
        // Bucket slots and links hold an entry index plus one, so 0 marks an empty bucket or the
        // end of a chain.
        if (nextEntry == 0) {
            return -1;
        }
        // Hash bits above the mask are kept in each entry and compared first, so most non-matching
        // entries are skipped without calling equal.
        int hashPrefix = (~mask) & hash;
        int previousEntry = -1;
        while (true) {
            int entryIndex = nextEntry - 1;
            int entry = entries[entryIndex];
            // When values is null only keys are compared; otherwise the value must match too.
            if ((entry & (~mask)) != hashPrefix || !ObjectHashHelper.equal(key, keys[entryIndex]) || (values != null && !ObjectHashHelper.equal(valueOrNull, values[entryIndex]))) {
                nextEntry = entry & mask;
                if (nextEntry == 0) {
                    return -1;
                }
                previousEntry = entryIndex;
            } else if (previousEntry == -1) {
                // A match at the head of the chain is unlinked by pointing the bucket slot at its
                // successor.
                tableSet(table, tableIndex, entry & mask);
                return entryIndex;
            } else {
                // A match further down is unlinked by rewriting only the predecessor's link bits,
                // which keeps that entry's hash prefix.
                entries[previousEntry] = blendBits(entries[previousEntry], entry & mask, mask);
                return entryIndex;
            }
        }
    }

    public static int tableCapacity(int mask) {
        // Below mask 32 capacity is four times the table size, otherwise twice; e.g. mask 15 gives
        // 64 and mask 63 gives 128.
        return (mask < 32 ? 4 : 2) * (mask + 1);
    }
}
