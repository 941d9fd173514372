/*
 * Builds a multipart payload whose parts are LazyBlob objects, kept and written in the order they
 * were added. Each part receives the shared boundary and a flag telling it whether it is the first
 * part. contentLength starts at the size of the closing boundary bytes and grows by each part's
 * length. The first part of unknown length (-1) sets it to -1 for good. writeTo emits every part
 * and then the closing boundary. The static helpers assemble boundary lines and part header bytes,
 * building their fixed text at run time from code points and keys.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class MultipartBody2 implements Payload2 {
    public static final String BOUNDARY_PREFIX;
    static {
        // The key comes from the seed XOR a constant. Each code point is shifted by 3*key +
        // position, because key + key + (key + position) adds up to that. At position 2, for
        // example, the shift is 3*key + 2.
        short key = (short) (KeyProviderB.seed() ^ (0x3ec1fa9b ^ 0x3471c813 ^ 0xf54ff890));
        int length = "".length();
        int[] codePoints = new int[length];
        CodePointIterator iterator = new CodePointIterator("");
        int position = 0;

        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec charCodec = CharCodec.of(codePoint);
            int value = charCodec.decode(codePoint);
            codePoints[position] = charCodec.encode(key + key + (key + position) + value);
            ++position;
        }

        BOUNDARY_PREFIX = new String(codePoints, 0, position);
    }

    /**
     * Used in three places: the closing boundary bytes, each LazyBlob, and the value returned by
     * getMimeType.
     */
    public final String boundary;

    /**
     * Encoded with slog false and nlog true, so the text has a leading separator and a marker
     * after the boundary. writeTo writes these bytes last.
     */
    public final byte[] boundaryBytes;

    public final List<LazyBlob> parts = new LinkedList<>();

    /**
     * -1 means unknown. Otherwise it is the closing boundary length plus the lengths of all parts.
     */
    public long contentLength;

    public MultipartBody2() {
        // A random UUID string, so each instance gets its own boundary.
        this(UUID.randomUUID().toString());
    }

    public MultipartBody2(String boundary) {
        this.boundary = boundary;
        this.boundaryBytes = encodeBoundary(boundary, false, true);
        this.contentLength = boundaryBytes.length;
    }

    @Override
    public String getName() {
        // buildBody adds a name clause only for non-null names, so a multipart passed as content
        // there gets none.
        return null;
    }

    /**
     * Serialises each part into its own array, in insertion order. The closing boundary is not
     * included.
     */
    public List<byte[]> getPartBytes() throws IOException {
        List<byte[]> partBytes = new ArrayList<>(parts.size());
        for (LazyBlob part : parts) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            part.writeTo(stream);
            byte[] bytes = stream.toByteArray();
            partBytes.add(bytes);
        }

        return partBytes;
    }

    public void addPart(String param, Payload2 content) {
        // Delegates with a default header string built from a fixed text and a seed-derived key.
        String headers = CryptoUtil2.decodeXorString("", (short) (KeyProviderB.seed() ^ 0xffffdf7c));
        this.addPartWithHeaders(param, headers, content);
    }

    public void addPartWithHeaders(String partName, String headers, Payload2 content) {
        Objects.requireNonNull(partName, CipherReflectionUtil.decodeStringWithOffset("", (short) (SeedState.getSeed() ^ 0xffffe9e2), (short) (SeedState.getSeed() ^ 0xffffba1f)));
        Objects.requireNonNull(headers, Utils2.decodeSum("", (short) (RandomState.getSeed() ^ 0x31bf), (short) (RandomState.getSeed() ^ 0x2c4a)));
        String tmp = "";
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0xe4f);
        int[] codePoints = new int[tmp.length()];
        int position = 0;
        CodePointIterator iterator = new CodePointIterator(tmp);
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec charCodec = CharCodec.of(codePoint);
            int value = charCodec.decode(codePoint);
            short[] table = DecodeTable.table;
            // Because + binds tighter than ^, the shift is table[position % table.length] XOR
            // (2*key + position). The table entries repeat once position passes the table length.
            codePoints[position] = charCodec.encode((table[position % table.length] ^ key + key + position) + value);
            ++position;
        }
        String myKey = new String(codePoints, 0, position);
        Objects.requireNonNull(content, myKey);
        // parts.isEmpty() is read before add, so only the first part added is flagged as first.
        LazyBlob lazyBlob = new LazyBlob(partName, headers, content, boundary, parts.isEmpty());
        parts.add(lazyBlob);
        long length = lazyBlob.contentLength();
        // Example: start at 40 bytes, add a 100-byte part to get 140, then a part of -1 to get -1.
        // A later 50-byte part leaves it at -1 because of the partLength check.
        if (length == -1L) {
            this.contentLength = -1L;
        } else {
            long partLength = this.contentLength;
            if (partLength != -1L) {
                this.contentLength = partLength + length;
            }
        }
    }

    public int partCount() {
        return parts.size();
    }

    @Override
    public String getMimeType() {
        String prefix = CryptoUtil2.decodeShiftString("", (short) (RandomState.getSeed() ^ 0x5252));
        // The decoded prefix is followed directly by this instance's boundary.
        return prefix + boundary;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    @Override
    public void writeTo(OutputStream oss) throws IOException {
        for (LazyBlob part : parts) {
            part.writeTo(oss);
        }

        // The closing boundary goes after every part, including when there are no parts.
        oss.write(boundaryBytes);
    }

    /**
     * Forwards to encodeBoundary unchanged.
     */
    public static byte[] toBoundaryBytes(String boundary, boolean slog, boolean nlog) {
        return encodeBoundary(boundary, slog, nlog);
    }

    /**
     * Produces [separator if !slog] + marker + boundary + [marker if nlog] + separator, encoded in
     * a charset whose name is built at run time. With slog false and nlog true, as the constructor
     * uses, both optional pieces are present.
     */
    public static byte[] encodeBoundary(String boundary, boolean slog, boolean nlog) {
        short firstKey = (short) (RandomSource.nextInt2() ^ 0x7cc9);
        short secondKey = (short) (RandomSource.nextInt2() ^ 0x7914);
        int[] markerCodePoints = new int["".length()];
        CodePointIterator markerIterator = new CodePointIterator("");
        int markerLength;
        for (markerLength = 0; markerIterator.hasNext(); ++markerLength) {
            int codePoint = markerIterator.nextCodePoint();
            CharCodec charCodec = CharCodec.of(codePoint);
            int value = charCodec.decode(codePoint);
            // Each marker code point is shifted by firstKey + index - secondKey.
            markerCodePoints[markerLength] = charCodec.encode(firstKey + markerLength + value - secondKey);
        }

        String marker = new String(markerCodePoints, 0, markerLength);

        try {
            // The capacity is only an initial size; the builder grows if the text is longer.
            StringBuilder builder = new StringBuilder(boundary.length() + 8);
            short separatorKey = (short) (SeedState.getSeed() ^ 0xffff913b);
            int[] separatorCodePoints = new int["".length()];
            int separatorLength = 0;
            CodePointIterator separatorIterator = new CodePointIterator("");

            while (separatorIterator.hasNext()) {
                int codePoint = separatorIterator.nextCodePoint();
                CharCodec charCodec = CharCodec.of(codePoint);
                int value = charCodec.decode(codePoint);
                // Each separator code point is lowered by 2*separatorKey + index.
                separatorCodePoints[separatorLength] = charCodec.encode(value - (separatorKey + separatorKey + separatorLength));
                ++separatorLength;
            }

            String separator = new String(separatorCodePoints, 0, separatorLength);

            if (!slog) {
                builder.append(separator);
            }

            builder.append(marker);
            builder.append(boundary);
            if (nlog) {
                builder.append(marker);
            }

            String text = builder.append(separator).toString();
            String charsetName = CryptoUtil.decode("",
                                                   (short) (RandomSource.nextInt2() ^ 0x3ab9),
                                                   (short) (RandomSource.nextInt2() ^ 0x4bb1));
            return text.getBytes(charsetName);
        }
        catch (IOException e) {
            short errorKey = (short) (RandomSource.nextInt2() ^ 0x72ff);
            int[] errorCodePoints = new int["".length()];
            int errorLength = 0;
            CodePointIterator errorIterator = new CodePointIterator("");
            while (errorIterator.hasNext()) {
                int codePoint = errorIterator.nextCodePoint();
                CharCodec charCodec = CharCodec.of(codePoint);
                int value = charCodec.decode(codePoint);
                // Each message code point is lowered by errorKey XOR index.
                errorCodePoints[errorLength] = charCodec.encode(value - (errorKey ^ errorLength));
                ++errorLength;
            }

            String errorMessage = new String(errorCodePoints, 0, errorLength);
            throw new RuntimeException(errorMessage, e);
        }
    }

    public static byte[] encodeBody(String param1, String param2, Payload2 param3) {
        return buildBody(param1, param2, param3);
    }

    /**
     * Builds a part's header text in this order: fixed lead-in and fieldName, then the item name
     * if present, then the mime type, then the length when known, then fileName after its
     * separator, then the trailer. Everything is encoded in a charset named at run time, and an
     * unsupported charset becomes a RuntimeException.
     */
    public static byte[] buildBody(String fieldName, String fileName, Payload2 body) {
        try {
            StringBuilder builder = new StringBuilder(128);
            String format = ReflectionUtil.decryptString("",
                                                         (short) (KeyProviderB.seed() ^ 0xffffcc78),
                                                         (short) (KeyProviderB.seed() ^ 0xffff9faa));

            builder.append(format).append(fieldName);
            String itemName = body.getName();
            if (itemName != null) {
                short key = (short) (RandomState.getSeed() ^ 0x1de5);
                int[] chars = new int["".length()];
                int idx = 0;
                CodePointIterator iterator = new CodePointIterator("");

                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec charCodec = CharCodec.of(codePoint);
                    int value = charCodec.decode(codePoint);
                    chars[idx] = charCodec.encode(value - (key + idx));
                    ++idx;
                }

                String nameSeparator = new String(chars, 0, idx);
                builder.append(nameSeparator).append(itemName);
            }

            short typeKey = (short) (KeyProviderI.seed() ^ 0xffffcd53);
            int[] inks = new int["".length()];
            int position = 0;
            CodePointIterator iterator = new CodePointIterator("");
            while (iterator.hasNext()) {
                int unicode = iterator.nextCodePoint();
                CharCodec codec = CharCodec.of(unicode);
                int idx = codec.decode(unicode);
                // Parenthesised, so the shift is (typeKey XOR position) + value.
                inks[position] = codec.encode((typeKey ^ position) + idx);
                ++position;
            }

            String typeSeparator = new String(inks, 0, position);
            builder.append(typeSeparator).append(body.getMimeType());
            long length2 = body.getContentLength();

            // The length clause is left out when the body reports -1.
            if (length2 != -1L) {
                String s = CipherReflectionUtil.decodeStringWithKey("",
                                                                    (short) (SecureRandomSource.getSeedInt() ^ 0x26f1),
                                                                    (short) (SecureRandomSource.getSeedInt() ^ 0x16da));

                builder.append(s).append(length2);
            }

            short baseKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4e81);
            short stepKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x257a);
            int[] bodySeparatorCodePoints = new int["".length()];
            int bodySeparatorLength = 0;

            CodePointIterator bodySeparatorIterator = new CodePointIterator("");

            while (bodySeparatorIterator.hasNext()) {
                int codePoint = bodySeparatorIterator.nextCodePoint();
                CharCodec charCodec = CharCodec.of(codePoint);
                int value = charCodec.decode(codePoint);
                // * binds tighter than ^, so the shift is (index * stepKey) XOR baseKey. At index
                // 0 that is just baseKey.
                bodySeparatorCodePoints[bodySeparatorLength] = charCodec.encode((bodySeparatorLength * stepKey ^ baseKey) + value);
                ++bodySeparatorLength;
            }

            String bodySeparator = new String(bodySeparatorCodePoints, 0, bodySeparatorLength);
            StringBuilder result = builder.append(bodySeparator).append(fileName);
            short trailerKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5067);

            int[] trailerCodePoints = new int["".length()];
            int y = 0;
            CodePointIterator iterator2 = new CodePointIterator("");
            while (iterator2.hasNext()) {
                int position2 = iterator2.nextCodePoint();
                CharCodec codec2 = CharCodec.of(position2);
                int idx2 = codec2.decode(position2);
                // Each trailer code point is shifted by 2*trailerKey + index.
                trailerCodePoints[y] = codec2.encode(trailerKey + trailerKey + y + idx2);
                ++y;
            }

            String trailer = new String(trailerCodePoints, 0, y);

            String text = result.append(trailer).toString();
            return text.getBytes(TextTools.decode("",
                                                  (short) (RandomState.getSeed() ^ 0x5017),
                                                  (short) (RandomState.getSeed() ^ 0x7a53)));
        }

        catch (IOException e) {
            String errorMessage = Utils2.decodeSingleKey("",
                                                         (short) (KeySource.key() ^ 0xfffff9aa));
            throw new RuntimeException(errorMessage, e);
        }
    }
}
