package app.core;

import java.io.OutputStream;

/**
 * The writer that {@link EncryptedSerializer} gives its delegate: writes to the cipher stream and does not close it
 * (the serializer closes the cipher stream itself, without closing the output under it).
 */
public class CipherJsonWriter extends JsonWriter2 {
    public final EncryptedSerializer owner;

    public CipherJsonWriter(EncryptedSerializer owner, OutputStream outputStream, int bufferSize) {
        super(outputStream, bufferSize);
        this.owner = owner;
    }

    @Override
    public void close() throws DetailedException {
        // the cipher stream is closed by the serializer
    }
}
