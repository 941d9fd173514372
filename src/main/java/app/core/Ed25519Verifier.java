/*
 * Checks Ed25519 signatures against one 32-byte public key fixed at construction. verify rejects a
 * signature of the wrong length before running the Ed25519 check, and it reports every failure as
 * GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Signature verifier that uses Ed25519.
 */
public final class Ed25519Verifier implements SignatureVerifier {
  public static final int KEY_SIZE = 32;
  public static final int SIGNATURE_SIZE = 64;

  public final ByteArray verifier;

  public Ed25519Verifier(final byte[] publicKey) {
    // Any key other than exactly 32 bytes is refused with IllegalArgumentException, so verifier
    // always holds a key of KEY_SIZE bytes.
    if (publicKey.length != KEY_SIZE) {
      throw new IllegalArgumentException(
          String.format(TextCipher.decodeShiftString("", (short) (KeyProviderB.getSeed() ^ 0xffff8b0c)), KEY_SIZE));
    }
    verifier = ByteArray.wrap(publicKey);
  }

  @Override
  public void verify(byte[] signature, byte[] message) throws GeneralSecurityException {
    // A signature that is not exactly 64 bytes fails here, before Ed25519.verify is called.
    if (signature.length != SIGNATURE_SIZE) {
      short key = (short) (SeedState.getSeed() ^ 0xffff8e36);
      short offset = (short) (SeedState.getSeed() ^ 0xffff8845);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int count = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.next();
        CharCodec codec = CharCodec.of(codePoint);
        codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) - offset);
        count++;
      }
      throw new GeneralSecurityException(
          String.format(new String(codes, 0, count), SIGNATURE_SIZE));
    }

    // verify the signature
    if (!Ed25519.verify(message, signature, verifier.copyBytes())) {
      // A false result from Ed25519.verify becomes an exception; verify returns normally only when
      // the signature checks out against the stored key.
      throw new GeneralSecurityException(WebOps.decodeStringOffset("", (short) (RandomSource.getSeed() ^ 0x6cc)));
    }
  }
}
