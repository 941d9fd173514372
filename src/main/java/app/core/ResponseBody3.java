/*
 * Represents a response body whose source, length and media type come from the subclass. Callers
 * read it as bytes, a string, an InputStream or a cached Reader; bytes and string close the source
 * when done. The static factories wrap an in-memory Buffer2 in a SourceResponseBody with the
 * buffer's size as the length.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;

import javax.annotation.Nullable;

public abstract class ResponseBody3 implements Closeable {
    @Nullable
    public Reader reader;

    public final InputStream byteStream() {
        return source().inputStream();
    }

    public final byte[] bytes() throws IOException {
        long contentLength = contentLength();
        // A known length above Integer.MAX_VALUE cannot fit in a byte array, so this fails before
        // anything is read.
        if (contentLength > 2147483647L) {
            String message = CipherReflectionUtil.decodeString("",
                    (short) (SecureRandomSource2.getFallbackInt() ^ 0xe86)) + contentLength;
            throw new IOException(message);
        }
        BufferedSource3 source = source();
        byte[] bytes;
        try {
            bytes = source.readByteArray();
        } finally {
            // The source is closed even when the read throws.
            ByteCounts.closeQuietly(source);
        }
        // A length of -1 means unknown and skips the check; otherwise a body shorter or longer
        // than declared fails with a message holding both sizes.
        if (contentLength != -1L && contentLength != bytes.length) {
            StringBuilder builder = new StringBuilder();
            short key = (short) (KeySource.key() ^ 0xffff8097);
            short offset = (short) (KeySource.key() ^ 0xffff9d4f);
            int[] chars = new int["".length()];
            CodePointIterator it = new CodePointIterator("");
            int count = 0;
            while (it.hasNextCodePoint()) {
                int cp = it.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                chars[count] = codec.encode(key + count + codec.decode(cp) - offset);
                count++;
            }
            StringBuilder messageBuilder = builder.append(new String(chars, 0, count)).append(contentLength)
                    .append(TextTools.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x190b)))
                    .append(bytes.length);
            short suffixKey = (short) (RandomState.getSeed() ^ 0x4be2);
            short suffixStep = (short) (RandomState.getSeed() ^ 0x7d49);
            int[] suffixChars = new int["".length()];
            CodePointIterator suffixIt = new CodePointIterator("");
            int suffixCount = 0;
            while (suffixIt.hasNextCodePoint()) {
                int cp = suffixIt.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(cp);
                suffixChars[suffixCount] = codec.encode(codec.decode(cp) - (suffixCount * suffixStep ^ suffixKey));
                suffixCount++;
            }
            String message = messageBuilder.append(new String(suffixChars, 0, suffixCount)).toString();
            throw new IOException(message);
        }
        return bytes;
    }

    public final Reader charStream() {
        Reader r = reader;
        if (r == null) {
            // Decodes with the charset from the content type, or the default when there is none.
            r = new CharsetSourceReader(source(), charset());
            reader = r;
        }
        return r;
    }

    public final String string() throws IOException {
        BufferedSource3 source = source();
        try {
            // The charset used is the one ByteCounts.bomAwareCharset picks from the source and the
            // declared charset.
            return source.readString(ByteCounts.bomAwareCharset(source, charset()));
        } finally {
            ByteCounts.closeQuietly(source);
        }
    }

    private Charset charset() {
        MediaType2 mediaType = contentType();
        // A missing content type falls back to ByteCounts.DEFAULT_CHARSET, which is also handed to
        // the type as its own fallback.
        return mediaType != null ? mediaType.getCharsetOrDefault(ByteCounts.DEFAULT_CHARSET) : ByteCounts.DEFAULT_CHARSET;
    }

    @Override
    public void close() {
        ByteCounts.closeQuietly(source());
    }

    public static ResponseBody3 createFromString(@Nullable MediaType2 type, String content) {
        Charset charset = ByteCounts.DEFAULT_CHARSET;
        // When the type names no charset, the default charset is used and the type is replaced by
        // one re-parsed from the type's text with a suffix appended, so the returned body carries
        // that rebuilt type.
        if (type != null) {
            charset = type.getCharset();
            if (charset == null) {
                charset = ByteCounts.DEFAULT_CHARSET;
                StringBuilder builder = new StringBuilder().append(type);
                short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6a39);
                int[] chars = new int["".length()];
                CodePointIterator it = new CodePointIterator("");
                int count = 0;
                while (it.hasNextCodePoint()) {
                    int cp = it.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(cp);
                    chars[count] = codec.encode(key + key + key + count + codec.decode(cp));
                    count++;
                }
                type = MediaType2.tryParse(builder.append(new String(chars, 0, count)).toString());
            }
        }
        // The length passed on is the encoded byte count, which can differ from content.length()
        // when characters take more than one byte.
        Buffer2 buffer = new Buffer2().writeString(content, charset);
        return createFromSource(type, buffer.size(), buffer);
    }

    public static ResponseBody3 createFromBytes(@Nullable MediaType2 type, byte[] content) {
        Buffer2 buffer = new Buffer2().write(content);
        // The array's length becomes the declared content length.
        return createFromSource(type, content.length, buffer);
    }

    public static ResponseBody3 createFromByteString(@Nullable MediaType2 type, ByteString3 content) {
        Buffer2 buffer = new Buffer2().write(content);
        return createFromSource(type, content.size(), buffer);
    }

    public static ResponseBody3 createFromSource(@Nullable MediaType2 type, long contentLength, BufferedSource3 source) {
        // A null source fails here with a NullPointerException instead of at first read.
        Objects.requireNonNull(source, TextCipher.decode("", (short) (RandomSource.nextInt2() ^ 0x10e1)));
        return new SourceResponseBody(type, contentLength, source);
    }

    /**
     * May be -1 when unknown, which bytes treats as skipping the size check.
     */
    public abstract long contentLength();

    public abstract BufferedSource3 source();

    @Nullable
    public abstract MediaType2 contentType();
}
