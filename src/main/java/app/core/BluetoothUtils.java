/*
 * Static helpers that render byte-array collections as text, compare two SparseArrays of byte
 * arrays, and check a Bluetooth adapter's state. Both renderers follow one pattern: a null input
 * and an empty input each return a decoded constant string, and any other input is built as a
 * brace-wrapped run of key, decoded separator and Arrays.toString of the value. The decoded
 * strings are made at call time by per-code-point transforms whose keys are read from static seed
 * sources such as SeedState, KeySource and RandomState.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class BluetoothUtils {
    public static String sparseArrayToString(SparseArray<byte[]> sparseArray) {
        if (sparseArray == null) {
            // A null array returns a string decoded by ShiftDecoder with a key taken from
            // KeyProviderB.
            return ShiftDecoder.decode("", (short) (KeyProviderB.getKey() ^ 0xffffeb38));
        }
        if (sparseArray.size() == 0) {
            // Key and offset are SeedState.getSeed() XORed with constants and truncated to short.
            // Each output code point is the codec-decoded input plus the key plus its index, minus
            // the offset.
            short key = (short) (SeedState.getSeed() ^ 0xffffb70e);
            short offset = (short) (SeedState.getSeed() ^ 0xffffe3fa);
            // The buffer has one slot per char of the source, and new String(codePoints, 0, i)
            // keeps only the i slots the loop filled.
            int[] codePoints = new int["".length()];
            CharIterator charIterator = new CharIterator("");
            int i = 0;
            while (charIterator.hasNext()) {
                int codePoint = charIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[i] = codec.encode(key + i + codec.decode(codePoint) - offset);
                i++;
            }
            return new String(codePoints, 0, i);
        }
        StringBuilder builder = new StringBuilder();
        builder.append('{');
        // Walks by index, so entries come out in the SparseArray's ascending key order.
        for (int i = 0; i < sparseArray.size(); i++) {
            // append returns the same builder, so entry is an alias of builder and later appends
            // on it extend the whole output.
            StringBuilder entry = builder.append(sparseArray.keyAt(i));
            // The separator is decoded again on each iteration. Its key comes from
            // SecureRandomSource2.getFallbackInt(), and each code point drops by twice the key
            // plus its index.
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x22b);
            int[] codePoints = new int["".length()];
            CharIterator charIterator = new CharIterator("");
            int j = 0;
            while (charIterator.hasNext()) {
                int codePoint = charIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[j] = codec.encode(codec.decode(codePoint) - (key + key + j));
                j++;
            }
            // Arrays.toString prints a null value as null and any other value as bracketed bytes,
            // for example [1, 2].
            entry.append(new String(codePoints, 0, j)).append(Arrays.toString(sparseArray.valueAt(i)));
        }
        return builder.append('}').toString();
    }

    public static <T> String mapToString(Map<T, byte[]> map) {
        if (map == null) {
            return PairDecoder.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x2b9a), (short) (SecureRandomSource.getSeedInt() ^ 0xfed));
        }
        if (map.isEmpty()) {
            short key = (short) (RandomState.getSeed() ^ 0x5c21);
            int[] codePoints = new int["".length()];
            CharIterator charIterator = new CharIterator("");
            int i = 0;
            while (charIterator.hasNext()) {
                int codePoint = charIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point drops by key XOR its index, so the amount subtracted changes
                // from one position to the next.
                codePoints[i] = codec.encode(codec.decode(codePoint) - (key ^ i));
                i++;
            }
            return new String(codePoints, 0, i);
        }
        StringBuilder builder = new StringBuilder();
        builder.append('{');
        // An explicit iterator lets hasNext decide whether a separator follows the current entry.
        Iterator<Map.Entry<T, byte[]>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            // Only the key is kept here; the value is looked up again with map.get(key) further
            // down.
            T key = iterator.next().getKey();
            StringBuilder entry = builder.append(key);
            short base = (short) (KeySource.key() ^ 0xfffff7bd);
            short step = (short) (KeySource.key() ^ 0xffff9481);
            int[] codePoints = new int["".length()];
            CharIterator charIterator = new CharIterator("");
            int i = 0;
            while (charIterator.hasNext()) {
                int codePoint = charIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.decode(codePoint);
                short[] table = DecodeTable.table;
                // Java precedence binds * and + before ^, so the amount subtracted is table[i %
                // table.length] XOR (i * step + base). With a table of length 4, position 5 uses
                // table[1].
                codePoints[i] = codec.encode(value - (table[i % table.length] ^ i * step + base));
                i++;
            }
            entry.append(new String(codePoints, 0, i)).append(Arrays.toString(map.get(key)));
            // The separator goes only between entries, so none follows the last one.
            if (iterator.hasNext()) {
                builder.append(Utils2.decodeShifted("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x16cd)));
            }
        }
        return builder.append('}').toString();
    }

    /**
     * Returns true for the same reference, or for equal sizes with the same key at each index and
     * Arrays.equals values; exactly one null argument gives false. SparseArray keeps its keys
     * sorted, so comparing by index also compares by key.
     */
    public static boolean sparseArrayEquals(SparseArray<byte[]> sparseArray, SparseArray<byte[]> sparseArray2) {
        if (sparseArray == sparseArray2) {
            return true;
        }
        if (sparseArray == null || sparseArray2 == null) {
            return false;
        }
        if (sparseArray.size() != sparseArray2.size()) {
            return false;
        }
        for (int i = 0; i < sparseArray.size(); i++) {
            if (sparseArray.keyAt(i) != sparseArray2.keyAt(i) || !Arrays.equals(sparseArray.valueAt(i), sparseArray2.valueAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void requireEnabled(BluetoothAdapter bluetoothAdapter) {
        // State 12 is BluetoothAdapter.STATE_ON. A null adapter or any other state throws
        // IllegalStateException with a decoded message.
        if (bluetoothAdapter == null || bluetoothAdapter.getState() != 12) {
            throw new IllegalStateException(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource.getSeedInt() ^ 17559)));
        }
    }
}
