package app.core;

import java.io.InputStream;

/**
 * The reader that {@link BufferFactory} makes when {@code sun.misc.Unsafe} is available. It reads the format of
 * {@link JsonWriter2} and {@link UnsafeJsonWriter}.
 */
public class UnsafeJsonReader extends JsonReader2 {
    public UnsafeJsonReader() {
        super();
    }

    public UnsafeJsonReader(int bufferSize) {
        super(bufferSize);
    }

    public UnsafeJsonReader(byte[] buffer) {
        super(buffer);
    }

    public UnsafeJsonReader(byte[] buffer, int offset, int count) {
        super(buffer, offset, count);
    }

    public UnsafeJsonReader(InputStream inputStream) {
        super(inputStream);
    }

    public UnsafeJsonReader(InputStream inputStream, int bufferSize) {
        super(inputStream, bufferSize);
    }
}
