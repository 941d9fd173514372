/*
 * Turns Config5 key messages into HkdfAesGcmStream decryptors and generates new keys from
 * KeyFormatProto formats. parseKey and parseKeyFormat parse serialized bytes and hand the result
 * to createKey or createKeyFormat. Both of those reject messages of the wrong type, and
 * validateKey or validateKeyFormat run the shared validateParams checks before any key material is
 * used. Error texts, the key type and the accepted type URL are built at run time by shifting each
 * code point by a value derived from a seed call and the index, and in some methods from a shared
 * table as well.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Implements {@link KeyManager} for the primitive {@link StreamDecryptor}.
 */
public class SymmetricKeyManager implements KeyManager<StreamDecryptor> {
  /**
   * Assigned exactly once, in the static initializer below.
   */
  public static final String DECODED_STRING;
  public static final int VERSION = 0;

  // Decodes the encoded constant one code point at a time.
  static {
    // The shift comes from two seed calls XORed with constants, and the cast to short keeps only
    // its low 16 bits.
    int mask = KeyProviderB.getOffset() ^ (0x191059f5 ^ 0x9abe97ec);
    short shift = (short) (SecureRandomSource2.getFallbackInt() ^ mask);

    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      int value = codec.toInt(codePoint);
      // Each code point is reduced by the shift XOR its index, so the same character at different
      // positions yields different values.
      codePoints[index] = codec.toChar(value - (shift ^ index));
      index++;
    }
    DECODED_STRING = new String(codePoints, 0, index);
  }

  @Override
  public StreamDecryptor parseKey(ByteString serializedKey)
      throws GeneralSecurityException {
    // Parse failures are rethrown as GeneralSecurityException, so callers handle a single checked
    // type.
    try {
      Config5 keyProto = Config5.parseFrom(serializedKey);
      return createKey(keyProto);
    } catch (ServiceException e) {
      throw new GeneralSecurityException(
          StringDecoder.decodeString("", (short) (RandomState.getSeed() ^ 0x911)));
    }
  }

  @Override
  public StreamDecryptor createKey(EncodableMessage keyProto)
      throws GeneralSecurityException {
    // Any message other than a Config5 is rejected, with text built by the loop below, before any
    // of its fields are read.
    if (!(keyProto instanceof Config5)) {
      short shift = (short) (SeedSource.getSeed() ^ 0xffff9558);
      short offset = (short) (SeedSource.getSeed() ^ 0xffffd3b3);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.of(codePoint);
        int value = codec.toInt(codePoint);
        codePoints[index] = codec.toChar(value - (shift + index) - offset);
        index++;
      }
      throw new GeneralSecurityException(new String(codePoints, 0, index));
    }
    Config5 key = (Config5) keyProto;
    // The version and parameters are checked before the key bytes are copied into the decryptor.
    validateKey(key);
    // The stream is configured from the raw key bytes, the hash type mapped to its Java name, the
    // key size and tag size from params, and a final 0 argument.
    HkdfAesGcmStream streamer =
        new HkdfAesGcmStream(
            key.getKeyValue().toByteArray(),
            HashTypeUtil.toJavaName(key.getParams().getHashType()),
            key.getParams().getKeySize(),
            key.getParams().getTagSize(),
            0);
    return streamer;
  }

  @Override
  public EncodableMessage parseKeyFormat(ByteString serializedKeyFormat)
      throws GeneralSecurityException {
    try {
      KeyFormatProto format = KeyFormatProto.parseFrom(serializedKeyFormat);
      return createKeyFormat(format);
    } catch (ServiceException e) {
      throw new GeneralSecurityException(
          TripleDecoder.decodeTriple("", (short) (SecureRandomSource.getSeedInt() ^ 0x7ce4)), e);
    }
  }

  @Override
  public EncodableMessage createKeyFormat(EncodableMessage keyFormat)
      throws GeneralSecurityException {
    if (!(keyFormat instanceof KeyFormatProto)) {
      short shift = (short) (RandomState.getSeed() ^ 0x5823);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.of(codePoint);
        int value = codec.toInt(codePoint);
        codePoints[index] = codec.toChar(
            value - (DecodeTable.table[index % DecodeTable.table.length] ^ (shift + index)));
        index++;
      }
      throw new GeneralSecurityException(new String(codePoints, 0, index));
    }
    KeyFormatProto keyFormatproto = (KeyFormatProto) keyFormat;
    validateKeyFormat(keyFormatproto);
    // New key material is keySize random bytes, paired with the format's params and VERSION.
    return Config5.newBuilder()
        .setPayload(ByteString.copyFrom(SecureRandomUtil.randomBytes(keyFormatproto.getKeySize())))
        .setParams(keyFormatproto.getParams())
        .setVersion(VERSION)
        .getDefaultInstanceForType();
  }

  @Override
  public KeyData createKeyData(ByteString serializedKeyFormat)
      throws GeneralSecurityException {
    Config5 key = (Config5) parseKeyFormat(serializedKeyFormat);
    ConfigBuilder11 builder = KeyData.newBuilder();
    short shift = (short) (KeyProviderB.getOffset() ^ 0xffffaf15);
    short offset = (short) (KeyProviderB.getOffset() ^ 0xffffa3fd);
    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      int value = codec.toInt(codePoint);
      codePoints[index] = codec.toChar(value - (shift + index) + offset);
      index++;
    }
    // The resulting key data carries a computed label, the key's descriptor and the SYMMETRIC
    // direction.
    return builder
        .setLabel(new String(codePoints, 0, index))
        .setBackground(key.getDescriptor())
        .setDirection(Direction.SYMMETRIC)
        .getDefaultInstanceForType();
  }

  @Override
  public boolean doesSupport(String typeUrl) {
    // The comparison is exact and case-sensitive, against a string built from two seed-derived
    // keys.
    return typeUrl.equals(CipherReflectionUtil.decodeStringWithKey("",
        (short) (SecureRandomSource2.getFallbackInt() ^ 0x655c),
        (short) (SecureRandomSource2.getFallbackInt() ^ 0x7665)));
  }

  @Override
  public String getKeyType() {
    short shift = (short) (SecureRandomSource2.getFallbackInt() ^ 0xc7);
    short factor = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7524);
    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Unlike the error paths in createKey and createKeyFormat, this loop adds its key, index
      // times factor XOR shift, to each code point instead of subtracting it.
      codePoints[index] = codec.toChar((index * factor ^ shift) + codec.toInt(codePoint));
      index++;
    }
    return new String(codePoints, 0, index);
  }

  @Override
  public int getVersion() {
    return VERSION;
  }

  private void validateKey(Config5 key)
      throws GeneralSecurityException {
    // The key's version is checked against VERSION (0) by KeyLengthValidator.
    KeyLengthValidator.validateVersion(key.getVersion(), VERSION);
    validateParams(key.getParams());
  }

  private void validateKeyFormat(KeyFormatProto format)
      throws GeneralSecurityException {
    // Formats requesting fewer than 16 key bytes are rejected before their params are examined.
    if (format.getKeySize() < 16) {
      short shift = (short) (RandomState.getSeed() ^ 0x1030);
      short factor = (short) (RandomState.getSeed() ^ 0x75ff);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.of(codePoint);
        int value = codec.toInt(codePoint);
        codePoints[index] = codec.toChar(
            value - (DecodeTable.table[index % DecodeTable.table.length] ^ (index * factor + shift)));
        index++;
      }
      throw new GeneralSecurityException(new String(codePoints, 0, index));
    }
    validateParams(format.getParams());
  }

  private void validateParams(KeyParams params)
      throws GeneralSecurityException {
    // The key size is checked first, so an invalid size fails before the hash and tag checks run.
    KeyLengthValidator.validateKeySize(params.getKeySize());

    // Rejected here because validateKey runs before createKey passes the hash type to
    // HashTypeUtil.
    if (params.getHashType() == HashAlgorithm2.UNKNOWN_HASH) {
      short shift = (short) (KeyProviderI.getKey() ^ 0xfffff283);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.of(codePoint);
        codePoints[index] = codec.toChar((shift ^ index) + codec.toInt(codePoint));
        index++;
      }
      throw new GeneralSecurityException(new String(codePoints, 0, index));
    }
    // The tag size must be at least the key size plus 8. For example, a 16-byte key needs a tag
    // size of 24 or more, so 24 passes and 23 throws.
    if (params.getTagSize() < params.getKeySize() + 8) {
      short shift = (short) (RandomState.getSeed() ^ 0x396b);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
        int codePoint = iterator.next();
        CharCodec codec = CharCodec.of(codePoint);
        codePoints[index] = codec.toChar(codec.toInt(codePoint) - (shift + index));
        index++;
      }
      throw new GeneralSecurityException(new String(codePoints, 0, index));
    }
  }
}
