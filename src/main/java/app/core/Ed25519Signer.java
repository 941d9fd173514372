package app.core;

import java.security.GeneralSecurityException;

/** Signs data with an Ed25519 private key (its 32-byte seed); {@link Ed25519Verifier} checks the signatures. */
public final class Ed25519Signer implements Decryptor {
    public static final int SECRET_KEY_LEN = 32;

    public final ByteArray privateKey;

    public Ed25519Signer(final byte[] seed) {
        if (seed.length != SECRET_KEY_LEN) {
            throw new IllegalArgumentException("");
        }
        this.privateKey = ByteArray.wrap(seed);
    }

    @Override
    public byte[] decrypt(final byte[] data) throws GeneralSecurityException {
        return Ed25519.sign(data, privateKey.copyBytes());
    }
}
