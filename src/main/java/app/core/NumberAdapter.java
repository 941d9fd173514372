/*
 * Reads a JSON number as a Number, turns a JSON null into null and rethrows a malformed number as
 * JsonWrapException; values are written back through writeNumber.
 */
package app.core;

import java.io.IOException;

public final class NumberAdapter extends JsonTypeAdapter<Number> {
    @Override
    public Number readValue(JsonReader3 in) throws IOException {
        if (in.peek() == JsonToken2.NULL) {
            in.nextNull();
            return null;
        }
        try {
            return in.nextNumber();
        } catch (NumberFormatException e) {
            throw new JsonWrapException(e);
        }
    }

    @Override
    public void writeValue(JsonWriter out, Number value) throws IOException {
        out.writeNumber(value);
    }
}
