/*
 * Builds body sources from a string, a byte range, a file or a ByteString3, each tagged with an
 * optional media type; subclasses supply contentType and writeTo. fromString encodes text with a
 * charset taken from the media type, then goes through fromBytes into fromBytesRange, which checks
 * the range before wrapping it. contentLength returns -1 unless a subclass overrides it.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import javax.annotation.Nullable;

public abstract class ByteSource3 {
    public static app.core.ByteSource3 fromString(@Nullable app.core.MediaType2 contentType, String content) {
        // With no media type the default charset is used and the type stays null.
        Charset encoding = ByteCounts.DEFAULT_CHARSET;
        if (contentType != null) {
            encoding = contentType.getCharset();
            // A media type without a charset gets the default charset, and the type is rebuilt by
            // appending a computed suffix to its string form and parsing it again.
            if (encoding == null) {
                encoding = ByteCounts.DEFAULT_CHARSET;
                StringBuilder builder = new StringBuilder().append(contentType);
                // Both keys come from the shared seed; each output code point is the input code
                // point minus (first + i) plus second.
                short first = (short)(RandomState.getSeed()^0x2ffe);
                short second = (short)(RandomState.getSeed()^0x6f82);
                // decode the obfuscated suffix
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[i] = codec.encode(codec.decode(codePoint) - (first + i) + second);
                    i++;
                }
                // The reparsed type from tryParse replaces the caller's type for the returned
                // source.
                contentType = MediaType2.tryParse(builder.append(new String(chars, 0, i)).toString());
            }
        }
        return fromBytes(contentType, content.getBytes(encoding));
    }

    public static app.core.ByteSource3 fromSource(final @Nullable app.core.MediaType2 contentType, final ByteString3 source) {
        return new StreamingBody(contentType, source);
    }

    public static app.core.ByteSource3 fromBytes(@Nullable final app.core.MediaType2 contentType, final byte[] content) {
        // A null array fails here on content.length with a NullPointerException, before the named
        // null check in fromBytesRange.
        return fromBytesRange(contentType, content, 0, content.length);
    }

    public static app.core.ByteSource3 fromBytesRange(@Nullable app.core.MediaType2 contentType, final byte[] bytes, int offset, int length) {
        // Each message code point is first + i + the input code point + second.
        short first = (short)(RandomSource.nextInt2()^0x6614);
        short second = (short)(RandomSource.nextInt2()^0xa0d);
        // decode the obfuscated message
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[i] = codec.encode(first + i + codec.decode(codePoint) + second);
            i++;
        }
        // Gives a null array a NullPointerException with the computed message.
        Objects.requireNonNull(bytes, new String(chars, 0, i));
        // The offset and length are checked against the array size before the array is wrapped.
        ByteCounts.checkBounds(bytes.length, offset, length);
        return new ByteArrayWritable(contentType, length, bytes, offset);
    }

    public static app.core.ByteSource3 fromFile(@Nullable app.core.MediaType2 contentType, File file) {
        short key = (short)(KeyState.getKey()^0xffffcb67);
        // decode the obfuscated message
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyTable.KEYS;
            // Because + binds tighter than ^, each table key is XORed with (key + i), and that
            // result is subtracted from the code point.
            chars[i] = codec.encode(value - (keys[i % keys.length] ^ key + i));
            i++;
        }
        // Gives a null file a NullPointerException with the computed message.
        Objects.requireNonNull(file, new String(chars, 0, i));
        return new FileByteSource2(contentType, file);
    }

    public abstract @Nullable
    MediaType2 contentType();

    public long contentLength() throws IOException {
        return -1;
    }

    public abstract void writeTo(BufferedByteSink sink) throws IOException;
}
