package app.core;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;

/**
 * Hybrid (ECIES) decryption with the recipient's private key, the inverse of {@link EciesHybridEncrypt}: the
 * ephemeral public point at the head of the ciphertext and the private key agree on the secret, HKDF gives the
 * symmetric key, and its AEAD decrypts the rest.
 */
public final class EciesHybridDecrypt implements Decrypter {
    private static final byte[] EMPTY_AAD = new byte[0];

    public final ECPrivateKey recipientPrivateKey;
    public final String hkdfHmacAlgo;
    public final byte[] hkdfSalt;
    public final PointFormat pointFormat;
    public final CipherFactory demHelper;

    public EciesHybridDecrypt(final ECPrivateKey recipientPrivateKey, final byte[] hkdfSalt, String hkdfHmacAlgo,
            PointFormat pointFormat, CipherFactory demHelper) throws GeneralSecurityException {
        KeyValidator.encodingSize(recipientPrivateKey.getParams().getCurve(), pointFormat);
        this.recipientPrivateKey = recipientPrivateKey;
        this.hkdfSalt = hkdfSalt;
        this.hkdfHmacAlgo = hkdfHmacAlgo;
        this.pointFormat = pointFormat;
        this.demHelper = demHelper;
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] contextInfo) throws GeneralSecurityException {
        int headerSize = KeyValidator.encodingSize(recipientPrivateKey.getParams().getCurve(), pointFormat);
        if (ciphertext.length < headerSize) {
            throw new GeneralSecurityException("");
        }
        byte[] kemBytes = Arrays.copyOf(ciphertext, headerSize);
        ECPoint ephemeralPoint = KeyValidator.decodePoint(recipientPrivateKey.getParams().getCurve(), pointFormat, kemBytes);
        ECPublicKey ephemeralPublicKey = (ECPublicKey) java.security.KeyFactory.getInstance("EC")
                .generatePublic(new ECPublicKeySpec(ephemeralPoint, recipientPrivateKey.getParams()));
        byte[] sharedSecret = KeyValidator.computeSharedSecret(recipientPrivateKey, ephemeralPublicKey);
        byte[] symmetricKey = Hkdf.deriveKey(kemBytes, sharedSecret, hkdfHmacAlgo, hkdfSalt, contextInfo,
                demHelper.blockSize());
        AeadCipher2 aead = demHelper.wrap(symmetricKey);
        return aead.decrypt(Arrays.copyOfRange(ciphertext, headerSize, ciphertext.length), EMPTY_AAD);
    }
}
