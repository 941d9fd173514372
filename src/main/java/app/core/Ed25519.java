package app.core;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.EdECPoint;
import java.security.spec.EdECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.NamedParameterSpec;

/**
 * Ed25519 signature verification (RFC 8032) for {@link Ed25519Verifier}, done by the Java platform's EdDSA
 * provider: the 32-byte public key is the little-endian y coordinate with the sign of x in its top bit.
 */
public final class Ed25519 {
    public static final int PUBLIC_KEY_LEN = 32;
    public static final int SIGNATURE_LEN = 64;

    private Ed25519() {
    }

    public static boolean verify(byte[] message, byte[] signature, byte[] publicKey) throws GeneralSecurityException {
        if (signature.length != SIGNATURE_LEN || publicKey.length != PUBLIC_KEY_LEN) {
            return false;
        }
        byte[] bigEndianY = new byte[PUBLIC_KEY_LEN];
        for (int i = 0; i < PUBLIC_KEY_LEN; i++) {
            bigEndianY[i] = publicKey[PUBLIC_KEY_LEN - 1 - i];
        }
        boolean xOdd = (bigEndianY[0] & 0x80) != 0;
        bigEndianY[0] &= 0x7f;
        PublicKey key;
        try {
            key = KeyFactory.getInstance(NamedParameterSpec.ED25519.getName()).generatePublic(
                    new EdECPublicKeySpec(NamedParameterSpec.ED25519, new EdECPoint(xOdd, new BigInteger(1, bigEndianY))));
        } catch (InvalidKeySpecException e) {
            return false;
        }
        Signature verifier = Signature.getInstance(NamedParameterSpec.ED25519.getName());
        verifier.initVerify(key);
        verifier.update(message);
        try {
            return verifier.verify(signature);
        } catch (java.security.SignatureException e) {
            return false;
        }
    }
}
