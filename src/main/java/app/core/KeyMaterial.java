/*
 * Holds a KEM key and a symmetric key, each wrapped with ByteArray.wrap. Each getter returns null
 * when its field is null and otherwise returns the result of copyBytes().
 */
package app.core;

public final class KeyMaterial {
    public final ByteArray kemKey;
    public final ByteArray symmetricKey;

    public KeyMaterial(final byte[] kemBytes, final byte[] symmetricKey) {
        this.kemKey = ByteArray.wrap(kemBytes);
        this.symmetricKey = ByteArray.wrap(symmetricKey);
    }

    public byte[] getKemKey() {
        ByteArray byteArray = this.kemKey;
        if (byteArray == null) {
            return null;
        }
        return byteArray.copyBytes();
    }

    public byte[] getSymmetricKey() {
        ByteArray byteArray = this.symmetricKey;
        if (byteArray == null) {
            return null;
        }
        return byteArray.copyBytes();
    }
}
