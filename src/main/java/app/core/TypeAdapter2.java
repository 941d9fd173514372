package app.core;

import java.io.IOException;

/** A {@link JsonTypeAdapter} whose subclasses write with {@code write(JsonWriter, T)}. */
public abstract class TypeAdapter2<T> extends JsonTypeAdapter<T> {
    public abstract void write(JsonWriter out, T value) throws IOException;

    @Override
    public void writeValue(JsonWriter out, T value) throws IOException {
        write(out, value);
    }
}
