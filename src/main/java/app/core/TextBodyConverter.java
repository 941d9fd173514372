/*
 * Converts message bodies to and from JSON text with a JsonCodec, using one charset for both
 * directions unless a body's content type names another. read opens the body stream with the
 * chosen charset, hands the reader to fromJson and closes it in finally, while write serializes to
 * a JSON string and encodes its bytes in the configured charset.
 */
package app.core;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

public class TextBodyConverter implements BodyConverter {

    public final JsonCodec serializer;
    public String charset;

    public TextBodyConverter(JsonCodec serializer) {
        // Without an explicit charset the default comes from decodeDefault.
        this(serializer, decodeDefault());
    }

    public TextBodyConverter(JsonCodec serializer, String charset) {
        this.serializer = serializer;
        this.charset = charset;
    }

    // Decodes the obfuscated default value
    private static String decodeDefault() {
        short s = (short) (SeedSource.current() ^ 0xffffca39);
        short s1 = (short) (SeedSource.current() ^ 0xffffbb2c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharTransform transform = CharTransform.of(c);
            codes[i] = transform.fromIndex((i * s1 ^ s) + transform.toIndex(c));
            i++;
        }
        return new String(codes, 0, i);
    }

    @Override
    public Object read(Body3 body, Type type) throws ServiceException2 {
        String charset = this.charset;
        if (body.contentType() != null) {
            // The content type may override the charset; when extractGroupOrDefault finds nothing,
            // the configured one is kept.
            charset = PatternExtractor.extractGroupOrDefault(body.contentType(), charset);
        }
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(body.inputStream(), charset);
            return this.serializer.fromJson(reader, type);
        } catch (IOException e) {
            throw new ServiceException2(e);
        } catch (JsonParseException e) {
            throw new ServiceException2(e);
        } finally {
            // A failure while closing is ignored so it cannot replace the result or the exception
            // already thrown.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public Payload2 write(Object object) {
        try {
            return new ByteArrayBody(this.serializer.toJson(object).getBytes(this.charset), this.charset);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is treated as impossible and raised as AssertionError
            // instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
