/*
 * Wraps another JsonTypeAdapter and handles JSON null itself. A null value is written as JSON
 * null, and a null token is consumed and returned as null. Every other value or token goes to the
 * delegate.
 */
package app.core;

import java.io.IOException;

public class NullSafeAdapter extends JsonTypeAdapter {
    public final JsonTypeAdapter delegate;

    public NullSafeAdapter(JsonTypeAdapter delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public void writeValue(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.writeValue(writer, value);
        }
    }

    @Override
    public Object readValue(JsonReader3 reader) throws IOException {
        JsonToken2 token = reader.peek();
        if (token == JsonToken2.NULL) {
            // The null token must be consumed before returning, or the reader would stay on it for
            // the next read.
            reader.nextNull();
            return null;
        }
        return delegate.readValue(reader);
    }
}
