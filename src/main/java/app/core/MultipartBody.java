/*
 * Encodes a list of parts between boundary lines and reports its own content type and length.
 * writeOrMeasure serves both writeTo and contentLength: when writing, it sends every delimiter,
 * header and body to the sink; when counting, it writes only the framing into a scratch Buffer2
 * and adds each body's declared length. The measured length is cached in contentLength2, and
 * contentType2 joins the media type with the boundary. Several media type constants are parsed
 * once at class initialization.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A body made of several parts, each written with its own headers between boundary lines.
 */
public final class MultipartBody extends ByteSource3 {
    /**
     * Assigned in the static block below from text built at runtime with keys from
     * SeedSource.value().
     */
    public static final MediaType2 FIRST_MEDIA_TYPE;

    static {
        short key = (short) (SeedSource.value() ^ 0x2665);
        short step = (short) (SeedSource.value() ^ 0x492c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.of(c);
            codes[n] = codec.fromCode(codec.toCode(c) - (n * step ^ key));
            n++;
        }
        FIRST_MEDIA_TYPE = MediaType2.parse(new String(codes, 0, n));
    }

    public static final MediaType2 SECOND_MEDIA_TYPE = MediaType2.parse(CipherReflectionUtil.decodeStringWithXor("", (short) (MaskSource.value() ^ 0x532e)));
    public static final MediaType2 THIRD_MEDIA_TYPE = MediaType2.parse(ReflectionUtil.decryptString("", (short) (SeedSource.value() ^ 0x71d9), (short) (SeedSource.value() ^ 0x53c8)));
    public static final MediaType2 FOURTH_MEDIA_TYPE = MediaType2.parse(Utils2.decodeShifted("", (short) (ShiftSource.value() ^ 0xffff9ca1)));
    public static final MediaType2 FIFTH_MEDIA_TYPE = MediaType2.parse(AppUtils.decodeString("", (short) (OffsetSource.value() ^ 0xffffacd6)));
    public static final byte[] COLON_SPACE = new byte[]{58, 32};
    public static final byte[] CRLF = new byte[]{13, 10};
    public static final byte[] DASH_DASH = new byte[]{45, 45};
    public final ByteString3 boundary;
    public final MediaType2 mediaType;
    public final MediaType2 contentType2;
    public final List<Nullable2> parts;
    /**
     * -1 means not measured yet; contentLength() fills it in.
     */
    public long contentLength2 = -1L;

    public MultipartBody(ByteString3 boundary, MediaType2 mediaType, List<Nullable2> parts) {
        this.boundary = boundary;
        this.mediaType = mediaType;
        // The content type is the media type's text, then a separator built at runtime, then the
        // boundary text, parsed back into a MediaType2.
        this.contentType2 = MediaType2.parse(mediaType + CipherReflectionUtil.decodeStringWithKey("", (short) (OffsetSource.value() ^ 0xffffdf2a), (short) (OffsetSource.value() ^ 0xffffaf63)) + boundary.asString());
        this.parts = ByteCounts.immutableList(parts);
    }

    /**
     * Returns the MIME type of this body.
     */
    public MediaType2 getMediaType() {
        return mediaType;
    }

    /**
     * Returns the boundary string that spans this body.
     */
    public String getBoundary() {
        return boundary.asString();
    }

    /**
     * Returns the number of parts in this multipart body.
     */
    public int size() {
        return parts.size();
    }

    public List<Nullable2> getParts() {
        return parts;
    }

    public Nullable2 getPart(int index) {
        return parts.get(index);
    }

    @Override
    public MediaType2 contentType() {
        return contentType2;
    }

    @Override
    public long contentLength() throws IOException {
        // A cached length is returned directly, but a body with a part of unknown length measures
        // to -1, which is stored yet also reads as not measured, so every later call measures
        // again.
        long result = contentLength2;
        if (result != -1L) return result;
        return contentLength2 = writeOrMeasure(null, true);
    }

    @Override
    public void writeTo(BufferedByteSink sink) throws IOException {
        // Writing mode never returns early, so parts of unknown length are still written in full.
        writeOrMeasure(sink, false);
    }

