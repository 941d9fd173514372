/*
 * Reads the packet as text and, when it starts with a prefix built at run time, pulls contact
 * fields out of it with the inherited interpretBySeparator and replaceSemicolons helpers. The
 * fields are name, address, phones, titles, emails and others, and each is looked up by a key that
 * is also built at run time from a seed value. All the values are then packed into an
 * AddressBookRecord. A wrong prefix or a missing name returns null, so callers must handle null.
 */
package app.core;

public final class AuthChallengeParser extends SemicolonStrings {

    @Override
    public AddressBookRecord parseChallenge(DataPacket payload) {
        String data = TextParser.readText(payload);

        // Text without the expected prefix is rejected here, before any field is read.
        if (!data.startsWith(Utils2.decodeSum("", (short) (SeedSource.getSeedInt() ^ 0x579), (short) (SeedSource.getSeedInt() ^ 0x6292)))) {
            return null;
        }

        // The name field is the only one checked. When interpretBySeparator returns null the whole
        // parse returns null, while later lookups go into the record as they come back.
        String[] parts = interpretBySeparator(Utils2.decodeOffset("", (short) (RandomState.getSeed() ^ 0x3494)), data, true);
        if (parts == null) {
            return null;
        }

        // Only the first name value is used and any others are dropped.
        String fullName = parts[0];
        // For example "Doe,John" becomes "John Doe".
        String name = formatFromFullName(fullName);

        // Each loop like this builds a lookup key by adding a seed-derived value and the code
        // point's index to each code point. Here code point k gets s3 + k added.
        short s3 = (short) (SeedSource.getSeedInt() ^ 0x79E7);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            is[i] = codec.fromInt(s3 + i + codec.toInt(codePoint));
            i++;
        }
        String fullAddress = replaceSemicolons(new String(is, 0, i), data, true);

        short s5 = (short) (SeedState.getSeed() ^ 0xFFFFEC39);
        int[] is1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int i1 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the shift is three times s5 plus the index.
            is1[i1] = codec.fromInt(s5 + s5 + s5 + i1 + codec.toInt(codePoint));
            i1++;
        }
        String[] addresses = interpretBySeparator(new String(is1, 0, i1), data, true);

        short s6 = (short) (SeedHolder.getSeed() ^ 0xFFFFFB40);
        short s7 = (short) (SeedHolder.getSeed() ^ 0xFFFFE12F);
        int[] is2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The shift is s6 minus s7 plus the index.
            is2[i2] = codec.fromInt(s6 + i2 + codec.toInt(codePoint) - s7);
            i2++;
        }
        String[] phones = interpretBySeparator(new String(is2, 0, i2), data, true);

        // This is the only lookup in this method that passes false as the third argument to
        // replaceSemicolons.
        String instantMessenger = replaceSemicolons(TextTools.decode("", (short) (SeedHolder.getSeed() ^ 0xFFFFFD78)), data, false);

        short s9 = (short) (RandomSource.nextInt2() ^ 0x4247);
        short s10 = (short) (RandomSource.nextInt2() ^ 0x3A8A);
        int[] is3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Unlike the other loops, this one subtracts a shift, and the shift is the index times
            // s10 XOR s9.
            is3[i3] = codec.fromInt(codec.toInt(codePoint) - (i3 * s10 ^ s9));
            i3++;
        }
        String[] titles = interpretBySeparator(new String(is3, 0, i3), data, true);

        String temp = replaceSemicolons(CipherReflectionUtil.decodeStringWithXor("", (short) (SeedHolder.getSeed() ^ 0xFFFFBC19)), data, true);
        // The value is kept only when TextParser.hasMinLength(temp, 8) accepts it, and is
        // otherwise null.
        String nickname = TextParser.hasMinLength(temp, 8) ? temp : null;

        String[] emails = interpretBySeparator(ReflectionUtil.decryptString("", (short) (RandomState.getSeed() ^ 0xAE4), (short) (RandomState.getSeed() ^ 0x87E)), data, true);

        short s12 = (short) (RandomState.getSeed() ^ 0x636E);
        int[] is4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int i4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            is4[i4] = codec.fromInt(codec.toInt(codePoint) - (s12 + i4));
            i4++;
        }
        String jobTitle = replaceSemicolons(new String(is4, 0, i4), data, true);

        // The constructor takes sixteen positional arguments, and each null slot is a field this
        // parser never fills. Reordering them would put values into the wrong fields.
        return new AddressBookRecord(
                TextParser.maybeWrap(name),
                null,
                fullAddress,
                addresses,
                null,
                phones,
                null,
                null,
                instantMessenger,
                titles,
                null,
                jobTitle,
                nickname,
                null,
                emails,
                null
        );
    }

    /**
     * Converts a name field value to a user-visible name.
     *
     * <p>If the name contains a comma, the part after the first comma is put first,
     * followed by a space and the part before it. Otherwise the value is returned unchanged.
     *
     * @param fullName the raw name value
     * @return the name converted into a user-readable format
     */
    public static String formatFromFullName(String fullName) {
        // Only the first comma splits the value and no spaces are trimmed. For example
        // "Doe,John,Jr" gives "John,Jr Doe", "Doe, John" gives " John Doe", and ",John" gives
        // "John " with a trailing space.
        int index = fullName.indexOf(',');
        if (index >= 0) {
            String lastName = fullName.substring(index + 1);
            String firstName = fullName.substring(0, index);
            return lastName + " " + firstName;
        } else {
            return fullName;
        }
    }
}
