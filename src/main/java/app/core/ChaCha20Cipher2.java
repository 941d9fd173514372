/*
 * Base for ChaCha-style stream ciphers: subclasses supply the block function and nonce size, and
 * this class handles framing and XOR. Encryption draws a fresh random nonce, writes it first, then
 * XORs the plaintext with keystream blocks numbered from initialCounter upward. Decryption reads
 * the nonce back from the front and runs the same XOR over the rest, so ciphertext length equals
 * nonce size plus plaintext length. The key is checked for exactly 32 bytes when the object is
 * built.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/** This class provides common methods for ChaCha stream ciphers with counter. */
public abstract class ChaCha20Cipher2 implements ByteCipher {
  public static final int BLOCK_SIZE = 64;
  public static final int COUNTER_SIZE = 8;
  public static final int TAG_SIZE = 16;

  public static final int KEY_SIZE = 32;

  public static final int[] EMPTY_WORDS =
      ChaCha20Cipher2.toIntArray(ByteBuffer.wrap(new byte[] {}));

  /**
   * Holds the 32-byte key passed to the constructor, wrapped without further processing here.
   */
  public final ByteArray state;

  /**
   * Counter for the first keystream block; block i of a message uses initialCounter + i.
   */
  public final int initialCounter;

  public ChaCha20Cipher2(final byte[] key, int initialCounter) throws InvalidKeyException {
    // Any key length other than KEY_SIZE (32) is rejected with InvalidKeyException before any
    // field is set.
    if (key.length != KEY_SIZE) {
      short seed = (short) (RandomState.getSeed() ^ 0x5BF1);
      short offset = (short) (RandomState.getSeed() ^ 0x2201);
      int[] codes = new int["".length()];
      StringCursor cursor = new StringCursor("");
      int index = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        codes[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index) + offset);
        index++;
      }
      throw new InvalidKeyException(new String(codes, 0, index));
    }

    state = ByteArray.wrap(key);
    this.initialCounter = initialCounter;
  }

  @Override
  public byte[] encrypt(final byte[] pt) throws GeneralSecurityException {
    // Checked so that adding the nonce size cannot cause an overflow.
    if (pt.length > (Integer.MAX_VALUE - getNonceSize())) {
      throw new GeneralSecurityException(
          CryptoUtil2.decode("", (short) (KeyProviderB.getKey() ^ 0xFFFFD0B0)));
    }

    // Sized to exactly nonce plus plaintext, so encryptTo's capacity check always passes on this
    // path.
    ByteBuffer buf = ByteBuffer.allocate(getNonceSize() + pt.length);

    encryptTo(buf, pt);

    return buf.array();
  }

  /**
   * Writes nonce then ciphertext at the buffer's current position, which advances by nonce size
   * plus pt.length.
   */
  public void encryptTo(ByteBuffer buf, final byte[] pt) throws GeneralSecurityException {
    // The buffer must have room for the nonce plus every plaintext byte, otherwise
    // IllegalArgumentException is thrown and nothing is written.
    if (buf.remaining() - getNonceSize() < pt.length) {
      throw new IllegalArgumentException(
          TextCodec.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x4380)));
    }

    // A new nonce per call, taken from the calling thread's SecureRandom.
    byte[] nonce = SecureRandomUtil.randomBytes(getNonceSize());

    buf.put(nonce);
    xorKeystream(nonce, buf, ByteBuffer.wrap(pt));
  }

  @Override
  public byte[] decrypt(final byte[] ct) throws GeneralSecurityException {
    return decrypt(ByteBuffer.wrap(ct));
  }

  public byte[] decrypt(ByteBuffer buf) throws GeneralSecurityException {
    // Input shorter than the nonce cannot be split, so it fails with GeneralSecurityException;
    // input of exactly the nonce size yields an empty plaintext.
    if (buf.remaining() < getNonceSize()) {
      short seed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2DF5);
      short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x756A);
      int[] codes = new int["".length()];
      StringCursor cursor = new StringCursor("");
      int index = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        codes[index] = codec.fromValue(seed + index + codec.toValue(codePoint) + offset);
        index++;
      }
      throw new GeneralSecurityException(new String(codes, 0, index));
    }

    byte[] nonce = new byte[getNonceSize()];
    buf.get(nonce);

    // Everything after the nonce is ciphertext, so the output has exactly buf.remaining() bytes.
    ByteBuffer pt = ByteBuffer.allocate(buf.remaining());
    xorKeystream(nonce, pt, buf);

    return pt.array();
  }

  /**
   * The first buffer receives output and the second supplies input; encryption and decryption both
   * call this with the same nonce and counters, which is why the two undo each other.
   */
  private void xorKeystream(final byte[] nonce, ByteBuffer pt, ByteBuffer ct)
      throws GeneralSecurityException {
    int remaining = ct.remaining();
    // One block past the full ones covers the tail; for 130 bytes this gives 3 chunks: two full
    // 64-byte blocks, then 130 % 64 = 2 bytes. For 128 bytes the last chunk XORs 0 bytes.
    int chunks = (remaining / BLOCK_SIZE) + 1;

    for (int chunk = 0; chunk < chunks; ++chunk) {
      ByteBuffer keystreamBuf = keystreamBlock(nonce, initialCounter + chunk);

      if (chunk == chunks - 1) {
        ByteUtils2.xorInto(pt, ct, keystreamBuf, remaining % BLOCK_SIZE);
      } else {
        ByteUtils2.xorInto(pt, ct, keystreamBuf, BLOCK_SIZE);
      }
    }
  }

  // abstract methods

  /**
   * Gets key stream by running block function
   *
   * @param nonce the nonce (IV)
   * @param counter the counter
   * @return the key stream
   */
  public abstract ByteBuffer keystreamBlock(final byte[] nonce, int counter);

  public abstract int getNonceSize();

  // helpers

  public static int[] toIntArray(ByteBuffer in) {
    // order() switches the byte order of the caller's buffer itself, not of a copy, before it is
    // viewed as ints.
    ByteBuffer localBuffer = in.order(ByteOrder.LITTLE_ENDIAN);
    IntBuffer intBuf = localBuffer.asIntBuffer();
    // Counts whole 4-byte words only; up to 3 trailing bytes are ignored.
    int[] out = new int[intBuf.remaining()];
    intBuf.get(out);
    return out;
  }

  /**
   * Uses the low five bits of -y as the right-shift count, which equals 32 - y for y in 1..31; y =
   * 0 leaves x unchanged, and rotateLeft(0x80000000, 1) gives 1.
   */
  public static int rotateLeft(int x, int y) {
    return (x << y) | (x >>> -y);
  }
}
