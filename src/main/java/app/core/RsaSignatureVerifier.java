/*
 * Checks an RSA signature over data with a public key, using an algorithm name derived from the
 * hash at construction. Each verify call gets a fresh Signature engine from EngineFactory, so no
 * engine state carries over between calls. A false result and a RuntimeException from the engine
 * are treated alike: both end in a GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;

public final class RsaSignatureVerifier implements SignatureVerifier {
    public final String algorithm;
    public final RSAPublicKey publicKey;

    public RsaSignatureVerifier(final RSAPublicKey pubKey, HashAlgorithm hash) throws GeneralSecurityException {
        publicKey = pubKey;
        algorithm = HashFormatter.toHashLabel(hash);
    }

    @Override
    public void verify(final byte[] signature, final byte[] data) throws GeneralSecurityException {
        Signature sig = EngineFactory.signatureFactory.newEngine(algorithm);
        sig.initVerify(publicKey);
        sig.update(data);
        boolean verified = false;
        // A RuntimeException from the engine is swallowed and leaves verified false, so it takes
        // the same failure path.
        try {
            verified = sig.verify(signature);
        } catch (RuntimeException r) {
        }
        if (!verified) {
            // decode the failure message
            short key = (short) (KeySource.key() ^ 0xffffc9fe);
            // The exception message is built code point by code point from the key and KeyTable
            // before throwing; on success the method simply returns.
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                int index = mapper.toIndex(codePoint);
                short[] table = KeyTable.values;
                codePoints[i] = mapper.fromIndex(index - (table[i % table.length] ^ key + i));
                i++;
            }
            String message = new String(codePoints, 0, i);
            throw new GeneralSecurityException(message);
        }
    }
}
