/*
 * Holds an identifier of at least six bytes in its own copy of the input, built from an array, a
 * range of an array, or a hex string. Equality and hashing compare byte contents, keyString and
 * getSortKey render lowercase hex, and toString and toHexString format every byte with one format
 * string. writeToParcel sends the id through an Android Parcel, and CREATOR supplies the reader.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class BinaryId implements Parcelable {

    public static final Parcelable.Creator<BinaryId> CREATOR = new PacketCreator();
    public final byte[] bytes;

    /**
     * The creator argument is not used; the call only delegates to the copying constructor.
     */
    public BinaryId(byte[] bytes, int start, int length, PacketCreator creator) {
        this(bytes, start, length);
    }

    public BinaryId(byte[] bytes, int start, int length) {
        Preconditions6.checkNotNull(bytes);
        Preconditions6.checkArgument(length >= 6,
                TextTools.decode("", (short) (SeedState.getSeed() ^ 0xffff827d)
                        , (short) (SeedState.getSeed() ^ 0xffff9a1d)));
        // Because of the copy, later writes to the caller's array do not change this id. start and
        // length must lie inside bytes, or arraycopy throws IndexOutOfBoundsException.
        this.bytes = new byte[length];
        System.arraycopy(bytes, start, this.bytes, 0, length);
    }

    /** Create an id from a hex string. */
    public static BinaryId fromHex(String hex) {
        Preconditions6.checkNotNull(hex);
        // Integer division counts whole bytes: 12 or 13 hex characters give 6 and pass, while 11
        // gives 5 and fails.
        boolean longEnough = hex.length() / 2 >= 6;
        short mask = (short) (SecureRandomSource2.getSeed() ^ 0x25e7);
        short offset = (short) (SecureRandomSource2.getSeed() ^ 0x6fb0);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[count] = codec.encode(mask + count + codec.decode(codePoint) + offset);
            count++;
        }
        Preconditions6.checkArgument(longEnough, new String(chars, 0, count));
        // The input is lowercased first, so upper- and lowercase hex reach the decoder as the same
        // text.
        byte[] bytes = ByteRange.decodeHex(hex.toLowerCase()).toByteArray();
        return new BinaryId(bytes, 0, bytes.length);
    }

    /** Create an id from a whole byte array. */
    public static BinaryId wrap(byte[] bytes) {
        // A null array throws NullPointerException at bytes.length, before the constructor's null
        // check runs.
        return new BinaryId(bytes, 0, bytes.length);
    }

    /** Create an id from a range of a byte array. */
    public static BinaryId wrapRange(byte[] bytes, int start, int length) {
        return new BinaryId(bytes, start, length);
    }

    public byte[] copyBytes() {
        // Returns a fresh copy, so callers cannot alter the id through the result.
        byte[] bytesCopy = new byte[bytes.length];
        System.arraycopy(bytes, 0, bytesCopy, 0, bytes.length);
        return bytesCopy;
    }

    @Override
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append('[');
        // bytes[0] always exists because the constructor rejects ids shorter than six bytes. It is
        // formatted first, and the loop handles the rest.
        Object[] objArray = new Object[] {bytes[0]};
        String format = AppUtils.decode("", (short) (RandomState.getSeed() ^ 0x12bd));
        buf.append(String.format(format, objArray));
        for (int i = 1; i < bytes.length; i++) {
            buf.append(String.format(format, bytes[i]));
        }
        buf.append(']');
        return buf.toString();
    }

    public String keyString() {
        StringBuilder key = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes two lowercase hex digits per byte, high nibble first. Masking with 0xF drops
            // sign extension, so byte 0xA3 (-93) gives 'a' then '3'.
            key.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return key.toString();
    }

    /** The key that orders identifiers: their bytes in hex. */
    public String getSortKey() {
        // For ids of equal length, comparing these strings orders ids by unsigned bytes; for
        // example, "0f…" sorts before "a0…".
        return keyString();
    }

    public String toHexString() {
        StringBuffer buf = new StringBuffer();
        Object[] objArray = new Object[] {bytes[0]};
        short mask = (short) (KeyProviderI.getKey() ^ 0xffff9f59);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] key = KeyTable.KEY;
            chars[count] = codec.encode((key[count % key.length] ^ mask + mask + count) + value);
            count++;
        }
        String format = new String(chars, 0, count);
        buf.append(String.format(format, objArray));
        for (int i = 1; i < bytes.length; i++) {
            buf.append(String.format(format, bytes[i]));
        }
        return buf.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means an instance of a subclass never equals a BinaryId.
        if (o == null || getClass() != o.getClass()) return false;
        BinaryId transactionId = (BinaryId) o;
        return Arrays.equals(bytes, transactionId.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeByteArray writes its own length before the bytes, so the length appears
        // twice in the parcel. The reading side has to consume both, in this order.
        dest.writeInt(bytes.length);
        dest.writeByteArray(bytes);
    }

}
