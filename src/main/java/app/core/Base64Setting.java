/*
 * Reads a setting's raw value as Base64 text and turns the decoded bytes into a typed value
 * through the BytesParser it was given. When the value is not a String, or when decoding or
 * parsing fails, it logs an error naming the setting key and the raw value, and it yields null
 * instead of throwing.
 */
package app.core;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

public final class Base64Setting extends ResourceClearer {
    public final BytesParser codec;

    public Base64Setting(ConfigFlag feature, String key, Object defaultValue, boolean flag, BytesParser parser) {
        super(feature, key, defaultValue, true, null);
        this.codec = parser;
    }

    @Override
    public final Object parseValue(Object obj) {
        if (obj instanceof String) {
            try {
                // Flag 3 is Base64.NO_PADDING combined with Base64.NO_WRAP. Malformed text makes
                // Base64.decode throw IllegalArgumentException, and a parser failure arrives as
                // IOException; both end in the logging path below.
                return this.codec.parse(Base64.decode((String) obj, 3));
            } catch (IOException | IllegalArgumentException ignored) {
                // fall through to the error log below
            }
        }
        String settingKey = super.getKey();
        String value = String.valueOf(obj);
        // The capacity is only a sizing hint: key length plus value length plus 27. String.valueOf
        // turns a null key into "null", so the length call cannot fail.
        StringBuilder sb = new StringBuilder(String.valueOf(settingKey).length() + 27 + String.valueOf(value).length());
        short seed = (short) (RandomSource.nextInt2() ^ 670);
        short step = (short) (RandomSource.nextInt2() ^ 29538);
        // Decode the obfuscated message prefix
        int[] messageCodes = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNextCodePoint()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            messageCodes[i] = forCodePoint.fromCode(forCodePoint.codeOf(nextCodePoint) - (i * step ^ seed));
            i++;
        }
        // The message is laid out as a decoded prefix, the setting key, a decoded separator, then
        // the raw value as text.
        String message = sb.append(new String(messageCodes, 0, i)).append(settingKey)
                .append(CipherReflectionUtil.decodeStringWithXor("", (short) (RandomSource.nextInt2() ^ 0x3d04)))
                .append(value).toString();
        short salt = (short) (SaltSource.getSalt() ^ 0xffffc7c1);
        short salt2 = (short) (SaltSource.getSalt() ^ 0xffff9654);
        // Decode the obfuscated log tag
        int[] tagCodes = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNextCodePoint()) {
            int nextCodePoint2 = codePointIterator2.nextCodePoint();
            CharCodec forCodePoint2 = CharCodec.forCodePoint(nextCodePoint2);
            int codeOf2 = forCodePoint2.codeOf(nextCodePoint2);
            short[] table = DecodeTable.table;
            tagCodes[i2] = forCodePoint2.fromCode(codeOf2 - (table[i2 % table.length] ^ i2 * salt2 + salt));
            i2++;
        }
        // The tag is decoded from its own literal with a table lookup per position, and null is
        // returned, so an unreadable setting yields no value rather than an exception.
        Log.e(new String(tagCodes, 0, i2), message);
        return null;
    }
}
