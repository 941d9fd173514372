/*
 * Prepares per-message ciphers from a key template. The constructor matches the template's type
 * URL against two accepted URLs, parses the key format to learn how many key bytes each call
 * needs, and keeps a generated key as a base. wrap then places the caller's key bytes into a new
 * key message of the same kind and asks KeysetManager for an AeadCipher2. Any other type URL makes
 * the constructor throw a GeneralSecurityException that names it.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public class HybridEncryptCore implements CipherFactory {
  public ValueMessage demPrimitive;
  /**
   * Byte count of the first part of a key, set only for the second accepted URL; demPrimitive and
   * demKeyFormat are each likewise set by only one branch.
   */
  public int pubKeySize;
  /**
   * Number of key bytes that wrap requires, also reported by blockSize.
   */
  public final int encapsulatedSize;
  public HybridKeyMessage demKeyFormat;
  public final String typeUrl;

  /**
   * Builds the core from a key {@code template}.
   */
  public HybridEncryptCore(KeyTemplate template) throws GeneralSecurityException {
    typeUrl = template.getTypeUrl();
    // decode the expected type URL
    short hybridKey = (short) (RandomSource.nextInt2() ^ 0x56f3);
    // Each pass subtracts from a character's code a KeyTable entry XORed with (index times step
    // plus key). The resulting text is compared with the template's type URL.
    short hybridStep = (short) (RandomSource.nextInt2() ^ 0x45c5);
    int[] hybridChars = new int["".length()];
    CharCursor hybridCursor = new CharCursor("");
    int hybridLength = 0;
    while (hybridCursor.hasNext()) {
      int ch = hybridCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      int code = shifter.toCode(ch);
      short[] shifts = KeyTable.VALUES;
      hybridChars[hybridLength] = shifter.fromCode(code - (shifts[hybridLength % shifts.length] ^ hybridLength * hybridStep + hybridKey));
      hybridLength++;
    }
    String HYBRID_ENCRYPT_TYPE_URL = new String(hybridChars, 0, hybridLength);
    String DEM_TYPE_URL = AppUtils.decodeString("", (short) (KeyProviderI.nextInt() ^ 0xffffd808));
    if (typeUrl.equals(HYBRID_ENCRYPT_TYPE_URL)) {
      try {
        KeyFormatMessage hybridKeyFormat = KeyFormatMessage.parseFrom(template.getValue());
        // Generates a key from the template, which wrap later uses as the base for each new key.
        demPrimitive = (ValueMessage) KeysetManager.newKey(template);
        encapsulatedSize = hybridKeyFormat.getSize();
      } catch (ServiceException e) {
        throw new GeneralSecurityException(Utils2.decodeShifted("", (short) (KeyProviderI.nextInt() ^ 0xffffcc6e)), e);
      }
    } else if (typeUrl.equals(DEM_TYPE_URL)) {
      try {
        PairMessage hybridKeyFormat = PairMessage.parseFrom(template.getValue());
        demKeyFormat = (HybridKeyMessage) KeysetManager.newKey(template);
        pubKeySize = hybridKeyFormat.getSettings().getSize();
        // The required length is both parts together; for example, a first part of 65 bytes and a
        // second of 32 gives 97.
        encapsulatedSize = pubKeySize + hybridKeyFormat.getMetrics().getSize();
      } catch (ServiceException e) {
        // A parse failure is rethrown as a GeneralSecurityException with the protocol error kept
        // as its cause.
        short errorKey = (short) (SeedProvider.nextInt() ^ 0x423f);
        short errorStep = (short) (SeedProvider.nextInt() ^ 0x62db);
        int[] errorChars = new int["".length()];
        CharCursor errorCursor = new CharCursor("");
        int errorLength = 0;
        while (errorCursor.hasNext()) {
          int ch = errorCursor.next();
          CharShifter shifter = CharShifter.forChar(ch);
          int code = shifter.toCode(ch);
          short[] shifts = KeyTable.VALUES;
          errorChars[errorLength] = shifter.fromCode((shifts[errorLength % shifts.length] ^ errorKey + errorKey + errorLength * errorStep) + code);
          errorLength++;
        }
        throw new GeneralSecurityException(new String(errorChars, 0, errorLength), e);
      }
    } else {
      short messageKey = (short) (KeySource.key() ^ 0xffff814d);
      short messageStep = (short) (KeySource.key() ^ 0xffffec29);
      int[] messageChars = new int["".length()];
      CharCursor messageCursor = new CharCursor("");
      int messageLength = 0;
      while (messageCursor.hasNext()) {
        int ch = messageCursor.next();
        CharShifter shifter = CharShifter.forChar(ch);
        messageChars[messageLength] = shifter.fromCode((messageLength * messageStep ^ messageKey) + shifter.toCode(ch));
        messageLength++;
      }
      // The message ends with the rejected type URL, so the caller sees which one was passed.
      throw new GeneralSecurityException(new StringBuilder().append(new String(messageChars, 0, messageLength)).append(typeUrl).toString());
    }
  }

  @Override
  public int blockSize() {
    return encapsulatedSize;
  }

  @Override
  public AeadCipher2 wrap(final byte[] symmetricKeyValue) throws GeneralSecurityException {
    // Wrong-length input is rejected before any copy, so the ranges taken below stay inside the
    // array.
    if (symmetricKeyValue.length != blockSize()) {
      throw new GeneralSecurityException(CryptoUtil2.decodeXorString("", (short) (RandomSource.nextInt2() ^ 0x4890)));
    }
    if (typeUrl.equals(ReflectionUtil.decodeString("", (short) (KeyProviderI.nextInt() ^ 0xffffdb65)))) {
      // After the length check, all encapsulatedSize bytes become the new key's data, combined
      // with the stored base key.
      ValueMessage primitive = ValueMessage.newBuilder().setPrimitive(demPrimitive)
          .setData(ByteString.copyFrom(symmetricKeyValue, 0, encapsulatedSize))
          .build();
      return (AeadCipher2) KeysetManager.createPrimitive(typeUrl, primitive);
    }
    short demKey = (short) (KeySource.key() ^ 0xffffb18a);
    short demStep = (short) (KeySource.key() ^ 0xffffa106);
    int[] demChars = new int["".length()];
    CharCursor demCursor = new CharCursor("");
    int demLength = 0;
    while (demCursor.hasNext()) {
      int ch = demCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      demChars[demLength] = shifter.fromCode(shifter.toCode(ch) - (demKey + demLength) - demStep);
      demLength++;
    }
    String DEM_TYPE_URL = new String(demChars, 0, demLength);
    if (typeUrl.equals(DEM_TYPE_URL)) {
      // The input splits at pubKeySize. With pubKeySize 65 and encapsulatedSize 97, bytes 0 to 64
      // go to the first part and bytes 65 to 96 to the second.
      byte[] rawEncapsulatedKey = Arrays.copyOfRange(symmetricKeyValue, 0, pubKeySize);
      byte[] rawSymmetricKey = Arrays.copyOfRange(symmetricKeyValue, pubKeySize, encapsulatedSize);
      // Each part keeps its parameters from the stored base key and takes only the new bytes.
      DeviceConfig encapsulatedKey = DeviceConfig.newBuilder()
          .setParams(demKeyFormat.getDeviceConfig())
          .setDetails(ByteString.copyFrom(rawEncapsulatedKey)).build();
      Config3 config = Config3.newBuilder().setNested(demKeyFormat.getConfig())
          .setBlob(ByteString.copyFrom(rawSymmetricKey)).build();
      HybridKeyMessage composite = HybridKeyMessage.newBuilder()
          .setMode(demKeyFormat.getMode())
          .setDeviceConfig(encapsulatedKey)
          .setConfig(config).build();
      return (AeadCipher2) KeysetManager.createPrimitive(typeUrl, composite);
    }
    short errorKey = (short) (RandomState.getSeed() ^ 0x6eea);
    int[] errorChars = new int["".length()];
    CharCursor errorCursor = new CharCursor("");
    int errorLength = 0;
    while (errorCursor.hasNext()) {
      int ch = errorCursor.next();
      CharShifter shifter = CharShifter.forChar(ch);
      errorChars[errorLength] = shifter.fromCode(shifter.toCode(ch) - (errorKey + errorKey + errorKey + errorLength));
      errorLength++;
    }
    throw new GeneralSecurityException(new String(errorChars, 0, errorLength));
  }
}
