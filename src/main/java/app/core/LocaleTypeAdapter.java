/*
 * Converts Locale values to and from JSON strings. Reading consumes a JSON null as a null Locale.
 * Otherwise it splits the string into at most three tokens (language, country and variant) and
 * picks the Locale constructor that matches how many were found. Writing emits the locale's
 * toString() form.
 */
package app.core;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

public final class LocaleTypeAdapter
extends JsonTypeAdapter<Locale> {
    @Override
    public Locale readValue(JsonReader3 jsonReader3) throws IOException {
        // A JSON null is consumed here, so the reader ends up past the token and the result is a
        // null Locale.
        if (jsonReader3.peek() == JsonToken2.NULL) {
            jsonReader3.nextNull();
            return null;
        }
        String value = jsonReader3.nextString();
        short key = (short)(RandomState.getSeed() ^ 0x59DF);
        // The tokenizer's delimiter set is built at runtime: each code point of the literal is
        // shifted down by three times the key plus its index.
        int[] codePoints = new int[";".length()];
        int count = 0;
        CodePointIterator codePointIterator = new CodePointIterator(";");
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec charCodec = CharCodec.of(codePoint);
            int code = charCodec.codeOffset(codePoint);
            codePoints[count] = charCodec.toChar(code - (key + key + key + count));
            count++;
        }
        String delimiters = new String(codePoints, 0, count);
        // Only the first three tokens are read; any further tokens are ignored.
        StringTokenizer stringTokenizer = new StringTokenizer(value, delimiters);
        String language;
        if (stringTokenizer.hasMoreElements()) {
            language = stringTokenizer.nextToken();
        } else {
            language = null;
        }
        String country;
        if (stringTokenizer.hasMoreElements()) {
            country = stringTokenizer.nextToken();
        } else {
            country = null;
        }
        String variant = null;
        if (stringTokenizer.hasMoreElements()) {
            variant = stringTokenizer.nextToken();
        }
        // With one token, the one-argument constructor is used; two tokens use the
        // language-country form, and three use the full form.
        if (country == null && variant == null) {
            return new Locale(language);
        }
        if (variant == null) {
            return new Locale(language, country);
        }
        return new Locale(language, country, variant);
    }

    @Override
    public void writeValue(JsonWriter jsonWriter, Locale locale) throws IOException {
        // A null locale is passed to the writer as null rather than as a string.
        jsonWriter.value(locale == null ? null : locale.toString());
    }
}
