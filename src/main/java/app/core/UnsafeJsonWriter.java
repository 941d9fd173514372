package app.core;

import java.io.OutputStream;

/**
 * The writer that {@link BufferFactory} makes when {@code sun.misc.Unsafe} is available. It writes the same format
 * as {@link JsonWriter2}, so that what it writes is read by {@link UnsafeJsonReader} and {@link JsonReader2} alike.
 */
public class UnsafeJsonWriter extends JsonWriter2 {
    public UnsafeJsonWriter() {
        super();
    }

    public UnsafeJsonWriter(int bufferSize) {
        super(bufferSize);
    }

    public UnsafeJsonWriter(int bufferSize, int maxBufferSize) {
        super(bufferSize, maxBufferSize);
    }

    public UnsafeJsonWriter(byte[] buffer) {
        super(buffer);
    }

    public UnsafeJsonWriter(byte[] buffer, int maxBufferSize) {
        super(buffer, maxBufferSize);
    }

    public UnsafeJsonWriter(OutputStream outputStream) {
        super(outputStream);
    }

    public UnsafeJsonWriter(OutputStream outputStream, int bufferSize) {
        super(outputStream, bufferSize);
    }
}