    private long writeOrMeasure(@Nullable BufferedByteSink sink, boolean countBytes) throws IOException {
        long byteCount = 0L;

        Buffer2 byteCountBuffer = null;
        if (countBytes) {
            // In counting mode the sink argument is replaced, so framing bytes go into this buffer
            // and nothing reaches the caller's sink.
            sink = byteCountBuffer = new Buffer2();
        }

        // Each part starts with DASH_DASH, the boundary and CRLF, followed by its header lines.
        for (int p = 0, partCount = parts.size(); p < partCount; p++) {
            Nullable2 part = parts.get(p);
            Headers headers = part.headers;
            ByteSource3 body = part.body;

            sink.write(DASH_DASH);
            sink.writeByteString(boundary);
            sink.write(CRLF);

            // A part with null headers gets no header lines but is otherwise framed the same way.
            if (headers != null) {
                for (int h = 0, headerCount = headers.size(); h < headerCount; h++) {
                    sink.writeUtf8(headers.name(h))
                            .write(COLON_SPACE)
                            .writeUtf8(headers.value(h))
                            .write(CRLF);
                }
            }

            MediaType2 contentType = body.contentType();
            // A content-type line is written only when the body reports a type.
            if (contentType != null) {
                sink.writeUtf8(Utils2.decodeTriple("", (short) (SaltSource.value() ^ 0x4ffd)))
                        .writeUtf8(contentType.toString())
                        .write(CRLF);
            }

            long contentLength = body.contentLength();
            // When writing, an unknown length (-1) only omits the length line; when counting, it
            // makes the whole measurement give up.
            if (contentLength != -1) {
                // The label for the length line is built here at runtime, and the decimal length
                // follows it.
                short key = (short) (SaltSource.value() ^ 0x1a13);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int n = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharCodec codec = CharCodec.of(c);
                    int code = codec.toCode(c);
                    short[] keys = ShiftTable.KEYS;
                    codes[n] = codec.fromCode(code - (keys[n % keys.length] ^ key + n));
                    n++;
                }
                sink.writeUtf8(new String(codes, 0, n))
                        .writeDecimalLong(contentLength)
                        .write(CRLF);
            } else if (countBytes) {
                // We can't measure the body's size without the sizes of its components.
                byteCountBuffer.clear();
                return -1L;
            }

            // This CRLF ends the part's header block before its body.
            sink.write(CRLF);

            // Counting adds the declared length instead of writing the body; for two parts of 10
            // and 20 bytes, byteCount reaches 30 here and the framing bytes are added at the end.
            if (countBytes) {
                byteCount += contentLength;
            } else {
                body.writeTo(sink);
            }

            sink.write(CRLF);
        }

        // The closing delimiter has DASH_DASH on both sides of the boundary.
        sink.write(DASH_DASH);
        sink.writeByteString(boundary);
        sink.write(DASH_DASH);
        sink.write(CRLF);

        if (countBytes) {
            // Everything in the buffer is framing, so its size plus the body lengths gives the
            // total; clearing it discards the scratch bytes.
            byteCount += byteCountBuffer.size();
            byteCountBuffer.clear();
        }

        return byteCount;
    }

    /**
     * Appends a quoted-string to a StringBuilder.
     */
    public static StringBuilder appendQuoted(StringBuilder target, String key) {
        // Wraps the output in double quotes; a null key throws at key.length() after the opening
        // quote has been appended.
        target.append('"');
        for (int i = 0, len = key.length(); i < len; i++) {
            char ch = key.charAt(i);
            // Newline, carriage return and double quote are each replaced by text built at
            // runtime, and every other char is copied as it is.
            switch (ch) {
                case '\n':
                    target.append(TextTools.decodeWithKeyPair("", (short) (OffsetSource.value() ^ 0xffffd7b3), (short) (OffsetSource.value() ^ 0xfffffb56)));
                    break;
                case '\r': {
                    short shift = (short) (ShiftSource.value() ^ 0xfffff671);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int c = reader.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode(shift + shift + n + codec.toCode(c));
                        n++;
                    }
                    target.append(new String(codes, 0, n));
                    break;
                }
                case '"':
                    target.append(TextTools.decodeWithKeys("", (short) (PadSource.value() ^ 0x475c), (short) (PadSource.value() ^ 0x43bd)));
                    break;
                default:
                    target.append(ch);
                    break;
            }
        }
        target.append('"');
        return target;
    }
}
