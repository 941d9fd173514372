/*
 * Parses a media type string into a lowercase type and subtype plus an optional raw charset value,
 * and keeps the input string as its identity. TYPE_PATTERN must match at the start of the input.
 * PARAMETER_PATTERN is then applied again and again from where the last match ended until the
 * input is used up. Any tail that does not match, or charset values that conflict, raise
 * IllegalArgumentException, which tryParse turns into null.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

public final class MediaType2 {
    public static final String ENCODED_PREFIX;
    public static final String ENCODED_SUFFIX;
    public static final Pattern TYPE_PATTERN;
    public static final Pattern PARAMETER_PATTERN;
    /**
     * The input string, kept unchanged; toString, equals and hashCode use only this field.
     */
    public final String mediaType;
    public final String type;
    public final String subtype;
    /**
     * The raw charset value, or null when the input had no charset parameter; it is not checked
     * until getCharsetOrDefault.
     */
    @Nullable
    public final String charset;

    static {
        // Each string in this block is made by passing every code point of a source string through
        // its CharCodec, with a key taken from a runtime source and the character's index.
        short key = (short) (SaltSource.value() ^ 0xfffff14a);
        short step = (short) (SaltSource.value() ^ 0xffff94b0);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode((count * step ^ key) + codec.mod(codePoint));
            count++;
        }
        ENCODED_PREFIX = new String(codePoints, 0, count);
        short key1 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x28f4);
        int[] codePoints1 = new int["".length()];
        CodePointIterator iterator1 = new CodePointIterator("");
        int count1 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints1[count1] = codec.encode(key1 + key1 + count1 + codec.mod(codePoint));
            count1++;
        }
        ENCODED_SUFFIX = new String(codePoints1, 0, count1);
        // In parse, groups 1 and 2 of this pattern give the type and the subtype.
        TYPE_PATTERN = Pattern.compile(TextTools.decodeTwoKeys("",
                (short) (KeySource.key() ^ 0xffffd23c), (short) (KeySource.key() ^ 0xffffff5a)));
        short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x704f);
        int[] codePoints2 = new int[""
                .length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int count2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints2[count2] = codec.encode(codec.mod(codePoint) - (key2 + key2 + key2 + count2));
            count2++;
        }
        // In parse, group 1 is the parameter name, and groups 2 and 3 hold two alternative forms
        // of its value.
        PARAMETER_PATTERN = Pattern.compile(new String(codePoints2, 0, count2));
    }

    public MediaType2(String mediaType, String type, String subtype, @Nullable String charset) {
        this.mediaType = mediaType;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    public static MediaType2 parse(String str) {
        Matcher matcher = TYPE_PATTERN.matcher(str);
        // lookingAt anchors the match at the start but allows trailing text, which the parameter
        // loop then consumes.
        if (matcher.lookingAt()) {
            String type = matcher.group(1).toLowerCase(Locale.US);
            String subtype = matcher.group(2).toLowerCase(Locale.US);
            // This stays null until a charset parameter is seen; any later one must agree with it.
            String charsetParameter = null;
            Matcher parameter = PARAMETER_PATTERN.matcher(str);
            // Each pass limits the matcher to the unread tail and moves end to the end of that
            // match; the loop stops once end reaches the input length.
            for (int end = matcher.end(); end < str.length(); end = parameter.end()) {
                parameter.region(end, str.length());
                boolean lookingAt = parameter.lookingAt();
                short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x898);
                int[] codePoints = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int mod = codec.mod(codePoint);
                    short[] table = DecodeTable.table;
                    codePoints[count] = codec.encode(mod - (table[count % table.length] ^ key + count));
                    count++;
                }
                // This is built before the check because both error paths below use it.
                String messageSuffix = new String(codePoints, 0, count);
                // A tail that does not match ends the whole parse; the message includes that tail
                // and the full input.
                if (!lookingAt) {
                    String message = StringDecoder.decode("",
                            (short) (RandomSource.nextInt2() ^ 0x6d6a)) + str.substring(end) + messageSuffix + str + "";
                    throw new IllegalArgumentException(message);
                }
                String name = parameter.group(1);
                if (name != null && name.equalsIgnoreCase(CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ 0xffffc157),
                        (short) (KeySource.key() ^ 0xffff854f)))) {
                    // Group 2 is preferred; group 3 is used only when group 2 is absent.
                    String value = parameter.group(2);
                    if (value != null) {
                        short key1 = (short) (RandomState.getSeed() ^ 0x67ad);
                        short key2 = (short) (RandomState.getSeed() ^ 0x290b);
                        int[] codePoints1 = new int["".length()];
                        CodePointIterator iterator1 = new CodePointIterator("");
                        int count1 = 0;
                        while (iterator1.hasNext()) {
                            int codePoint = iterator1.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            codePoints1[count1] = codec.encode(key1 + count1 + codec.mod(codePoint) + key2);
                            count1++;
                        }
                        String quote = new String(codePoints1, 0, count1);
                        // A value that starts and ends with quote and is longer than two
                        // characters loses one character at each end; a value of exactly two
                        // characters is kept as it is.
                        if (value.startsWith(quote) && value.endsWith(quote) && value.length() > 2) {
                            value = value.substring(1, value.length() - 1);
                        }
                    } else {
                        value = parameter.group(3);
                    }
                    // A repeated charset is accepted only if it equals the first one ignoring
                    // case; two different names throw, and the message names both values.
                    if (charsetParameter != null && !value.equalsIgnoreCase(charsetParameter)) {
                        StringBuilder builder = new StringBuilder();
                        short key1 = (short) (KeySource.key() ^ 0xffff8a45);
                        int[] codePoints1 = new int["".length()];
                        CodePointIterator iterator1 = new CodePointIterator("");
                        int count1 = 0;
                        while (iterator1.hasNext()) {
                            int codePoint = iterator1.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            int mod = codec.mod(codePoint);
                            short[] table = DecodeTable.table;
                            codePoints1[count1] = codec.encode((table[count1 % table.length] ^ key1 + key1 + count1) + mod);
                            count1++;
                        }
                        String message = builder.append(new String(codePoints1, 0, count1)).append(charsetParameter)
                                .append(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0xbf8))).append(value).append(messageSuffix)
                                .append(str).append('"').toString();
                        throw new IllegalArgumentException(message);
                    }
                    charsetParameter = value;
                }
            }
            return new MediaType2(str, type, subtype, charsetParameter);
        }
        // This is reached only when TYPE_PATTERN fails at the start; the message ends with the
        // input and a closing double quote.
        StringBuilder builder = new StringBuilder();
        short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1fb4);
        short key1 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x78b5);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(key + count + codec.mod(codePoint) - key1);
            count++;
        }
        String message = builder.append(new String(codePoints, 0, count)).append(str).append('"').toString();
        throw new IllegalArgumentException(message);
    }

    @Nullable
    public static MediaType2 tryParse(String str) {
        try {
            return parse(str);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String getType() {
        return this.type;
    }

    public String getSubtype() {
        return this.subtype;
    }

    @Nullable
    public Charset getCharset() {
        return getCharsetOrDefault(null);
    }

    @Nullable
    public Charset getCharsetOrDefault(@Nullable Charset charset) {
        try {
            return this.charset != null ? Charset.forName(this.charset) : charset;
        } catch (IllegalArgumentException e) {
            return charset;
        }
    }

    @Override
    public String toString() {
        return this.mediaType;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality compares the whole input string, so inputs that differ only in case or spacing
        // are unequal even though type and subtype are lowercased.
        return (obj instanceof MediaType2) && ((MediaType2) obj).mediaType.equals(this.mediaType);
    }

    @Override
    public int hashCode() {
        return this.mediaType.hashCode();
    }
}
