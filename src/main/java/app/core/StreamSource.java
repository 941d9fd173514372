/*
 * Wraps a single InputStream, taken as given, built over a byte array or opened from a file. The
 * same stream goes to KeysetHandle2.fromStream for openReader or to EncryptedKeyset.fromStream for
 * openWriter.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamSource implements StreamPair {
    public final InputStream stream;

    public static StreamPair wrap(InputStream stream) {
        return new StreamSource(stream);
    }

    public static StreamPair wrapBytes(final byte[] data) {
        return new StreamSource(new ByteArrayInputStream(data));
    }

    public static StreamPair open(File file) throws IOException {
        // The file is opened at once, so a missing or unreadable file fails here with an
        // IOException; nothing in this class closes the stream.
        return new StreamSource(new FileInputStream(file));
    }

    public StreamSource(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public KeysetHandle2 openReader() throws IOException {
        return KeysetHandle2.fromStream(this.stream);
    }

    @Override
    public EncryptedKeyset openWriter() throws IOException {
        return EncryptedKeyset.fromStream(this.stream);
    }
}
