/*
 * Encrypts with the primary key of a key set and decrypts by trying candidate keys. Ciphertexts
 * carry the primary key's identifier in front; decrypt first tries keys whose identifier matches
 * the five leading bytes, then tries every key on the whole input, and throws if none succeeds.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public class MultiAead implements AeadCipher2 {
  public final KeysetManager3<AeadCipher2> primitiveSet;

  public MultiAead(final KeysetManager3<AeadCipher2> primitiveSet) {
    this.primitiveSet = primitiveSet;
  }

  @Override
  public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
    // Output is the primary key's identifier followed by the primary primitive's ciphertext;
    // decrypt strips exactly five leading bytes, so identifiers of that length are needed for the
    // prefix path to match.
    return ByteUtils2.concat(
        primitiveSet.getPrimary().getIdentifier(), primitiveSet.getPrimary().getPrimitive().encrypt(plaintext, associatedData));
  }

  @Override
  public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
    // Only inputs longer than five bytes are split into prefix and payload; shorter or equal
    // inputs go straight to the fallback loop.
    if (ciphertext.length > 5) {
      final byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
      final byte[] ciphertextNoPrefix =
          Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
      for (final KeyEntry2<AeadCipher2> entry : (List<KeyEntry2<AeadCipher2>>) primitiveSet.getEntriesById(prefix)) {
        try {
          // The first matching key whose primitive accepts the payload wins; a failure is logged
          // and the next matching key is tried.
          return entry.getPrimitive().decrypt(ciphertextNoPrefix, associatedData);
        } catch (GeneralSecurityException e) {
          Logger logger = PrimitiveFactory3.getLogger();
          StringBuilder builder = new StringBuilder();
          // Decode the log message prefix.
          short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x11a4);
          short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x76b5);
          int[] codes = new int["".length()];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue((length * step ^ key) + codec.toValue(codePoint));
            length++;
          }
          logger.info(builder.append(new String(codes, 0, length)).append(e.toString()).toString());
        }
      }
    }
    // Fallback: each key in the set is tried on the full, unsplit ciphertext, and failures here
    // are dropped without logging.
    for (final KeyEntry2<AeadCipher2> entry : (List<KeyEntry2<AeadCipher2>>) primitiveSet.getAll()) {
      try {
        return entry.getPrimitive().decrypt(ciphertext, associatedData);
      } catch (GeneralSecurityException e) {
        // Try the next key.
      }
    }
    short key = (short) (SecureRandomSource.getSeedInt() ^ 0x67d4);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      codes[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
      length++;
    }
    // Reached only when no key could decrypt the input.
    throw new GeneralSecurityException(new String(codes, 0, length));
  }
}
