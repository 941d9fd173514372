/*
 * Converts JSON numbers to and from Float, and JSON null maps to Java null in both directions.
 */
package app.core;

import java.io.IOException;

public class FloatTypeAdapter extends JsonTypeAdapter<Number> {

    public final JsonCodec codec;

    public FloatTypeAdapter(JsonCodec codec) {
        this.codec = codec;
    }

    @Override
    public Float readValue(JsonReader3 in) throws IOException {
        if (in.peek() == JsonToken2.NULL) {
            in.nextNull();
            return null;
        }
        // Reads a double and narrows it, so values beyond float range become infinity and extra
        // precision is rounded away.
        return (float) in.nextDouble();
    }

    @Override
    public void writeValue(JsonWriter JsonWriter, Number value) throws IOException {
        if (value == null) {
            JsonWriter.nullValue();
            return;
        }
        float floatValue = value.floatValue();
        // The check runs on the float-narrowed value, but the original Number is what gets
        // written.
        JsonCodec.validateDouble(codec, floatValue);
        JsonWriter.value(value);
    }
}
