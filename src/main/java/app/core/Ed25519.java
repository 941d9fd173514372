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

    /** The 64-byte signature of {@code message} by the private key whose 32-byte seed is {@code seed}. */
    public static byte[] sign(byte[] message, byte[] seed) throws GeneralSecurityException {
        if (seed.length != PUBLIC_KEY_LEN) {
            throw new GeneralSecurityException("");
        }
        java.security.PrivateKey key = KeyFactory.getInstance(NamedParameterSpec.ED25519.getName())
                .generatePrivate(new java.security.spec.EdECPrivateKeySpec(NamedParameterSpec.ED25519, seed));
        Signature signer = Signature.getInstance(NamedParameterSpec.ED25519.getName());
        signer.initSign(key);
        signer.update(message);
        return signer.sign();
    }

    /** A new key pair: its 32-byte seed and its 32-byte public key, in that order. */
    public static byte[][] newKeyPair() throws GeneralSecurityException {
        java.security.KeyPair pair = java.security.KeyPairGenerator.getInstance(NamedParameterSpec.ED25519.getName())
                .generateKeyPair();
        byte[] seed = ((java.security.interfaces.EdECPrivateKey) pair.getPrivate()).getBytes()
                .orElseThrow(() -> new GeneralSecurityException(""));
        EdECPoint point = ((java.security.interfaces.EdECPublicKey) pair.getPublic()).getPoint();
        byte[] bigEndianY = point.getY().toByteArray();
        byte[] publicKey = new byte[PUBLIC_KEY_LEN];
        for (int i = 0; i < bigEndianY.length && i < PUBLIC_KEY_LEN; i++) {
            publicKey[i] = bigEndianY[bigEndianY.length - 1 - i];
        }
        if (point.isXOdd()) {
            publicKey[PUBLIC_KEY_LEN - 1] |= (byte) 0x80;
        }
        return new byte[][] {seed, publicKey};
    }
}
