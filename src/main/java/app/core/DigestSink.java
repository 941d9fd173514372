/*
 * Passes every write on to a wrapped ByteSink after feeding the same bytes into a MessageDigest or
 * a keyed Mac; hash() finishes that computation. The two constructors decide which engine is used:
 * one sets only digest and the other sets only mac. The four plain factories get their algorithm
 * name from decode helpers. The three Mac factories build it with a code-point loop, each applying
 * a different per-index shift.
 */
package app.core;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.annotation.Nullable;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * A data digest sink computes the hash or signature of data flowing through
 * the sink without storing the data.
 */
public final class DigestSink extends FilterWrapper {

  /**
   * A lookup failure in the constructor surfaces as AssertionError, so callers see no checked
   * exception.
   */
  public static DigestSink newDigestSink(ByteSink out) {
    return new DigestSink(out, Utils2.decodeTriple("", (short) (KeySource.key() ^ 0xffffc683)));
  }

  public static DigestSink newDigestSinkB(ByteSink out) {
    return new DigestSink(out, CryptoUtil2.decodeXorString("", (short) (RandomSource.nextInt2() ^ 0x2225)));
  }

  public static DigestSink newDigestSinkC(ByteSink out) {
    return new DigestSink(out, CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ 0xffffc5b1), (short) (KeySource.key() ^ 0xffffb41e)));
  }

  public static DigestSink newDigestSinkD(ByteSink out) {
    return new DigestSink(out, Utils2.decodeSum("", (short) (SeedState.getSeed() ^ 0xfffffdc6), (short) (SeedState.getSeed() ^ 0xffff9e3a)));
  }

  /**
   * Each code point is raised by (index * step ^ mask). The result names both the Mac and the
   * SecretKeySpec algorithm.
   */
  public static DigestSink newMacSink(ByteSink out, ByteString3 key) {
    short mask = (short) (RandomState.getSeed() ^ 0x558e);
    short step = (short) (RandomState.getSeed() ^ 0x6ae9);
    int[] chars = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      chars[index] = codec.fromValue((index * step ^ mask) + codec.toValue(codePoint));
      index++;
    }
    return new DigestSink(out, key, new String(chars, 0, index));
  }

  /**
   * Shift is mask + mask + index per code point.
   */
  public static DigestSink newMacSinkB(ByteSink out, ByteString3 key) {
    short mask = (short) (RandomState.getSeed() ^ 0x290);
    int[] chars = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      chars[index] = codec.fromValue(mask + mask + index + codec.toValue(codePoint));
      index++;
    }
    return new DigestSink(out, key, new String(chars, 0, index));
  }

  /**
   * Shift is subtracted: value - (mask + index) - step.
   */
  public static DigestSink newMacSinkC(ByteSink out, ByteString3 key) {
    short mask = (short) (SecureRandomSource2.getFallbackInt() ^ 0x342f);
    short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2018);
    int[] chars = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      chars[index] = codec.fromValue(codec.toValue(codePoint) - (mask + index) - step);
      index++;
    }
    return new DigestSink(out, key, new String(chars, 0, index));
  }

  /**
   * Exactly one of digest and mac is non-null, fixed by the constructor used; write and hash
   * branch on digest.
   */
  @Nullable public final MessageDigest digest;
  @Nullable public final Mac mac;

  public DigestSink(ByteSink out, String algorithm) {
    super(out);

    try {
      this.digest = MessageDigest.getInstance(algorithm);
      this.mac = null;
    } catch (NoSuchAlgorithmException e) {
      throw new AssertionError(); // Should never happen.
    }
  }

  public DigestSink(ByteSink out, ByteString3 key, String algorithm) {
    super(out);

    try {
      this.mac = Mac.getInstance(algorithm);
      // Key bytes come from the ByteString3, labelled with the same algorithm name. A rejected key
      // is rethrown unchecked as IllegalArgumentException.
      mac.init(new SecretKeySpec(key.toByteArray(), algorithm));
      this.digest = null;
    } catch (NoSuchAlgorithmException e) {
      throw new AssertionError(); // Should never happen.
    } catch (InvalidKeyException e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override public void write(Buffer2 source, long byteCount) throws IOException {
    // byteCount is checked against source.size at offset 0 before the segment chain is walked.
    ByteUtils3.checkOffsetAndCount(source.size, 0L, byteCount);
    PooledBuffer head = source.head;
    long bytesHashed = 0L;
    // Reads segments in place from head, hashing min(remaining, limit - pos) from each. Example:
    // byteCount 10 over segments of 6 and 8 readable bytes hashes 6 bytes, then 4. Only after that
    // does super.write hand the bytes on.
    while (bytesHashed < byteCount) {
      int bytesToHash = (int) Math.min(byteCount - bytesHashed, head.limit - head.pos);
      if (digest != null) {
        digest.update(head.data, head.pos, bytesToHash);
      } else {
        mac.update(head.data, head.pos, bytesToHash);
      }
      bytesHashed += bytesToHash;
      head = head.next;
    }
    super.write(source, byteCount);
  }

  /**
   * digest() and doFinal() reset their engine, so a second call covers only bytes written after
   * the first.
   */
  public final ByteString3 hash() {
    byte[] result = digest != null
        ? digest.digest()
        : mac.doFinal();
    return ByteString3.of(result);
  }
}
