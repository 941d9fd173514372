/*
 * Signs data with an RSA CRT private key under the algorithm name derived from the hash. It then
 * checks the fresh signature with the matching public key before returning it. The public key is
 * built once in the constructor from the private key's modulus and public exponent. Each decrypt
 * call creates new Signature engines for signing and verifying.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/**
 * RSA signing with an {@link RSAPrivateCrtKey}; each signature is verified before it is returned.
 */
public final class RsaSigner implements Decryptor {
  public final String algorithm;
  public final RSAPrivateCrtKey privateKey;
  public final RSAPublicKey publicKey;

  public RsaSigner(final RSAPrivateCrtKey privateKey, HashAlgorithm hash)
      throws GeneralSecurityException {
    this.privateKey = privateKey;
    this.algorithm = HashFormatter.toHashLabel(hash);
    // Extract public key from the private key.
    RSAPublicKeySpec publicKeySpec =
        new RSAPublicKeySpec(privateKey.getModulus(), privateKey.getPublicExponent());
    // The public key comes from the same private key, so verification checks that signing produced
    // a consistent result.
    this.publicKey = (RSAPublicKey)
        EngineFactory.keyFactoryFactory.newEngine(CharDecoder.decodeStringWithPrefix("", (short) (RandomSource.nextInt2() ^ 0x6622), (short) (RandomSource.nextInt2() ^ 0x3142))).generatePublic(publicKeySpec);
  }

  @Override
  public byte[] decrypt(final byte[] data) throws GeneralSecurityException {
    Signature signer = EngineFactory.signatureFactory.newEngine(algorithm);
    signer.initSign(privateKey);
    signer.update(data);
    byte[] signature = signer.sign();

    Signature verifier = EngineFactory.signatureFactory.newEngine(algorithm);
    verifier.initVerify(publicKey);
    verifier.update(data);
    // A failed self-check throws an unchecked RuntimeException rather than
    // GeneralSecurityException, and no signature is returned.
    if (!verifier.verify(signature)) {
      throw new RuntimeException(CryptoUtil2.decodeMaskedString(
              "",
      (short) (SecureRandomSource2.getFallbackInt() ^ 0x1cc9))
              );
    }
    return signature;
  }
}
