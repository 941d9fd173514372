/*
 * Turns a keyset handle into a ValueListMessage summary, checks keysets for consistency, and
 * drains an InputStream into bytes. toProtoKeyset copies the primary key id and calls toProtoKey
 * once per key. validateKeyset rejects an empty keyset and runs validateKey on each key. It also
 * allows at most one enabled key with the primary id, and requires one unless every key is
 * ASYMMETRIC_PUBLIC. Every rejection is a GeneralSecurityException. CHARSET is resolved once, at
 * class load, from a name assembled from seed values.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

public class Cnt {
  public static final Charset CHARSET;

  static {
    // Each code point goes through its CharCodec, is shifted by index*offset XOR key, and is
    // mapped back. Charset.forName throws if the assembled name is unsupported.
    short key = (short) (SeedSource.getSeed() ^ 13410);
    short offset = (short) (SeedSource.getSeed() ^ 2798);
    int[] buffer = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");

    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      buffer[index] = codec.fromValue((index * offset ^ key) + codec.toValue(codePoint));
      index++;
    }

    CHARSET = Charset.forName(new String(buffer, 0, index));
  }

  public static ValueListMessage toProtoKeyset(KeysetHandle2 keysetHandle) {
    ValueListBuilder builder = ValueListMessage.newBuilder().setPrimaryKeyId(keysetHandle.getPrimaryKeyId());

    for (Key key : keysetHandle.getKeys()) {
      builder.addValue(toProtoKey(key));
    }

    return builder.build();
  }

  public static ValueEntry toProtoKey(Key key) {
    // Only metadata is copied: type URL, status, prefix type and key id, with no key material.
    return ValueEntry.newBuilder().setTypeUrl(key.getKeyData().getTypeUrl()).setStatus(key.getStatus()).setOutputPrefixType(key.getOutputPrefixType()).setKeyId(key.getKeyId()).build();
  }

  public static void validateKey(Key key) throws GeneralSecurityException {
    // Checks run in a fixed order and the first failure wins: missing key data, then
    // UNKNOWN_PREFIX, then UNKNOWN_STATUS. Each message is a format pattern filled with the key
    // id.
    if (!key.hasKeyData()) {
      Object[] args = new Object[]{key.getKeyId()};
      short seed = (short) (KeySource.key() ^ -4908);
      int[] buffer = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");

      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        buffer[index] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + index));
        index++;
      }

      throw new GeneralSecurityException(String.format(new String(buffer, 0, index), args));
    } else if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
      Object[] args = new Object[]{key.getKeyId()};
      throw new GeneralSecurityException(String.format(TextTools.decodeWithKeys("", (short) (SecureRandomSource2.getFallbackInt() ^ 9151), (short) (SecureRandomSource2.getFallbackInt() ^ 4631)), args));
    } else if (key.getStatus() == KeyStatus.UNKNOWN_STATUS) {
      Object[] args = new Object[]{key.getKeyId()};
      throw new GeneralSecurityException(String.format(ReflectionUtil.decodeString("", (short) (SeedSource.getSeed() ^ 26146)), args));
    }
  }

  public static void validateKeyset(KeysetHandle2 keysetHandle) throws GeneralSecurityException {
    // An empty keyset fails before the primary key id is even read.
    if (keysetHandle.getKeyCount() == 0) {
      short key = (short) (SecureRandomSource2.getFallbackInt() ^ 30952);
      short offset = (short) (SecureRandomSource2.getFallbackInt() ^ 30882);
      int[] buffer = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");

      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        buffer[index] = codec.fromValue(key + index + codec.toValue(codePoint) + offset);
        index++;
      }

      throw new GeneralSecurityException(new String(buffer, 0, index));
    }
    int primaryKeyId = keysetHandle.getPrimaryKeyId();
    // hasPrimary records that one ENABLED key with the primary id was seen. allPublic stays true
    // only while every key's direction is ASYMMETRIC_PUBLIC.
    boolean hasPrimary = false;
    boolean allPublic = true;

    for (Key key : keysetHandle.getKeys()) {
      validateKey(key);
      // A disabled key sharing the primary id does not count. A second enabled match throws at
      // once, so duplicate primaries are rejected.
      if (key.getStatus() == KeyStatus.ENABLED && key.getKeyId() == primaryKeyId) {
        if (hasPrimary) {
          short seed = (short) (SeedState.getSeed() ^ -30601);
          int[] buffer = new int["".length()];
          CodePointIterator iterator = new CodePointIterator("");

          int index = 0;
          while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            buffer[index] = codec.fromValue(value - (table[index % table.length] ^ seed + index));
            index++;
          }

          throw new GeneralSecurityException(new String(buffer, 0, index));
        }

        hasPrimary = true;
      }

      if (key.getKeyData().getDirection() != Direction.ASYMMETRIC_PUBLIC) {
        allPublic = false;
      }
    }

    // Example: two enabled keys, neither with the primary id, one symmetric, leave hasPrimary
    // false and allPublic false, so this throws. If both keys were ASYMMETRIC_PUBLIC, the keyset
    // would pass with no primary.
    if (!hasPrimary && !allPublic) {
      short key = (short) (SeedSource.getSeed() ^ 9900);
      short offset = (short) (SeedSource.getSeed() ^ 28783);
      int[] buffer = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index;
      for (index = 0; iterator.hasNext(); index++) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.forCodePoint(codePoint);
        int value = codec.toValue(codePoint);
        buffer[index] = codec.fromValue(value - (key + index) + offset);
      }

      throw new GeneralSecurityException(new String(buffer, 0, index));
    }
  }

  /**
   * Reads 1024 bytes at a time until read returns -1, then returns everything collected. An empty
   * stream yields an empty array. The stream is not closed here, and IOExceptions from read
   * propagate to the caller.
   */
  public static byte[] readStream(InputStream input) throws IOException {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    byte[] chunk = new byte[1024];

    while (true) {
      int read = input.read(chunk);
      if (read == -1) {
        return output.toByteArray();
      }

      output.write(chunk, 0, read);
    }
  }
}
