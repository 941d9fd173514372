/*
 * Reads typed fields from an Android Parcel in which each field starts with an int header: the low
 * 16 bits are a tag, and the high 16 bits hold the payload length, or an all-ones marker meaning
 * the length is in the next int. A caller reads the header with readInt or readHeader, picks a
 * method by getTypeTag, and passes the same header to it, or to skipField for tags it does not
 * handle. Each variable-size reader records the position after the length and returns null for a
 * zero length. After reading, it sets the position to start plus length, so the cursor lands on
 * the next header even when the payload holds more than was read. readObjectEnd checks an
 * enclosing object header and returns its end offset, which assertAtPosition can later compare
 * against; size or count mismatches throw ParcelException carrying the parcel.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads fields that are stored in a {@link android.os.Parcel} behind a size/type header.
 */
public class ParcelReader {

    /**
     * Consumes exactly one int, so it must run once per field, before the header is handed to any
     * reader below; reading it twice would treat the payload's first int as the next header.
     */
    public static int readInt(Parcel p) {
        return p.readInt();
    }

    private static int readCount(Parcel p) {
        // Every element read after a count takes at least four bytes, so a count larger than the
        // bytes left cannot be valid. Rejecting it here keeps a corrupt value from sizing a huge
        // array before any element is read; for example, with 12 bytes available, a count of 13 or
        // -1 throws.
        final int n = p.readInt();
        if (n < 0 || n > p.dataAvail())
            throw new ParcelException("Element count out of range: " + n, p);
        return n;
    }

    /**
     * Returns the size of the field described by the header.
     * Sizes that do not fit into the upper 16 bits of the header
     * are stored in the following int.
     */
    public static int readFieldSize(Parcel p, int header) {
        // Example: header 0x00080003 has high bits 0x00080000, not 0xFFFF0000, so the size is 8
        // and no extra int is read. Header 0xFFFF0003 matches -65536, so the size comes from the
        // following int and the cursor moves four more bytes. Because of that extra read, call
        // this only once per header.
        if ((header & ~0xffff) != -65536)
            return (header >> 16) & 0xffff;
        // We have the size the next int away...
        return p.readInt();
    }

    public static void skipField(Parcel p, int header) {
        // The size is measured from the position after any extended-length int, so adding it to
        // the current position lands on the next header without looking at the payload.
        final int size = readFieldSize(p, header);
        p.setDataPosition(p.dataPosition() + size);
    }

