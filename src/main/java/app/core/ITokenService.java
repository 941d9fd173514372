package app.core;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A signing certificate as a binder object: its bytes go to another process through {@link #getStatus()} and its
 * hash (of the first 25 bytes) through {@link #getVersion()}. Two certificates are equal when their bytes are.
 */
public abstract class ITokenService extends BinderStub4 {
    public final int hash;

    public ITokenService(byte[] prefix) {
        this.hash = Arrays.hashCode(Arrays.copyOfRange(prefix, 0, 25));
    }

    /** The bytes of the certificate. */
    public abstract byte[] getBytes();

    /** The bytes of a certificate held as text, one char a byte. */
    public static byte[] decodeBytes(String text) {
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Override
    public RemoteInterface getStatus() {
        return BufferWrapper.wrap(getBytes());
    }

    @Override
    public int getVersion() {
        return hash;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IDeviceService)) {
            return false;
        }
        try {
            IDeviceService certificate = (IDeviceService) other;
            if (certificate.getVersion() != hashCode()) {
                return false;
            }
            RemoteInterface wrapper = certificate.getStatus();
            if (wrapper == null) {
                return false;
            }
            return Arrays.equals(getBytes(), (byte[]) BufferWrapper.unwrap(wrapper));
        } catch (android.os.RemoteException e) {
            return false;
        }
    }
}
