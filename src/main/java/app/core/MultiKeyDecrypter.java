/*
 * Decrypts by trying decrypters from a keyset in two passes. The first pass uses the entries filed
 * under the ciphertext's 5-byte prefix and applies them to the rest of the ciphertext. The second
 * pass applies every entry to the whole ciphertext, and the first decrypter that returns wins.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * Tries the primitives registered for the ciphertext's prefix first, then all primitives.
 */
public class MultiKeyDecrypter implements Decrypter {

  public final KeysetManager3 primitives;

  public MultiKeyDecrypter(final KeysetManager3 primitives) {
    this.primitives = primitives;
  }

  @Override
  public byte[] decrypt(final byte[] ciphertext, final byte[] contextInfo)
      throws GeneralSecurityException {
    // the first 5 bytes select the matching primitives
    if (ciphertext.length > 5) {
      // Ciphertexts of 5 bytes or fewer skip to the pass over all entries.
      byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
      byte[] ciphertextNoPrefix =
          Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
      for (KeyEntry2 entry : (List<KeyEntry2>) primitives.getEntriesById(prefix)) {
        try {
          Decrypter crypter = (Decrypter) entry.getPrimitive();
          return crypter.decrypt(ciphertextNoPrefix, contextInfo);
        } catch (GeneralSecurityException e) {
          // A prefix-matched decrypter that fails is logged and the next one is tried; failures in
          // the later pass are dropped silently.
          PrimitiveRegistry.getLogger().info(Utils2.decodeOffset("", (short) (KeyProviderI.getSeed() ^ 0xffffe265)) + e.toString());
        }
      }
    }

    for (KeyEntry2 entry : (List<KeyEntry2>) primitives.getAll()) {
      try {
        Decrypter crypter = (Decrypter) entry.getPrimitive();
        return crypter.decrypt(ciphertext, contextInfo);
      } catch (GeneralSecurityException e) {
      }
    }
    // When every attempt fails, the exception text is built by raising each code point of a source
    // string by key plus its index.
    short key = (short) (KeySource.key() ^ 0xffff93b1);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      codes[length] = codec.encode(key + length + codec.decode(codePoint));
      length++;
    }
    String message = new String(codes, 0, length);
    throw new GeneralSecurityException(message);
  }
}