    public static void assertFieldSize(Parcel p, int header, int expected) {
        // Fixed-size fields must declare exactly the width their value takes. An int, float,
        // boolean, byte, char or short declares 4; a long or double declares 8.
        final int size = readFieldSize(p, header);

        // On a match, the cursor is left right after the length, so the caller can read the value
        // directly.
        if (size == expected)
            return;
        // The actual size goes into the message both in decimal and in hex, next to the expected
        // size, before the exception is thrown.
        String hex = Integer.toHexString(size);
        StringBuilder message = new StringBuilder()
                .append(TextDecoder.decode("", (short) (MaskSource.value() ^ 0xffffd44d))).append(expected)
                .append(PairKeyDecoder.decode("", (short) (SaltSource.value() ^ 0xffffcb98), (short) (SaltSource.value() ^ 0xffff8cce))).append(size);
        // Decode the encoded part of the message
        short key = (short) (ShiftSource.value() ^ 0x657c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharShifter shifter = CharShifter.of(cp);
            codes[count] = shifter.fromCode(shifter.toCode(cp) - (key + key + count));
            count++;
        }
        message.append(new String(codes, 0, count)).append(hex)
                .append(SplitKeyDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffe4e2), (short) (OffsetSource.value() ^ 0xffffc71f)));
        throw new ParcelException(message.toString(), p);
    }

    public static void assertVariableFieldSize(Parcel p, int header, int cur, int expected) {

        // Takes a size that was already read, instead of the header, because the nullable readers
        // call readFieldSize first to test for zero. Reading the header again could consume a
        // second extended-length int; the header argument itself is not used here.
        if (cur == expected)
            return;
        String hex = Integer.toHexString(cur);
        short key = (short) (SeedSource.value() ^ 0x7c0);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharShifter shifter = CharShifter.of(cp);
            codes[count] = shifter.fromCode(shifter.toCode(cp) - (key ^ count));
            count++;
        }
        StringBuilder message = new StringBuilder().append(new String(codes, 0, count)).append(expected);
        short key2 = (short) (PadSource.value() ^ 0x7f28);
        short key3 = (short) (PadSource.value() ^ 0x6993);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int cp = reader2.next();
            CharShifter shifter = CharShifter.of(cp);
            int code = shifter.toCode(cp);
            short[] keys = KeyTable.KEYS;
            codes2[count2] = shifter.fromCode(code - (keys[count2 % keys.length] ^ count2 * key3 + key2));
            count2++;
        }
        message.append(new String(codes2, 0, count2)).append(cur)
                .append(SingleKeyDecoder.decode("", (short) (SaltSource.value() ^ 0xffffdd03))).append(hex)
                .append(TextDecoder.unmask("", (short) (SaltSource.value() ^ 0xffffb023)));
        throw new ParcelException(message.toString(), p);
    }

    public static int readObjectEnd(Parcel p) {
        // Consumes the enclosing object's header and length. The returned end is an absolute
        // offset in p, not a length.
        int header = readInt(p);
        int size = readFieldSize(p, header);
        int start = p.dataPosition();
        // Any tag other than 20293 throws, and the message carries the whole header in hex.
        if (getTypeTag(header) != 20293) {
            short key = (short) (PadSource.value() ^ 0x6505);
            short key2 = (short) (PadSource.value() ^ 0x20d9);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int cp = reader.next();
                CharShifter shifter = CharShifter.of(cp);
                codes[count] = shifter.fromCode(key + count + shifter.toCode(cp) + key2);
                count++;
            }
            throw new ParcelException(new String(codes, 0, count) + Integer.toHexString(header), p);
        }
        // end >= start catches int overflow or a negative extended length. For example, start 100
        // with size -8 gives 92, and a size near Integer.MAX_VALUE wraps negative; both throw.
        // With start 16, size 40 and dataSize 56, end is 56 and is returned.
        int end = start + size;
        if (end >= start && end <= p.dataSize())
            return end;
        short key = (short) (MaskSource.value() ^ 0xfffffbf7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharShifter shifter = CharShifter.of(cp);
            int code = shifter.toCode(cp);
            short[] keys = KeyTable.KEYS;
            codes[count] = shifter.fromCode((keys[count % keys.length] ^ key + key + count) + code);
            count++;
        }
        // The message reports both the start and the computed end that failed the check.
        StringBuilder message = new StringBuilder().append(new String(codes, 0, count)).append(start);
        short key2 = (short) (ShiftSource.value() ^ 0x79ba);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int cp = reader2.next();
            CharShifter shifter = CharShifter.of(cp);
            codes2[count2] = shifter.fromCode(key2 + count2 + shifter.toCode(cp));
            count2++;
        }
        message.append(new String(codes2, 0, count2)).append(end);
        throw new ParcelException(message.toString(), p);
    }

    public static boolean readBoolean(Parcel p, int header) {
        assertFieldSize(p, header, 4);
        // Any nonzero int reads as true, so 2 or -1 also give true.
        return p.readInt() != 0;
    }

    public static Boolean readBooleanObject(Parcel p, int header) {
        // valueStart holds the declared field length, not a position. A length of zero marks a
        // null, and in that case nothing further is consumed.
        int valueStart = readFieldSize(p, header);
        if (valueStart == 0) {
            return null;
        }
        // The length was already read above, so it is checked by value here rather than by reading
        // the header again.
        assertVariableFieldSize(p, header, valueStart, 4);

        return p.readInt() != 0;
    }

    public static byte readByte(Parcel p, int header) {
        assertFieldSize(p, header, 4);
        // The narrowing cast keeps only the low 8 bits; a stored 0x1FF comes back as (byte) -1.
        return (byte) p.readInt();
    }

    public static char readChar(Parcel p, int header) {
        assertFieldSize(p, header, 4);
        // The char keeps the low 16 bits of the stored int.
        return (char) p.readInt();
    }

    public static short readShort(Parcel p, int header) {
        assertFieldSize(p, header, 4);
        // Like readByte, only the low 16 bits survive; 0x18000 becomes (short) -32768.
        return (short) p.readInt();
    }

    public static int readIntValue(Parcel p, int header) {
        assertFieldSize(p, header, 4);
        return p.readInt();
    }

    public static Integer readIntegerObject(@NotNull final Parcel p, final int header) {
        // A zero length means null, otherwise the length must be exactly 4.
        int valueStart = readFieldSize(p, header);
        if (valueStart == 0) {
            return null;
        }
        assertVariableFieldSize(p, header, valueStart, 4);
        return p.readInt();
    }

    public static long readLong(Parcel p, int header) {
        assertFieldSize(p, header, 8);
        return p.readLong();
    }

    public static Long readLongObject(@NotNull final Parcel p, final int header) {
        // Boxed longs take 8 bytes, the same as readLong.
        int valueStart = readFieldSize(p, header);
        if (valueStart == 0) {
            return null;
        }
        assertVariableFieldSize(p, header, valueStart, 8);
        return p.readLong();
    }

    public static BigInteger readBigInteger(@NotNull final Parcel p, final int header) {
        // The position is taken after readFieldSize, so an extended-length int is not counted
        // inside the payload.
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // The bytes are the two's-complement big-endian form that the BigInteger(byte[])
        // constructor expects; for example, {0x01, 0x00} gives 256.
        byte[] ba = p.createByteArray();
        // Moving to start plus size skips any bytes the length covers beyond the array itself,
        // such as padding.
        p.setDataPosition(start + size);
        return new BigInteger(ba);
    }

    public static float readFloat(Parcel p, int header) {
        assertFieldSize(p, header, 4);
        return p.readFloat();
    }

    public static Float readFloatObject(@NotNull final Parcel p, final int header) {
        // Same null-or-exactly-4 rule as readIntegerObject, since a float is stored in 4 bytes.
        int valueStart = readFieldSize(p, header);
        if (valueStart == 0) {
            return null;
        }
        assertVariableFieldSize(p, header, valueStart, 4);
        return p.readFloat();
    }

    public static double readDouble(Parcel p, int header) {
        assertFieldSize(p, header, 8);
        return p.readDouble();
    }

    public static Double readDoubleObject(@NotNull final Parcel p, final int header) {
        // Doubles use the 8-byte check, like readDouble.
        int valueStart = readFieldSize(p, header);
        if (valueStart == 0) {
            return null;
        }
        assertVariableFieldSize(p, header, valueStart, 8);
        return p.readDouble();
    }

    public static BigDecimal readBigDecimal(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        byte[] ba = p.createByteArray();
        // The scale int follows the unscaled bytes inside the same field. An unscaled value of
        // 12345 with scale 2 gives 123.45.
        int scale = p.readInt();
        p.setDataPosition(start + size);
        return new BigDecimal(new BigInteger(ba), scale);
    }

    public static String readString(Parcel p, int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // readString consumes its own length prefix and characters. The reposition below still
        // applies, so the next header is found even if the field length covers more bytes.
        String v = p.readString();
        p.setDataPosition(start + size);
        return v;
    }

    @Nullable
    public static IBinder readBinder(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // The binder object is read from the current position, and the cursor is then moved to the
        // field end.
        IBinder br = p.readStrongBinder();
        p.setDataPosition(start + size);
        return br;
    }


    /** The same as {@link #readParcelable}. */
    @Nullable
    public static <T extends Parcelable> T createParcelable(Parcel p, int header, Parcelable.Creator<T> creator) {
        return readParcelable(p, header, creator);
    }

    @Nullable
    public static <T extends Parcelable> T readParcelable(
            @NotNull final Parcel p, final int header,
            @NotNull final Parcelable.Creator<T> creator) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // The creator reads from the current position. Whatever it leaves unread, or any amount it
        // reads past the field, is corrected by the reposition that follows.
        T val = creator.createFromParcel(p);
        p.setDataPosition(start + size);
        return val;
    }

    @Nullable
    public static Bundle readBundle(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // The Bundle carries its own internal length. The outer field length still decides where
        // reading continues.
        final Bundle val = p.readBundle();
        p.setDataPosition(start + size);
        return val;
    }

    @Nullable
    public static byte[] readByteArray(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        final byte[] val = p.createByteArray();
        p.setDataPosition(start + size);
        return val;
    }

    @Nullable
    public static byte[][] readByteArrayArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // The layout is a checked count, then that many length-prefixed byte arrays, read in
        // order.
        int N = readCount(p);
        byte[][] bar = new byte[N][];
        for (int i = 0; i < N; i++)
            bar[i] = p.createByteArray();

        p.setDataPosition(start + size);
        return bar;
    }

    @Nullable
    public static boolean[] readBooleanArray(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // Parcel's own array format puts its length first, so no readCount is needed here or in
        // the other create*Array readers below.
        boolean[] ba = p.createBooleanArray();
        p.setDataPosition(start + size);
        return ba;
    }


    @Nullable
    public static char[] readCharArray(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        char[] ca = p.createCharArray();
        p.setDataPosition(start + size);
        return ca;
    }

    @Nullable
    public static int[] readIntArray(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        int[] ia = p.createIntArray();
        p.setDataPosition(start + size);
        return ia;
    }

    @Nullable
    public static long[] readLongArray(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        long[] la = p.createLongArray();
        p.setDataPosition(start + size);
        return la;
    }

    @Nullable
    public static BigInteger[] readBigIntegerArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        int N = readCount(p);
        BigInteger[] bia = new BigInteger[N];
        for (int i = 0; i < N; i++)
            bia[i] = new BigInteger(p.createByteArray());
        p.setDataPosition(start + size);
        return bia;
    }

    @Nullable
    public static float[] readFloatArray(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        float[] fa = p.createFloatArray();
        p.setDataPosition(start + size);
        return fa;
    }

    @Nullable
    public static double[] readDoubleArray(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        double[] da = p.createDoubleArray();
        p.setDataPosition(start + size);
        return da;
    }

    @Nullable
    public static BigDecimal[] readBigDecimalArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        int N = readCount(p);
        BigDecimal[] bda = new BigDecimal[N];
        for (int i = 0; i < N; i++)
            bda[i] = new BigDecimal(new BigInteger(p.createByteArray()), p.readInt());
        p.setDataPosition(start + size);
        return bda;
    }

    @Nullable
    public static String[] readStringArray(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        String[] sa = p.createStringArray();
        p.setDataPosition(start + size);
        return sa;
    }

    @Nullable
    public static IBinder[] readBinderArray(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        IBinder[] iba = p.createBinderArray();
        p.setDataPosition(start + size);
        return iba;
    }

    @Nullable
    public static ArrayList<Boolean> readBooleanList(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // An empty list, with count zero, is returned as an empty ArrayList, which is different
        // from the null returned for a zero field length.
        ArrayList<Boolean> al = new ArrayList<>();
        int N = readCount(p);
        while (N > 0) {
            // Each boolean is stored as a full int, with nonzero meaning true.
            al.add(p.readInt() != 0);
            N--;
        }
        p.setDataPosition(start + size);
        return al;
    }

    @Nullable
    public static ArrayList<Integer> readIntegerList(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        ArrayList<Integer> ial = new ArrayList<>();
        int N = readCount(p);
        while (N > 0) {
            ial.add(p.readInt());
            N--;
        }
        p.setDataPosition(start + size);
        return ial;
    }

    @Nullable
    public static SparseBooleanArray readSparseBooleanArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        SparseBooleanArray sba = p.readSparseBooleanArray();
        p.setDataPosition(start + size);
        return sba;
    }

    @Nullable
    public static SparseIntArray readSparseIntArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        SparseIntArray sia = new SparseIntArray();
        int N = readCount(p);
        while (N > 0) {
            // Java evaluates arguments left to right, so the key int is read before the value int.
            // SparseIntArray.append works fastest when keys arrive in ascending order.
            sia.append(p.readInt(), p.readInt());
            N--;
        }
        p.setDataPosition(start + size);
        return sia;
    }

    @Nullable
    public static SparseArray<Float> readSparseFloatArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        SparseArray<Float> sfa = new SparseArray<>();
        int N = readCount(p);
        while (N > 0) {
            // Each entry is an int key followed by a 4-byte float.
            sfa.append(p.readInt(), p.readFloat());
            N--;
        }
        p.setDataPosition(start + size);
        return sfa;
    }

    @Nullable
    public static SparseArray<Double> readSparseDoubleArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        SparseArray<Double> sda = new SparseArray<>();
        int N = readCount(p);
        while (N > 0) {
            // Each entry is an int key followed by an 8-byte double.
            sda.append(p.readInt(), p.readDouble());
            N--;
        }
        p.setDataPosition(start + size);
        return sda;
    }

    @Nullable
    public static SparseLongArray readSparseLongArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        SparseLongArray sla = new SparseLongArray();
        int N = readCount(p);
        while (N > 0) {
            // Each entry is an int key followed by an 8-byte long.
            sla.append(p.readInt(), p.readLong());
            N--;
        }
        p.setDataPosition(start + size);
        return sla;
    }

    @Nullable
    public static SparseArray<String> readSparseStringArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        SparseArray<String> sa = new SparseArray<>();
        int N = readCount(p);
        while (N > 0) {
            // The key comes first, then a Parcel-format string, which may read back as null.
            sa.append(p.readInt(), p.readString());
            N--;
        }
        p.setDataPosition(start + size);
        return sa;
    }

    @Nullable
    public static SparseArray<Parcel> readSparseParcelArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        int N = readCount(p);
        SparseArray<Parcel> sa = new SparseArray<>();
        while (N > 0) {
            // Each entry is a key, a byte length, and that many raw bytes. A length of zero stores
            // a null under the key.
            int sparseIndex = p.readInt();
            int sparseSize = p.readInt();
            if (sparseSize != 0) {
                // Create a slice
                int sparseStart = p.dataPosition();
                // Each slice is copied into a new Parcel obtained from the pool. The returned
                // array hands these to the caller, which is then responsible for recycling them.
                Parcel sparseData = Parcel.obtain();
                sparseData.appendFrom(p, sparseStart, sparseSize);
                sa.append(sparseIndex, sparseData);
                // And skip
                p.setDataPosition(sparseStart + sparseSize);
            } else
                sa.append(sparseIndex, null);

            N--;
        }
        p.setDataPosition(start + size);
        return sa;
    }

    @Nullable
    public static <T> SparseArray<T> readSparseParcelableArray(
            @NotNull Parcel p, final int header,
            @NotNull Parcelable.Creator<T> creator) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        int N = readCount(p);
        SparseArray<T> sa = new SparseArray<>();
        while (N > 0) {
            // For each entry, the key is read first, then a presence int; only a nonzero flag lets
            // the creator read an object, and otherwise null is stored.
            sa.append(p.readInt(), p.readInt() != 0 ? creator.createFromParcel(p) : null);
            N--;
        }
        p.setDataPosition(start + size);
        return sa;
    }

    @Nullable
    public static SparseArray<IBinder> readSparseBinderArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        int N = readCount(p);
        // The checked count is used as the initial capacity, so appending does not need to grow
        // the array.
        SparseArray<IBinder> ba = new SparseArray<>(N);
        while (N > 0) {
            ba.append(p.readInt(), p.readStrongBinder());
            N--;
        }
        p.setDataPosition(start + size);
        return ba;
    }

    @Nullable
    public static SparseArray<byte[]> readSparseByteArrayArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        int N = readCount(p);
        SparseArray<byte[]> ba = new SparseArray<>(N);
        while (N > 0) {
            // A byte array whose stored length is negative comes back from createByteArray as null
            // and is stored that way.
            ba.append(p.readInt(), p.createByteArray());
            N--;
        }
        p.setDataPosition(start + size);
        return ba;
    }

    @Nullable
    public static ArrayList<Long> readLongList(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        ArrayList<Long> lal = new ArrayList<>();
        int N = readCount(p);
        while (N > 0) {
            lal.add(p.readLong());
            N--;
        }
        p.setDataPosition(start + size);
        return lal;
    }

    @Nullable
    public static ArrayList<Float> readFloatList(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        ArrayList<Float> fal = new ArrayList<>();
        int N = readCount(p);
        while (N > 0) {
            fal.add(p.readFloat());
            N--;
        }
        p.setDataPosition(start + size);
        return fal;
    }

    @Nullable
    public static ArrayList<Double> readDoubleList(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        ArrayList<Double> dal = new ArrayList<>();
        int N = readCount(p);
        while (N > 0) {
            dal.add(p.readDouble());
            N--;
        }
        p.setDataPosition(start + size);
        return dal;
    }

    @Nullable
    public static ArrayList<String> readStringList(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        ArrayList<String> sl = p.createStringArrayList();
        p.setDataPosition(start + size);
        return sl;
    }

    @Nullable
    public static ArrayList<IBinder> readBinderList(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        ArrayList<IBinder> bl = p.createBinderArrayList();
        p.setDataPosition(start + size);
        return bl;
    }

    @Nullable
    public static <T> T[] readParcelableArray(@NotNull final Parcel p, final int header, @NotNull final Parcelable.Creator<T> creator) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        T[] pa = p.createTypedArray(creator);
        p.setDataPosition(start + size);
        return pa;
    }

    @Nullable
    public static <T> ArrayList<T> readParcelableList(
            @NotNull final Parcel p, final int header,
            @NotNull final Parcelable.Creator<T> creator) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        ArrayList<T> pl = p.createTypedArrayList(creator);
        p.setDataPosition(start + size);
        return pl;
    }

    @Nullable
    public static Parcel readParcelRegion(@NotNull final Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // The whole payload is copied uninterpreted into a separate Parcel that the caller owns.
        // The copy leaves that region of p unread and in place.
        final Parcel pa = Parcel.obtain();
        pa.appendFrom(p, start, size);
        // Skip past the copied region
        p.setDataPosition(start + size);
        return pa;
    }

    @Nullable
    public static Parcel[] readParcelArray(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // Same slice layout as readSparseParcelArray, but without keys; entry i goes to index i,
        // and a zero length leaves null.
        int N = readCount(p);
        Parcel[] sa = new Parcel[N];
        int i = 0;
        while (i < N) {
            int sparseSize = p.readInt();
            if (sparseSize != 0) {
                // Create a slice
                int sparseStart = p.dataPosition();
                Parcel sparseData = Parcel.obtain();
                sparseData.appendFrom(p, sparseStart, sparseSize);
                sa[i] = sparseData;
                // And skip
                p.setDataPosition(sparseStart + sparseSize);
            } else
                sa[i] = null;

            i++;
        }
        p.setDataPosition(start + size);
        return sa;
    }

    @Nullable
    public static ArrayList<Parcel> readParcelList(@NotNull Parcel p, final int header) {
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return null;
        // Same layout as readParcelArray, collected into a list in stream order; zero-length
        // entries add null elements.
        int N = readCount(p);
        ArrayList<Parcel> sa = new ArrayList<>();
        while (N > 0) {
            int sparseSize = p.readInt();
            if (sparseSize != 0) {
                // Create a slice
                int sparseStart = p.dataPosition();
                Parcel sparseData = Parcel.obtain();
                sparseData.appendFrom(p, sparseStart, sparseSize);
                sa.add(sparseData);
                // And skip
                p.setDataPosition(sparseStart + sparseSize);
            } else
                sa.add(null);

            N--;
        }
        p.setDataPosition(start + size);
        return sa;
    }

    public static void readList(@NotNull final Parcel p, final int header,
                                       @NotNull final List l, @Nullable final ClassLoader cl) {
        // With a zero length, the caller's list is left unchanged, and nothing past the length is
        // consumed.
        final int size = readFieldSize(p, header);
        final int start = p.dataPosition();
        if (size == 0)
            return;
        // Elements are appended to l rather than replacing it. cl is the class loader
        // Parcel.readList uses for typed elements.
        p.readList(l, cl);
        p.setDataPosition(start + size);
    }

    public static void assertAtPosition(@NotNull final Parcel p, final int position) {
        // Only an exact match passes. Stopping short of the position or reading past it both
        // throw, and the message ends with the expected position.
        if (p.dataPosition() == position)
            return;
        short key = (short) (TweakSource.value() ^ 0x4f84);
        short key2 = (short) (TweakSource.value() ^ 0xa57);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharShifter shifter = CharShifter.of(cp);
            codes[count] = shifter.fromCode(shifter.toCode(cp) - (key + count) + key2);
            count++;
        }
        throw new ParcelException(new String(codes, 0, count) + position, p);
    }

    public static int getTypeTag(int header) {
        // The tag is the low 16 bits, whether or not the length is extended. Both 0x00080003 and
        // 0xFFFF0003 give 3.
        return (header & 0xffff);
    }

    // The names under which other readers call the methods above.

    public static int validateObjectHeader(Parcel p) {
        // Consumes the object header and returns its absolute end offset, under the same rules as
        // readObjectEnd.
        return readObjectEnd(p);
    }

    public static int readHeader(Parcel p) {
        // Must be called once per field, before the other methods that take a header.
        return readInt(p);
    }

    public static int getFieldId(int header) {
        return getTypeTag(header);
    }

    public static void skipUnknownField(Parcel p, int header) {
        // Give this the header that was just read, with the cursor right after it; it then jumps
        // over the payload.
        skipField(p, header);
    }

    public static void ensureAtEnd(Parcel p, int position) {
        // Pass the end offset returned by validateObjectHeader to confirm that every field of the
        // object was consumed.
        assertAtPosition(p, position);
    }

    public static byte[] createByteArray(Parcel p, int header) {
        return readByteArray(p, header);
    }

    public static byte[][] createByteArrayArray(Parcel p, int header) {
        return readByteArrayArray(p, header);
    }

    public static int[] createIntArray(Parcel p, int header) {
        return readIntArray(p, header);
    }

    public static String[] createStringArray(Parcel p, int header) {
        return readStringArray(p, header);
    }

    public static <T> T[] createTypedArray(Parcel p, int header, Parcelable.Creator<T> creator) {
        // Reads the same layout as readParcelableArray: a zero length gives null, and the cursor
        // ends at the field end.
        return readParcelableArray(p, header, creator);
    }

    public static <T> T[] readTypedArray(Parcel p, int header, Parcelable.Creator<T> creator) {
        // A second name for the same read; it behaves exactly like createTypedArray.
        return readParcelableArray(p, header, creator);
    }
}
