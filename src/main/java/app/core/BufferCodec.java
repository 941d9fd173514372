/*
 * Declares a factory for JSON readers and writers over internal buffers, input or output streams,
 * and byte arrays. Each create method is a default that passes its arguments unchanged to the
 * matching abstract new method. An implementation therefore supplies only configure and the new
 * variants, and callers may use either name. attachContext likewise only forwards to configure.
 */
package app.core;

import java.io.InputStream;
import java.io.OutputStream;

public interface BufferCodec {

    /**
     * Forwards to configure. Overriding it changes only calls made through attachContext, not
     * direct calls to configure.
     */
    default void attachContext(AdapterContext context) {
        configure(context);
    }

    void configure(AdapterContext context);

    default JsonReader2 createReader() {
        return newReader();
    }

    JsonReader2 newReader();

    /**
     * bufferSize is passed through without any range check, so limits on it are up to the
     * implementation of newReader.
     */
    default JsonReader2 createReader(int bufferSize) {
        return newReader(bufferSize);
    }

    JsonReader2 newReader(int bufferSize);

    default JsonReader2 createReader(InputStream source) {
        return newReader(source);
    }

    JsonReader2 newReader(InputStream source);

    default JsonReader2 createReader(InputStream source, int bufferSize) {
        return newReader(source, bufferSize);
    }

    JsonReader2 newReader(InputStream source, int bufferSize);

    default JsonReader2 createReader(byte[] source) {
        return newReader(source);
    }

    JsonReader2 newReader(byte[] source);

    /**
     * offset and length go straight to newReader. Checking that they lie inside source is left to
     * the implementation.
     */
    default JsonReader2 createReader(byte[] source, int offset, int length) {
        return newReader(source, offset, length);
    }

    JsonReader2 newReader(byte[] source, int offset, int length);

    default JsonWriter2 createWriter() {
        return newWriter();
    }

    JsonWriter2 newWriter();

    default JsonWriter2 createWriter(int bufferSize) {
        return newWriter(bufferSize);
    }

    JsonWriter2 newWriter(int bufferSize);

    /**
     * Both sizes are forwarded in the same order: bufferSize first, then chunkSize.
     */
    default JsonWriter2 createWriter(int bufferSize, int chunkSize) {
        return newWriter(bufferSize, chunkSize);
    }

    JsonWriter2 newWriter(int bufferSize, int chunkSize);

    default JsonWriter2 createWriter(OutputStream stream) {
        return newWriter(stream);
    }

    JsonWriter2 newWriter(OutputStream stream);

    default JsonWriter2 createWriter(OutputStream stream, int chunkSize) {
        return newWriter(stream, chunkSize);
    }

    JsonWriter2 newWriter(OutputStream stream, int chunkSize);

    default JsonWriter2 createWriter(byte[] data) {
        return newWriter(data);
    }

    JsonWriter2 newWriter(byte[] data);

    default JsonWriter2 createWriter(byte[] data, int chunkSize) {
        return newWriter(data, chunkSize);
    }

    JsonWriter2 newWriter(byte[] data, int chunkSize);
}
