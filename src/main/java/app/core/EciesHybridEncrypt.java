package app.core;

import java.security.GeneralSecurityException;
import java.security.interfaces.ECPublicKey;

/**
 * Hybrid (ECIES) encryption to a recipient's public key: an ephemeral key agreement ({@link EciesKeyAgreement}) and
 * HKDF give a symmetric key, whose AEAD ({@link CipherFactory}) encrypts the plaintext; the ciphertext is the
 * encoded ephemeral public point followed by the AEAD ciphertext. The context information binds the key derivation.
 */
public final class EciesHybridEncrypt implements MacFunction {
    private static final byte[] EMPTY_AAD = new byte[0];

    public final EciesKeyAgreement senderKem;
    public final String hkdfHmacAlgo;
    public final byte[] hkdfSalt;
    public final PointFormat pointFormat;
    public final CipherFactory demHelper;

    public EciesHybridEncrypt(final ECPublicKey recipientPublicKey, final byte[] hkdfSalt, String hkdfHmacAlgo,
            PointFormat pointFormat, CipherFactory demHelper) throws GeneralSecurityException {
        KeyValidator.encodingSize(recipientPublicKey.getParams().getCurve(), pointFormat);
        this.senderKem = new EciesKeyAgreement(recipientPublicKey);
        this.hkdfSalt = hkdfSalt;
        this.hkdfHmacAlgo = hkdfHmacAlgo;
        this.pointFormat = pointFormat;
        this.demHelper = demHelper;
    }

    @Override
    public byte[] compute(final byte[] plaintext, final byte[] contextInfo) throws GeneralSecurityException {
        KeyMaterial kemKey = senderKem.encapsulate(hkdfHmacAlgo, hkdfSalt, contextInfo, demHelper.blockSize(), pointFormat);
        AeadCipher2 aead = demHelper.wrap(kemKey.getSymmetricKey());
        byte[] ciphertext = aead.encrypt(plaintext, EMPTY_AAD);
        return ByteUtils2.concat(kemKey.getKemKey(), ciphertext);
    }
}
