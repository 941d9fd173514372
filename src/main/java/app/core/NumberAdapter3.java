/*
 * Reads a JSON number, or consumes the token and returns null when the next token is NULL; writes
 * numbers through writeNumber.
 */
package app.core;

import java.io.IOException;

public final class NumberAdapter3 extends JsonTypeAdapter<Number> {
    @Override
    public Number readValue(JsonReader3 reader) throws IOException {
        if (reader.peek() == JsonToken2.NULL) {
            reader.nextNull();
            return null;
        }
        return reader.nextNumber();
    }

    @Override
    public void writeValue(JsonWriter out, Number obj) throws IOException {
        out.writeNumber(obj);
    }
}
