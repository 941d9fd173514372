/*
 * Decrypts a segmented stream. init parses the header, derives a cipher key and a MAC key from the
 * salt and associated data, and keeps the nonce prefix. processBlock then checks each segment's
 * tag and decrypts only afterwards. Both methods are synchronized because they share the cipher,
 * MAC, keys and nonce, and init must run before any processBlock.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An implementation of a StreamCipher. Most of the crypto work is done by Java's Cipher and Mac.
 */
public class StreamingDecrypter2 implements StreamCipher {

  public Cipher cipher;
  public Mac mac;
  /** Nonce prefix read from the header. */
  public byte[] nonce;
  public SecretKeySpec cipherKey;
  public SecretKeySpec macKey;

  public final SegmentedAeadStream owner;

  public StreamingDecrypter2(SegmentedAeadStream owner) {
    this.owner = owner;
  }

  @Override
  public synchronized void init(ByteBuffer prefix, byte[] aad)
      throws GeneralSecurityException {
    // The prefix must hold exactly the header, so no header byte is read until its length is
    // confirmed.
    if (prefix.remaining() != owner.getHeaderLength()) {
      short seed = (short) (BaseKey.get() ^ 0x53DA);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int length = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        codePoints[length] = codec.toChar(codec.toValue(codePoint) - (seed + seed + seed + length));
        length++;
      }
      throw new InvalidAlgorithmParameterException(new String(codePoints, 0, length));
    }

    // The first header byte repeats the header length. A mismatch means the stream does not follow
    // this layout.
    byte headerLen = prefix.get();
    if (headerLen != owner.getHeaderLength()) {
      short seed = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4EB1);
      short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 0x43E5);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int length = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.nextCodePoint();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        codePoints[length] = codec.toChar(codec.toValue(codePoint) - (seed + length) - offset);
        length++;
      }
      throw new GeneralSecurityException(new String(codePoints, 0, length));
    }

    // After the length byte, the header holds a salt of key size, then the 7-byte nonce prefix.
    nonce = new byte[7];
    byte[] ksalt = new byte[owner.getKeySize()];
    prefix.get(ksalt);
    prefix.get(nonce);
    byte[] derivedKeys = owner.getDerivedKeys(ksalt, aad);
    cipherKey = owner.getSegmentKey(derivedKeys);
    macKey = owner.getDataKey(derivedKeys);
    cipher = SegmentedAeadStream.getCipher();
    mac = owner.getMac();
  }

  @Override
  public synchronized void processBlock(ByteBuffer ciphertext, int segmentNr, boolean isLast,
      ByteBuffer output) throws GeneralSecurityException {
    int headerPosition = ciphertext.position();
    // The nonce built from segmentNr and isLast feeds both the MAC and the IV.
    byte[] segmentNonce = owner.segmentNonce(nonce, segmentNr, isLast);
    int payloadSize = ciphertext.remaining() - owner.getTagSize();
    // A segment shorter than the tag cannot contain one. For example, 10 bytes with a 16-byte tag
    // gives -6.
    if (payloadSize < 0) {
      throw new GeneralSecurityException(MaskedText.decode("", (short) (StepKey.get() ^ 0x1C5A)));
    }

    // Calculates the authentication tag.
    int pos = headerPosition + payloadSize;
    // Duplicates share the bytes but keep their own position and limit. ct covers the payload and
    // tag starts at the tag, and ciphertext itself is not moved.
    ByteBuffer ct = ciphertext.duplicate();
    ((Buffer) ct).limit(pos);
    ByteBuffer tag = ciphertext.duplicate();
    ((Buffer) tag).position(pos);
    mac.init(macKey);
    mac.update(segmentNonce);
    mac.update(ct);
    byte[] calculated = Arrays.copyOf(mac.doFinal(), owner.getTagSize());

    // Verifies the authentication tag.
    byte[] expected = new byte[owner.getTagSize()];
    tag.get(expected);
    // The comparison runs in constant time, and the throw comes before any decryption, so a bad
    // segment never reaches output.
    if (!ByteUtils2.constantTimeEquals(expected, calculated)) {
      throw new GeneralSecurityException(PairedText.decode("",
          (short) (ShiftKey.get() ^ 0xFFFFC098),
          (short) (ShiftKey.get() ^ 0xFFFFAA2E)));
    }

    ((Buffer) ciphertext).limit(pos);
    // ciphertext was limited to the payload just before this, so the tag bytes are not fed to the
    // cipher.
    cipher.init(Cipher.ENCRYPT_MODE, cipherKey, new IvParameterSpec(segmentNonce));
    cipher.doFinal(ciphertext, output);
  }
}
