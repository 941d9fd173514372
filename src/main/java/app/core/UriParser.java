/*
 * Builds an EmailPayload from packet text that starts with one of two prefixes; text matching
 * neither yields null. The first prefix comes from Utils2.decodeTriple, and the second is built in
 * a character loop from ShiftTable.shifts and a key. The part after the prefix is split at colons
 * into an address, an optional subject and an optional body.
 */
package app.core;

/**
 * Parses URIs that carry an address, an optional subject and an optional body, separated by colons.
 */
public final class UriParser extends TextParser {

    @Override
    public EmailPayload parse(DataPacket packet) {
        String raw = TextParser.contentOf(packet);
        String body = null;
        String subject = null;

        if (!raw.startsWith(Utils2.decodeTriple(
                "", (short) (RandomSource.nextInt2() ^ 28100)))) {
            short key = (short) (RandomSource.nextInt2() ^ 5562);
            int[] prefixChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] shifts = ShiftTable.shifts;
                // Each character is its value minus (the shift at index modulo the table length
                // XOR (key plus index)), since + binds tighter than ^.
                prefixChars[length] = codec.fromValue(value - (shifts[length % shifts.length] ^ key + length));
                length++;
            }
            if (!raw.startsWith(new String(prefixChars, 0, length))) {
                return null;
            }
        }

        // Exactly five characters are dropped, whichever prefix matched.
        String remainder = raw.substring(5);
        // Char 58 is a colon. For "a@b:Hi:Body", the address is "a@b", the subject "Hi" and the
        // body "Body"; "a@b:Hi" leaves the body null; "a@b" leaves both null.
        final int subjectIndex = remainder.indexOf((char) 58);
        if (subjectIndex >= 0) {
            String afterSubject = remainder.substring(subjectIndex + 1);
            remainder = remainder.substring(0, subjectIndex);
            // Only the first colon after the subject splits, so "Hi:x:y" gives the subject "Hi"
            // and the body "x:y".
            final int bodyIndex = afterSubject.indexOf((char) 58);
            if (bodyIndex >= 0) {
                body = afterSubject.substring(bodyIndex + 1);
                subject = afterSubject.substring(0, bodyIndex);
            } else {
                subject = afterSubject;
            }
        }

        // The address goes in as a single-element array, and the two null arguments are left
        // empty.
        return new EmailPayload(new String[] {remainder}, null, null, subject, body);
    }
}
