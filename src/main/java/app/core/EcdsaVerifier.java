package app.core;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;

/** Checks ECDSA signatures, in DER or IEEE P1363 form, with a public key (the counterpart of {@link EcdsaSigner}). */
public final class EcdsaVerifier implements SignatureVerifier {
    public final ECPublicKey publicKey;
    public final String hashName;
    public final SignatureEncoding encoding;

    public EcdsaVerifier(final ECPublicKey pub, HashAlgorithm hash, SignatureEncoding encoding)
            throws GeneralSecurityException {
        this.publicKey = pub;
        this.hashName = HashFormatter.toHashString(hash);
        this.encoding = encoding;
    }

    @Override
    public void verify(final byte[] signature, final byte[] data) throws GeneralSecurityException {
        byte[] derSignature = signature;
        if (encoding == SignatureEncoding.IEEE_P1363) {
            int curveBytes = KeyValidator.curveByteLength(publicKey.getParams().getCurve());
            if (signature.length != 2 * curveBytes) {
                throw new GeneralSecurityException("");
            }
            derSignature = KeyValidator.toDer(signature);
        }
        Signature verifier = EngineFactory.signatureFactory.newEngine(hashName);
        verifier.initVerify(publicKey);
        verifier.update(data);
        boolean verified = false;
        try {
            verified = verifier.verify(derSignature);
        } catch (RuntimeException | java.security.SignatureException e) {
            verified = false;
        }
        if (!verified) {
            throw new GeneralSecurityException("");
        }
    }
}
