/*
 * Immutable Parcelable that holds a UUID, a token and four ints. The Parcel constructor must read
 * the fields in exactly the order writeToParcel writes them: uuid and token as values, then major,
 * minor, revision and build. equals and hashCode use only uuid, major and minor, so two sessions
 * that differ only in token, revision or build compare equal. toString adds each field with a
 * label to a FieldStringBuilder in the order token, uuid, major, minor, revision, build.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class ParcelableSession implements Parcelable {

    /**
     * Android finds the creator through this static CREATOR field when it rebuilds an instance
     * from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableSession> CREATOR = new ItemParcelCreator();
    public final UUID uuid;
    public final AddressNormalizer token;
    public final int major;
    public final int minor;
    public final int revision;
    public final int build;

    /**
     * The creator argument is ignored; this constructor only forwards to the Parcel constructor.
     */
    public ParcelableSession(Parcel in, ItemParcelCreator creator) {
        this(in);
    }

    public ParcelableSession(UUID uuid, AddressNormalizer token, int major, int minor, int revision, int build) {
        this.uuid = uuid;
        this.token = token;
        this.major = major;
        this.minor = minor;
        this.revision = revision;
        this.build = build;
    }

    public UUID getUuid() {
        return uuid;
    }

    public AddressNormalizer getToken() {
        return token;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRevision() {
        return revision;
    }

    public int getBuild() {
        return build;
    }

    @Override
    public String toString() {
        // field labels are decoded at runtime
        FieldStringBuilder helper = ErrorFilter.toStringHelper(this);
        AddressNormalizer token = this.token;
        // Each label comes from walking the code points of a literal and rewriting each one
        // through its CharCodec with a key-derived short; the inline loops differ only in their
        // formula.
        short key = (short) (KeySource.key() ^ 0xffffe61a);
        // The array is sized by char count, and code points never outnumber chars, so it always
        // fits; only the first index entries go into the String.
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = XorTable.KEYS;
            // Since + binds tighter than ^, the table entry is XORed with (2*key + index) and the
            // result is added to the code point's value; index % table.length reuses table entries
            // for long literals.
            chars[index] = codec.fromValue((table[index % table.length] ^ key + key + index) + value);
            index++;
        }
        FieldStringBuilder withToken = helper.addValue(new String(chars, 0, index), token);
        UUID uuid = this.uuid;
        short key1 = (short) (KeyProviderB.getKey() ^ 0xffffcf1b);
        int[] chars1 = new int["".length()];
        CodePointIterator iterator1 = new CodePointIterator("");
        int index1 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars1[index1] = codec.fromValue(key1 + index1 + codec.toValue(codePoint));
            index1++;
        }
        FieldStringBuilder withUuid = withToken.addValue(new String(chars1, 0, index1), uuid);
        int major = this.major;
        short key2 = (short) (SeedState.getSeed() ^ 0xffffa466);
        int[] chars2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the key is added three times along with the index.
            chars2[index2] = codec.fromValue(key2 + key2 + key2 + index2 + codec.toValue(codePoint));
            index2++;
        }
        FieldStringBuilder withMajor = withUuid.addInt(new String(chars2, 0, index2), major);
        int minor = this.minor;
        short key3 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x206c);
        short key4 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4815);
        int[] chars3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // This label uses two keys: key3 is added and key4 is subtracted.
            chars3[index3] = codec.fromValue(key3 + index3 + codec.toValue(codePoint) - key4);
            index3++;
        }
        FieldStringBuilder withMinor = withMajor.addInt(new String(chars3, 0, index3), minor);
        int revision = this.revision;
        // The last two labels come from TextUnmasker.unmask and CryptoUtil.decode rather than
        // inline loops.
        FieldStringBuilder withRevision = withMinor.addInt(TextUnmasker.unmask("", (short) (SecureRandomSource.getSeedInt() ^ 0x479)), revision);
        int build = this.build;
        return withRevision.addInt(CryptoUtil.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x22a6), (short) (SecureRandomSource.getSeedInt() ^ 0x613a)), build).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain
        // ParcelableSession.
        if (o == null || getClass() != o.getClass()) return false;

        ParcelableSession item = (ParcelableSession) o;

        if (major != item.major) return false;
        if (minor != item.minor) return false;
        // uuid is dereferenced directly here and in hashCode, so both need a non-null uuid.
        return uuid.equals(item.uuid);
    }

    @Override
    public int hashCode() {
        // For a uuid hash h, major 1 and minor 2, the result is (31*h + 1)*31 + 2 = 961*h + 33.
        int result = uuid.hashCode();
        result = 31 * result + major;
        result = 31 * result + minor;
        return result;
    }

    public ParcelableSession(Parcel in) {
        // The token is read with AddressNormalizer's class loader, so readValue can resolve its
        // class.
        uuid = (UUID) in.readValue(UUID.class.getClassLoader());
        token = (AddressNormalizer) in.readValue(AddressNormalizer.class.getClassLoader());
        major = in.readInt();
        minor = in.readInt();
        revision = in.readInt();
        build = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uuid);
        dest.writeValue(token);
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeInt(revision);
        dest.writeInt(build);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special contents, such as file descriptors, are flagged.
        return 0;
    }
}
