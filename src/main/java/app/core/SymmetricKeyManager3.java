/*
 * Key manager for 32-byte symmetric keys that yields AeadCipher2 primitives. parseKey deserializes
 * a KeyMessage and passes it to createPrimitive, which checks the message type, then its version
 * and length, before building AeadKeyImpl from the raw bytes. All three key-creation methods
 * ignore their argument and return a fresh random key. The type URL, key type, label and error
 * messages are all produced at runtime by shifting code points.
 */
package app.core;

import java.security.GeneralSecurityException;

public class SymmetricKeyManager3 implements KeyManager<AeadCipher2> {

  public static final String TYPE_URL;

  static {
    // TYPE_URL is computed once, when the class loads, from masks combined with runtime values.
    int firstMask = KeySource.key() ^ 0x814ff11c;
    int secondMask = KeyProviderI.getValue() ^ (0x156a8fec ^ 0xfda8743a);
    TYPE_URL = CipherReflectionUtil.decodeStringWithOffset("",
        (short) (RandomSource.nextInt2() ^ firstMask), (short) (RandomSource.nextInt2() ^ secondMask));
  }

  /** Key size in bytes. */
  public static final int KEY_SIZE = 32;
  /**
   * Only keys carrying this version pass validateKey, and generated keys are stamped with it.
   */
  public static final int VERSION = 0;

  @Override
  public int getVersion() {
    return VERSION;
  }

  @Override
  public AeadCipher2 parseKey(ByteString serialized) throws GeneralSecurityException {

    try {
      // parse the serialized key and create the primitive from it
      KeyMessage keyProto = KeyMessage.parseFrom(serialized);

      // A parse failure shows up as a GeneralSecurityException that wraps the ServiceException.
      return createPrimitive(keyProto);
    } catch (ServiceException e) {
      throw new GeneralSecurityException(AppUtils.decodeStringOffset("",
          (short) (SecureRandomSource2.getFallbackInt() ^ 0x3e76)), e);
    }
  }

  @Override
  public AeadCipher2 createPrimitive(EncodableMessage
                                            key) throws GeneralSecurityException {

    // Any message other than a KeyMessage is rejected before the cast, so the cast cannot fail.
    if (!(key instanceof KeyMessage)) {
      throw new GeneralSecurityException(CryptoUtil2.decodeOffsetString(
          "",
          (short) (KeyProviderI.getValue() ^ 0xffffc815),
          (short) (KeyProviderI.getValue() ^ 0xffff942c)));
    }

    // cast the message to the key message
    final KeyMessage keyProto = (KeyMessage) key;

    // Validation runs before the key bytes are used, so a key of the wrong version or length never
    // reaches AeadKeyImpl.
    validateKey(keyProto);

    // create the primitive from the raw key bytes
    return new AeadKeyImpl(keyProto.getKeyValue().toByteArray());
  }

  @Override
  public EncodableMessage newKey(ByteString unused) throws GeneralSecurityException {

    // The argument is ignored, and each call yields a new random key.
    return generateKey();
  }

  @Override
  public EncodableMessage newKeyFromFormat(EncodableMessage unused)
      throws GeneralSecurityException {

    return generateKey();
  }

  @Override
  public KeyData newKeyData(ByteString unused) throws GeneralSecurityException {

    // generate a new key
    KeyMessage keyProto = generateKey();

    ConfigBuilder11 builder = KeyData.newBuilder();

    // decode the label character by character
    short shift = (short) (RandomState.getSeed() ^ 0xe90);
    int[] codePoints = new int["".length()];
    CodePointCursor cursor = new CodePointCursor("");
    int index = 0;
    while (cursor.hasNext()) {
      int codePoint = cursor.next();
      CharShifter shifter = CharShifter.of(codePoint);
      // Each label code point is lowered by twice the shift plus its index.
      codePoints[index] = shifter.fromValue(shifter.toValue(codePoint) - (shift + shift + index));
      index++;
    }

    // return packaged key
    return builder

        .setLabel(new String(codePoints, 0, index))

        // pack new key to key data
        .setBackground(keyProto.getDescriptor())

        .setDirection(Direction.SYMMETRIC)

        .build();
  }

  @Override
  public boolean doesSupport(String typeUrl) {

    // decode the supported type URL character by character
    short shift = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5e83);
    int[] codePoints = new int[""
        .length()];
    CodePointCursor cursor = new CodePointCursor("");
    int index = 0;
    while (cursor.hasNext()) {
      int codePoint = cursor.next();
      CharShifter shifter = CharShifter.of(codePoint);
      int value = shifter.toValue(codePoint);
      short[] table = ShiftTable.VALUES;
      // Addition binds tighter than XOR, so each table entry is XORed with (2*shift + index). The
      // table index wraps modulo its length, so at index table.length it uses entry 0 again.
      codePoints[index] = shifter.fromValue((table[index % table.length] ^ shift + shift + index) + value);
      index++;
    }
    // Support is an exact, case-sensitive match with the decoded string.
    return new String(codePoints, 0, index).equals(typeUrl);
  }

  @Override
  public String getKeyType() {
    // The key type string is decoded again on every call, not cached.
    return CryptoUtil2.decodeShifted("",
        (short) (KeyProviderB.getValue() ^ 0xffff9295));
  }

  /** Generate a new raw key of defined size. */
  private KeyMessage generateKey() throws GeneralSecurityException {

    // build the key
    return KeyMessage.newBuilder()

        // set the key version
        .setVersion(VERSION)

        // the raw key value is KEY_SIZE random bytes
        .setKeyValue(ByteString
            .copyFrom(SecureRandomUtil.randomBytes(
                KEY_SIZE)))

        // finalize build
        .build();
  }

  /**
   * Checks the version first and then the exact key length, so a key that fails both reports the
   * version problem.
   */
  private void validateKey(final KeyMessage keyProto) throws


      GeneralSecurityException {

    KeyLengthValidator.validate(keyProto.getVersion(), VERSION);

    // The length must be exactly KEY_SIZE, so a 16-byte or 33-byte value throws with a
    // runtime-built message.
    if (keyProto.getKeyValue()
        .size() != KEY_SIZE) {
      short shift = (short) (RandomSource.nextInt2() ^ 0x1e96);
      short secondShift = (short) (RandomSource.nextInt2() ^ 0x77f5);
      int[] codePoints = new int[""
          .length()];
      CodePointCursor cursor = new CodePointCursor("");
      int index = 0;
      while (cursor.hasNext()) {
        int codePoint = cursor.next();
        CharShifter shifter = CharShifter.of(codePoint);
        codePoints[index] = shifter.fromValue(shift + index + shifter.toValue(codePoint) + secondShift);
        index++;
      }
      String message = new String(codePoints, 0, index);
      throw new GeneralSecurityException(message);
    }
  }
}
