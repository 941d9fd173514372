/*
 * Signs input bytes with ECDSA through the Decryptor interface. The hash name is resolved once in
 * the constructor, and each call gets a fresh Signature engine, so calls share no engine state.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;

public final class EcdsaSigner implements Decryptor {
	public final ECPrivateKey privateKey;
	public final String hashName;
	public final SignatureEncoding encoding;

	public EcdsaSigner(final ECPrivateKey priv, HashAlgorithm hash, SignatureEncoding encoding)
			throws GeneralSecurityException {
		this.privateKey = priv;
		this.hashName = HashFormatter.toHashString(hash);
		this.encoding = encoding;
	}

	@Override
	public byte[] decrypt(final byte[] data) throws GeneralSecurityException {
		Signature signature = EngineFactory.signatureFactory.newEngine(hashName);
		signature.initSign(privateKey);
		signature.update(data);
		byte[] sig = signature.sign();
		// The JCA returns ECDSA signatures in DER form; P1363 form is r followed by s, each padded
		// to the curve's byte length, so a 32-byte curve gives a fixed 64-byte result.
		if (encoding == SignatureEncoding.IEEE_P1363) {
			int curveBytes = KeyValidator.curveByteLength(privateKey.getParams().getCurve());
			sig = KeyValidator.toFixedLength(sig, 2 * curveBytes);
		}
		return sig;
	}
}
