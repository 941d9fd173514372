/*
 * Parcelable value holding a URI, a width, a height and a version. It can be built from all four
 * fields, from a URI alone with size 0 by 0, or from JSON. It writes itself to JSON and to a
 * parcel under field ids 1 to 4. Equality and hashing use the URI, width and height but not the
 * version. JSON keys and messages are built at run time from literals using per-code-point
 * transforms keyed on seeds.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class UriSize extends AbstractSafeParcelable {
    public final int version;
    public final Uri uri;
    public final int width;
    public final int height;

    /**
     * Checks nothing. The validating constructors reach it with version 1.
     */
    public UriSize(int version, Uri uri, int width, int height) {
        this.version = version;
        this.uri = uri;
        this.width = width;
        this.height = height;
    }

    /**
     * A null URI or a negative width or height throws IllegalArgumentException; zero is allowed.
     * The fields are already assigned when these checks run, because this(...) must come first.
     */
    public UriSize(Uri uri, int width, int height) throws IllegalArgumentException {
        this(1, uri, width, height);
        if (uri == null) {
            throw new IllegalArgumentException(StringDecoder.decodePair("",
                    (short) (KeySeed.get() ^ 0x6212), (short) (KeySeed.get() ^ 0x7261)));
        }
        if (width < 0 || height < 0) {
            // The message is built per code point from a literal, using a seed-derived key XORed
            // with each code point's index.
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x561c);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int unit = reader.next();
                CharCodec codec = CharCodec.forChar(unit);
                codes[count] = codec.toChar((key ^ count) + codec.toCode(unit));
                count++;
            }
            throw new IllegalArgumentException(new String(codes, 0, count));
        }
    }

    /**
     * Sets width and height to 0, which pass validation.
     */
    public UriSize(Uri uri) throws IllegalArgumentException {
        this(uri, 0, 0);
    }

    /**
     * A missing width or height becomes 0. A missing or unreadable URI becomes Uri.EMPTY, which is
     * not null and so passes the null check.
     */
    public UriSize(JSONObject json) throws IllegalArgumentException {
        this(parseUri(json),
                json.optInt(widthKey(), 0),
                json.optInt(heightKey(), 0));
    }

    // Decodes the JSON key read for the width.
    private static String widthKey() {
        short key = (short) (XorSeed.get() ^ 0xffff8691);
        short salt = (short) (XorSeed.get() ^ 0xffffc103);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forChar(unit);
            // Each code point is offset by its index times the salt, XORed with the key.
            codes[count] = codec.toChar((count * salt ^ key) + codec.toCode(unit));
            count++;
        }
        return new String(codes, 0, count);
    }

    // Decodes the JSON key read for the height.
    private static String heightKey() {
        short key = (short) (MaskSeed.get() ^ 0xffffb224);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forChar(unit);
            // Each code point is offset by twice the key plus its index.
            codes[count] = codec.toChar(key + key + count + codec.toCode(unit));
            count++;
        }
        return new String(codes, 0, count);
    }

    public final Uri getUri() {
        return uri;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    @Override
    public final String toString() {
        // Width, height and URI string are the format arguments in that order. Locale.US keeps the
        // digits in ASCII whatever the device locale.
        Object[] args = {width, height, uri.toString()};
        short key = (short) (SaltSeed.get() ^ 0x16f);
        short salt = (short) (SaltSeed.get() ^ 0x6c0c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forChar(unit);
            // The format string is built from a literal, adding the key, the salt and the index to
            // each code point.
            codes[count] = codec.toChar(key + count + codec.toCode(unit) + salt);
            count++;
        }
        return String.format(
                Locale.US,
                new String(codes, 0, count),
                args);
    }

    /**
     * Writes the URI, then the width, then the height, each under a key built at run time.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        short key = (short) (SaltSeed.get() ^ 0x2eb8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forChar(unit);
            codes[count] = codec.toChar(codec.toCode(unit) - (key + key + key + count));
            count++;
        }
        String uriKey = new String(codes, 0, count);
        // If a put fails, the object is returned holding only the keys written so far.
        try {
            json.put(uriKey, uri.toString());
        } catch (JSONException ignored) {
            return json;
        }
        // The width key comes from CryptoUtil2.unmask rather than an inline loop.
        String widthKey = CryptoUtil2.unmask("", (short) (CipherSeed.get() ^ 0x9dd));
        try {
            json.put(widthKey, width);
        } catch (JSONException ignored) {
            return json;
        }
        // The height key has its own seed and salt. Each code point has the seed plus its index
        // subtracted and the salt added.
        short heightSeed = (short) (ShiftSeed.get() ^ 0xffffe943);
        short heightSalt = (short) (ShiftSeed.get() ^ 0xffffe94d);
        int[] heightCodes = new int["".length()];
        CodePointReader heightReader = new CodePointReader("");
        int heightCount = 0;
        while (heightReader.hasNext()) {
            int unit = heightReader.next();
            CharCodec codec = CharCodec.forChar(unit);
            heightCodes[heightCount] = codec.toChar(codec.toCode(unit) - (heightSeed + heightCount) + heightSalt);
            heightCount++;
        }
        String heightKey = new String(heightCodes, 0, heightCount);
        try {
            json.put(heightKey, height);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static Uri parseUri(JSONObject json) {
        // Starts as Uri.EMPTY, so an absent key or a failed read still yields a non-null URI.
        Uri uri = Uri.EMPTY;
        short key = (short) (ShiftSeed.get() ^ 0xffff9a5b);
        short salt = (short) (ShiftSeed.get() ^ 0xffffeeac);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int unit = reader.next();
            CharCodec codec = CharCodec.forChar(unit);
            codes[count] = codec.toChar(codec.toCode(unit) - (key + count) - salt);
            count++;
        }
        String presentUri = new String(codes, 0, count);
        if (json.has(presentUri)) {
            try {
                uri = Uri.parse(json.getString(presentUri));
            } catch (JSONException ignored) {
            }
        }
        return uri;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned header position is passed to writeFooter to close the block that the fields
        // are written into.
        int headerPosition = ParcelWriter2.writeHeaderStart(dest);
        // The version goes under field id 1, followed by the URI, width and height under ids 2, 3
        // and 4.
        ParcelWriter2.writeInt(dest, 1, version);
        ParcelWriter2.writeParcelable(dest, 2, getUri(), flags, false);
        ParcelWriter2.writeInt(dest, 3, getWidth());
        ParcelWriter2.writeInt(dest, 4, getHeight());
        ParcelWriter2.writeFooter(dest, headerPosition);
    }

    /**
     * Factory that Parcel uses to rebuild UriSize instances.
     */
    public static final Parcelable.Creator<UriSize> CREATOR = new UriSizeCreator();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof UriSize)) {
            return false;
        }

        UriSize other = (UriSize) o;
        // The version is not compared, so two instances that differ only in version are equal.
        return ObjectHashHelper.equal(uri, other.uri) &&
                width == other.width &&
                height == other.height;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hash
        // codes.
        return ObjectHashHelper.hash(uri, width, height);
    }
}
