/*
 * Decrypts a segmented stream with AES-GCM. init reads the stream header, derives the key from the
 * header bytes and the associated data through the owner, and prepares a cipher. processBlock then
 * decrypts one segment at a time with a nonce built from the stored prefix, the segment number and
 * the last-segment flag. init must run before processBlock, and both methods are synchronized
 * because they share the key, the nonce prefix and the cipher.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StreamingDecrypter implements StreamCipher {
  public SecretKeySpec secretKey;
  public byte[] noncePrefix;
  public Cipher cipher;
  public final HkdfAesGcmStream owner;

  public StreamingDecrypter(final HkdfAesGcmStream owner) {
    this.owner = owner;
  }

  @Override
  public synchronized void init(ByteBuffer header, byte[] aad) throws GeneralSecurityException {
    // The reads below consume 1 length byte, then getKeySize bytes, then 7 nonce-prefix bytes.
    // With a key size of 16 that is 24 bytes, and too few bytes make a read throw
    // BufferUnderflowException.
    if (header.remaining() != owner.getHeaderLength()) {
      throw new InvalidAlgorithmParameterException(CryptoUtil2.decodeSum("", (short) (RandomState.getSeed() ^ 0x6e37), (short) (RandomState.getSeed() ^ 0x6253)));
    }
    // get returns a signed byte, so a stored length above 127 reads as negative and fails the
    // check.
    int headerLength = header.get();
    if (headerLength != owner.getHeaderLength()) {
      short key = (short) (RandomSource.nextInt2() ^ 0x7a38);
      short shift = (short) (RandomSource.nextInt2() ^ 0x3ffa);
      int[] chars = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int i = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        chars[i] = codec.fromIndex(codec.toIndex(codePoint) - (key + i) + shift);
        i++;
      }
      throw new GeneralSecurityException(new String(chars, 0, i));
    }
    noncePrefix = new byte[7];
    // The key bytes come right after the length byte, and the nonce prefix follows them, so the
    // order of the two get calls must match the header layout.
    byte[] ikm = new byte[HkdfAesGcmStream.getKeySize(owner)];
    header.get(ikm);
    header.get(noncePrefix);
    secretKey = HkdfAesGcmStream.deriveKeySpec(owner, ikm, aad);
    cipher = HkdfAesGcmStream.createCipher2();
  }

  @Override
  public synchronized void processBlock(ByteBuffer ciphertext, int segmentNr, boolean isLastBlock,
                                        ByteBuffer plaintext) throws GeneralSecurityException {
    GCMParameterSpec spec = HkdfAesGcmStream.getNonceSpec(owner, noncePrefix, segmentNr, isLastBlock);
    // The cipher is initialised again for every segment, because each segment has its own nonce,
    // chosen from segmentNr and isLastBlock. If a segment's authentication tag does not verify,
    // doFinal throws AEADBadTagException.
    cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
    cipher.doFinal(ciphertext, plaintext);
  }

}
