/*
 * Provides authenticated encryption under a 64-byte key: the first half keys a tag function held
 * in polyval and the second half, encKey, keys the bulk cipher. encrypt chains tags over the
 * associated data and plaintext in computeS2V, derives the IV from the resulting tag, encrypts,
 * and returns the tag followed by the ciphertext. decrypt reverses the order: it takes the first
 * 16 bytes as the tag, rebuilds the same IV, decrypts, recomputes the tag over the recovered
 * plaintext, and returns the plaintext only when both tags match.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.Collection;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmSiv implements BytesCipher {
  
  /**
   * Only a 64-byte key is accepted; the constructor splits it into two 32-byte halves.
   */
  public static final Collection<Integer> ALLOWED_KEY_LENGTHS =
      Arrays.asList(new Integer[] {64});

  
  /**
   * computeS2V starts its chain from the tag of ZERO_BLOCK when it gets inputs, and returns the
   * tag of ONE_BLOCK when it gets none.
   */
  public static final byte[] ZERO_BLOCK = new byte[] {
      0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0
  };

  public static final byte[] ONE_BLOCK = new byte[] {
      0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 1
  };

  /**
   * encKey, the second key half, is used to build the bulk cipher key in encrypt and decrypt;
   * polyval is keyed by the first half.
   */
  public final byte[] encKey;
  public final AesCmac polyval;

  
  public AesGcmSiv(final byte[] key) throws GeneralSecurityException {
    if (!ALLOWED_KEY_LENGTHS.contains(key.length)) {
      // The error message is the decoded prefix followed by the rejected key length.
      String prefix = ReflectionUtil.decodeWithKeys("", (short)(KeyProviderI.key() ^ 0xffffd670), (short)(KeyProviderI.key() ^ 0xffffa144)) + key.length;
      // Decode the message suffix
      short shift = (short) (KeyHolder.key() ^ 0x57f);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharShifter shifter = CharShifter.of(codePoint);
        // Each code point becomes an index in its CharShifter range, moves back by shift plus its
        // position, and is mapped back to a code point.
        codes[count] = shifter.fromIndex(shifter.toIndex(codePoint) - (shift + count));
        count++;
      }
      throw new InvalidKeyException(prefix + new String(codes, 0, count));
    }
    // For a 64-byte key, bytes 0 to 31 become the tag key and bytes 32 to 63 become encKey.
    final byte[] polyvalKey = Arrays.copyOfRange(key, 0, key.length / 2);
    encKey = Arrays.copyOfRange(key, key.length / 2, key.length);
    polyval = new AesCmac(polyvalKey, 16);
  }

  
  /**
   * Builds the running value from the tag of the zero block; for every input except the last, it
   * doubles the value and XORs in that input's tag.
   */
  private byte[] computeS2V(final byte[]... data) throws GeneralSecurityException {
    if (data.length == 0) {
      return polyval.computeTag(ONE_BLOCK);
    }
    byte[] d = polyval.computeTag(ZERO_BLOCK);

    for (int i = 0; i < data.length - 1; i++) {
      d = ByteUtils2.xor(CmacUtil.doubleBlock(d), polyval.computeTag(data[i]));
    }
    byte[] s2vInput;
    final byte[] lastData = data[data.length - 1];
    // A final input of at least 16 bytes absorbs the running value through xorSuffix; a shorter
    // one is padded to a block and XORed with the doubled running value, and either result is
    // tagged once more.
    if (lastData.length >= 16) {
      s2vInput = ByteUtils2.xorSuffix(lastData, d);
    } else {
      s2vInput = ByteUtils2.xor(CmacUtil.padBlock(lastData), CmacUtil.doubleBlock(d));
    }
    return polyval.computeTag(s2vInput);
  }

  
  @Override
  public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
      throws GeneralSecurityException {
    // The bound leaves room for the 16-byte tag that is placed before the output.
    if (plaintext.length > Integer.MAX_VALUE - 16) {
      // Decode the error message
      short shift = (short) (KeyProviderB.key() ^ 0xffff962b);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharShifter shifter = CharShifter.of(codePoint);
        int index = shifter.toIndex(codePoint);
        short[] table = ShiftTable.values;
        codes[count] = shifter.fromIndex(index - (table[count % table.length] ^ shift + count));
        count++;
      }
      throw new GeneralSecurityException(new String(codes, 0, count));
    }
    // Associated data goes first and plaintext last, so the loop in computeS2V runs once, for the
    // associated data, and the plaintext takes the final-input branch.
    byte[] tag = computeS2V(associatedData, plaintext);

    byte[] iv = tag.clone();
    // Clearing the top bit of bytes 8 and 12 turns the tag into the IV; decrypt applies the same
    // two masks so that both sides derive the same IV from the same tag.
    iv[8] &= (byte) 0x7F;
    iv[12] &= (byte) 0x7F;

    Cipher aes = EngineFactory.cipherFactory.newEngine(TextTools.decodeText("", (short)(KeyProviderB.key() ^ 0xfffffa92), (short)(KeyProviderB.key() ^ 0xffffcec7)));
    aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encKey, Utils2.decodeTriple("", (short)(RandomSource.nextInt2() ^ 0x2494))), new IvParameterSpec(iv));
    // The output is laid out as tag then ciphertext, and decrypt depends on this order.
    return ByteUtils2.concat(tag, aes.doFinal(plaintext));
  }

  
  @Override
  public byte[] decrypt(final byte[] ciphertextAndTag, final byte[] associatedData)
      throws GeneralSecurityException {
    // Input shorter than 16 bytes cannot hold a tag.
    if (ciphertextAndTag.length < 16) {
      throw new GeneralSecurityException(ReflectionUtil.decodeString("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x4242)));
    }

    // Decode the cipher transformation
    short shift = (short) (KeyProviderI.key() ^ 0xffffe8eb);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.of(codePoint);
      codes[count] = shifter.fromIndex((shift ^ count) + shifter.toIndex(codePoint));
      count++;
    }
    Cipher aes = EngineFactory.cipherFactory.newEngine(new String(codes, 0, count));
    byte[] tag = Arrays.copyOfRange(ciphertextAndTag, 0, 16);
    byte[] iv = tag.clone();
    iv[8] &= (byte) 0x7F;
    iv[12] &= (byte) 0x7F;
    aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(encKey, CipherReflectionUtil.decodeStringWithKey("", (short)(KeyProviderI.key() ^ 0xffffd49f), (short)(KeyProviderI.key() ^ 0xfffff069))), new IvParameterSpec(iv));
    // The body after the tag is decrypted before it is checked, because the tag can only be
    // recomputed from plaintext.
    byte[] ptext = aes.doFinal(Arrays.copyOfRange(ciphertextAndTag, 16, ciphertextAndTag.length));

    // When the body is empty, doFinal returned null and HashFormatter.isLibraryPresent() holds, an
    // empty array replaces the null so that computeS2V receives an array.
    if (ciphertextAndTag.length - 16 == 0
        && ptext == null
        && HashFormatter.isLibraryPresent()) {
      ptext = new byte[0];
    }
    // On a tag mismatch AEADBadTagException is thrown, and the decrypted bytes are not returned.
    if (!ByteUtils2.constantTimeEquals(tag, computeS2V(associatedData, ptext))) {
      throw new AEADBadTagException(TextTools.decodeMessage("", (short)(RandomSource.nextInt2() ^ 0x2068), (short)(RandomSource.nextInt2() ^ 0x6ad6)));
    }
    return ptext;
  }
}
