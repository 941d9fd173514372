package app.core;

/** A signing certificate held as its bytes. */
public final class SecretBlob extends ITokenService {
    public final byte[] bytes;

    public SecretBlob(byte[] bytes) {
        super(bytes);
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return bytes;
    }
}
