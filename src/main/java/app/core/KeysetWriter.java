/*
 * Message sink that writes the serialized bytes of a keyset handle or an encrypted keyset to an
 * output stream. The stream is either supplied by the caller or a new FileOutputStream.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class KeysetWriter implements MessageSink {
    public final OutputStream stream;

    public KeysetWriter(OutputStream stream) {
        this.stream = stream;
    }

    public static MessageSink forStream(OutputStream stream) {
        return new KeysetWriter(stream);
    }

    /**
     * The file is opened here. This class never flushes or closes the stream, so whoever holds the
     * sink must do that.
     */
    public static MessageSink forFile(File file) throws IOException {
        return new KeysetWriter(new FileOutputStream(file));
    }

    @Override
    public void handleResponse(KeysetHandle2 keysetHandle) throws IOException {
        // Writes the bytes in one call with no length prefix, so consecutive writes are not
        // delimited.
        this.stream.write(keysetHandle.serialize());
    }

    @Override
    public void handleRequest(EncryptedKeyset encryptedKeyset) throws IOException {
        this.stream.write(encryptedKeyset.serialize());
    }
}
