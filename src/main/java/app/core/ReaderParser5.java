/*
 * Parses one JSON value from a String or Reader into a JsonElement. parse rejects input that has
 * tokens left after a non-null value, and maps reader failures to JsonWrapException or
 * ProcessingException. parseValue runs the parse leniently and restores the reader's leniency
 * afterwards.
 */
package app.core;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

public final class ReaderParser5 {
    public JsonElement parse(String json) throws JsonWrapException {
        return parse(new StringReader(json));
    }

    public JsonElement parse(Reader json) throws ProcessingException, JsonWrapException {
        try {
            JsonReader3 jsonReader = new JsonReader3(json);
            JsonElement element = parseValue(jsonReader);
            // Trailing content is checked only when the value is not JSON null, so a null value
            // followed by more tokens is returned without error.
            if (!element.isJsonNull() && jsonReader.peek() != JsonToken2.END_DOCUMENT) {
                throw new JsonWrapException(TextTools.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x660)));
            }
            return element;
        } catch (CodecIOException cio) {
            throw new JsonWrapException(cio);
        } catch (IOException e) {
            throw new ProcessingException(e);
        } catch (NumberFormatException e) {
            throw new JsonWrapException(e);
        }
    }

    public JsonElement parseValue(JsonReader3 jsonReader) throws ProcessingException, JsonWrapException {
        short key = (short) (KeyProviderP.getSeed() ^ 0x39b0);
        int[] chars = new int["".length()];
        // Rebuild the message suffix one code point at a time.
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            chars[count] = shifter.fromValue(key + key + key + count + shifter.toValue(codePoint));
            count++;
        }
        String suffix = new String(chars, 0, count);
        String prefix = CryptoUtil2.decodeOffsetString("",
                (short) (SeedState.getSeed() ^ 0xffffcd86), (short) (SeedState.getSeed() ^ 0xffffe517));
        // The caller's leniency is saved and restored in finally, so the forced lenient mode does
        // not outlast this call, even when parsing throws.
        boolean lenient = jsonReader.isLenient();
        jsonReader.setLenient(true);
        try {
            return JsonStreams.parse(jsonReader);
        } catch (StackOverflowError e) {
            throw new app.core.JsonParseException(prefix + jsonReader + suffix, e);
        } catch (OutOfMemoryError e) {
            throw new app.core.JsonParseException(prefix + jsonReader + suffix, e);
        } finally {
            jsonReader.setLenient(lenient);
        }
    }
}
