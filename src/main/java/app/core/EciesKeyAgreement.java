/*
 * Performs the sender side of an ECIES key encapsulation. Each call generates a fresh ephemeral
 * key pair on the recipient key's curve parameters, computes the ECDH shared secret with the
 * recipient public key, encodes the ephemeral public point in the requested format, and derives a
 * symmetric key of the requested size from both through HKDF. The encoded point and the derived
 * key are returned together in one KeyMaterial.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

/**
 * The ECIES key agreement primitive (low level).
 *
 */
public final class EciesKeyAgreement {

    public EciesKeyAgreement(final ECPublicKey recipientPublicKey) {
        this.recipientKey = recipientPublicKey;
    }

    public KeyMaterial encapsulate(
        String hmacAlgo, final byte[] hkdfSalt, final byte[] hkdfInfo, int keySizeInBytes,
        PointFormat pointFormat)
            throws GeneralSecurityException {
        KeyPair keyPair = KeyValidator.generateKeyPair(recipientKey.getParams());
        ECPublicKey ephemeralPublicKey = (ECPublicKey) keyPair.getPublic();
        ECPrivateKey ephemeralPrivateKey = (ECPrivateKey) keyPair.getPrivate();

        byte[] sharedSecret = KeyValidator.computeSharedSecret(ephemeralPrivateKey, recipientKey);
        byte[] ungarbledKemBytes =
            KeyValidator.encodePoint(
                ephemeralPublicKey.getParams().getCurve(),
                pointFormat,
                ephemeralPublicKey.getW());
        byte[] symmetricKeyValue =
            Hkdf.deriveKey(
                ungarbledKemBytes,
                sharedSecret,
                hmacAlgo,
                hkdfSalt,
                hkdfInfo,
                keySizeInBytes);

        return new KeyMaterial(ungarbledKemBytes, symmetricKeyValue);
    }

    public ECPublicKey recipientKey;
}
