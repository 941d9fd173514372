/*
 * Reads and writes a StringBuilder as a JSON string, with JSON null standing for a null builder.
 */
package app.core;

import java.io.IOException;

public final class StringBuilderAdapter2 extends JsonTypeAdapter<StringBuilder> {
    @Override
    public StringBuilder readValue(JsonReader3 in) throws IOException {
        // A JSON null is consumed before returning null, so the reader moves past it.
        if (in.peek() == JsonToken2.NULL) {
            in.nextNull();
            return null;
        }
        return new StringBuilder(in.nextString());
    }

    @Override
    public void writeValue(JsonWriter out, StringBuilder value) throws IOException {
        // Writes the builder's current text, or passes null on when there is no builder.
        out.value(value == null ? null : value.toString());
    }
}
