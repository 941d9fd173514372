/*
 * Mutable holder for one connection's settings: a SegmentMode, an ErrorCorrectionLevel, a
 * QrVersion, an int id and a BodyState. It has plain getters and setters, and its public fields
 * can be written without them. toString joins these values with label strings built at runtime,
 * one character at a time, using keys taken from several random and key sources. isValid checks an
 * id against the range 0 to 7, but neither the constructor nor setId calls it.
 */
package app.core;

public final class ConnectionState3 {
    public QrVersion url;
    /**
     * id starts at -1, which isValid rejects, so a new instance holds an out-of-range id until
     * setId stores a value from 0 to 7.
     */
    public int id = -1;
    public ErrorCorrectionLevel cache;
    public SegmentMode handshake;
    public BodyState body;
    /**
     * LIMIT equals the exclusive upper bound written directly into isValid.
     */
    public static final int LIMIT = 8;

    public ConnectionState3() {
    }

    public SegmentMode getHandshake() {
        return handshake;
    }

    public ErrorCorrectionLevel getCache() {
        return cache;
    }

    public QrVersion getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public BodyState getBody() {
        return body;
    }

    @Override
    public String toString() {
        // The capacity of 200 only presizes the buffer, and longer output makes it grow.
        StringBuilder builder = new StringBuilder(200);
        // The labels between the values are decoded at runtime from encoded literals.
        short headerKey = (short) (RandomState.getSeed() ^ 0x1f68);
        int[] headerChars = new int["".length()];
        StringCursor headerCursor = new StringCursor("");
        int headerCount = 0;
        while (headerCursor.hasNext()) {
            int codePoint = headerCursor.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            // Each label character is shifted down by the key XOR its index, so the same input
            // character changes by a different amount at each position.
            headerChars[headerCount] = codec.encode(codec.decode(codePoint) - (headerKey ^ headerCount));
            headerCount++;
        }
        builder.append(new String(headerChars, 0, headerCount));
        // base and step come from two separate nextInt2 calls on each toString, and both values
        // feed every character of this label.
        short handshakeBase = (short) (RandomSource.nextInt2() ^ 0x4e4f);
        short handshakeStep = (short) (RandomSource.nextInt2() ^ 0xed4);
        int[] handshakeChars = new int["".length()];
        StringCursor handshakeCursor = new StringCursor("");
        int handshakeCount = 0;
        while (handshakeCursor.hasNext()) {
            int codePoint = handshakeCursor.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] shifts = ShiftTable.VALUES;
            // The shift at position n combines ShiftTable entry n modulo the table length with
            // n*step+base, so the table repeats cyclically for labels longer than it.
            handshakeChars[handshakeCount] = codec.encode(value
                    - (shifts[handshakeCount % shifts.length] ^ (handshakeCount * handshakeStep + handshakeBase)));
            handshakeCount++;
        }
        builder.append(new String(handshakeChars, 0, handshakeCount));
        // StringBuilder writes "null" for a null object, so handshake, cache and url print without
        // a check even on a new instance.
        builder.append(handshake);
        builder.append(Utils2.decodeShifted("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6e00)));
        builder.append(cache);
        short urlKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0xe68);
        int[] urlChars = new int["".length()];
        StringCursor urlCursor = new StringCursor("");
        int urlCount = 0;
        while (urlCursor.hasNext()) {
            int codePoint = urlCursor.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            urlChars[urlCount] = codec.encode((urlKey ^ urlCount) + codec.decode(codePoint));
            urlCount++;
        }
        builder.append(new String(urlChars, 0, urlCount));
        builder.append(url);
        short idBase = (short) (KeyProviderB.getKey() ^ 0xffffffd2);
        short idStep = (short) (KeyProviderB.getKey() ^ 0xffff904e);
        int[] idChars = new int["".length()];
        StringCursor idCursor = new StringCursor("");
        int idCount = 0;
        while (idCursor.hasNext()) {
            int codePoint = idCursor.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] shifts = ShiftTable.VALUES;
            idChars[idCount] = codec.encode((shifts[idCount % shifts.length] ^ (idBase + idBase + idCount * idStep)) + value);
            idCount++;
        }
        builder.append(new String(idChars, 0, idCount));
        // The id is appended as a number, so it shows -1 until setId is called.
        builder.append(id);
        // Only body has a null branch: one separate label replaces both the body label and the
        // value, while the other fields print inline.
        if (body == null) {
            builder.append(TextTools.decodeKeyed("", (short) (SecureRandomSource.getSeedInt() ^ 0x2008), (short) (SecureRandomSource.getSeedInt() ^ 0x3bee)));
        } else {
            short bodyKey = (short) (KeyProviderB.getKey() ^ 0xffffaa4a);
            int[] bodyChars = new int["".length()];
            StringCursor bodyCursor = new StringCursor("");
            int bodyCount = 0;
            while (bodyCursor.hasNext()) {
                int codePoint = bodyCursor.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                bodyChars[bodyCount] = codec.encode(bodyKey + bodyKey + bodyCount + codec.decode(codePoint));
                bodyCount++;
            }
            builder.append(new String(bodyChars, 0, bodyCount));
            builder.append(body);
        }
        short footerBase = (short) (KeyProviderB.getKey() ^ 0xffffd745);
        short footerOffset = (short) (KeyProviderB.getKey() ^ 0xffffde06);
        int[] footerChars = new int["".length()];
        StringCursor footerCursor = new StringCursor("");
        int footerCount = 0;
        while (footerCursor.hasNext()) {
            int codePoint = footerCursor.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            footerChars[footerCount] = codec.encode(codec.decode(codePoint) - (footerBase + footerCount) - footerOffset);
            footerCount++;
        }
        return builder.append(new String(footerChars, 0, footerCount)).toString();
    }

    /**
     * The setters store the value as given with no checks, and setId accepts any int, including
     * values that isValid rejects.
     */
    public void setHandshake(SegmentMode value) {
        handshake = value;
    }

    public void setCache(ErrorCorrectionLevel value) {
        cache = value;
    }

    public void setUrl(QrVersion value) {
        url = value;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBody(BodyState value) {
        body = value;
    }
    
    /**
     * Accepts 0 through 7. For example, 7 passes, while 8 and -1 fail.
     */
    public static boolean isValid(int id) {
    	return id >= 0 && id < 8;
    }
}
