/*
 * Builds two service bindings when the class loads, each pairing a decoded name, a client factory
 * and a TypedHolder in a BoundTarget. The primary binding uses ClientFactory3 with SettingsValue
 * input and the secondary uses BluetoothClientFactory with BundleStub input. Each binding also has
 * its own ServiceName key, whose text is decoded during class initialization.
 */
package app.core;

public final class TypeRegistry {
  public static final TypedHolder<AccountServiceClient> primaryMap = new TypedHolder<>();
  public static final TypedHolder<AccountServiceClient> secondaryMap = new TypedHolder<>();
  public static final BaseClientBuilder<AccountServiceClient, SettingsValue> primaryFactory = new ClientFactory3();
  public static final BaseClientBuilder<AccountServiceClient, BundleStub> secondaryFactory = new BluetoothClientFactory();
  /**
   * Static fields and the static block run in textual order, so the factories and maps above are
   * already set when the holders are built; moving them below the block would pass null.
   */
  public static final ServiceName primaryKey = new ServiceName(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1c41)));
  public static final ServiceName secondaryKey = new ServiceName(AppUtils.decodeStringOffset("", (short) (KeyProviderI.currentKey() ^ 0xffffdcef)));
  public static final BoundTarget<SettingsValue> primaryHolder;
  public static final BoundTarget<BundleStub> secondaryHolder;

  static {
    short primaryShift = (short) (RandomState.getSeed() ^ 0x17c0);
    short primaryOffset = (short) (RandomState.getSeed() ^ 0x3574);
    int[] primaryChars = new int["".length()];
    CodePointReader primaryReader = new CodePointReader("");
    int primaryLength = 0;
    while (primaryReader.hasNext()) {
      int codePoint = primaryReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Each code point is raised by primaryShift + index and then lowered by primaryOffset.
      primaryChars[primaryLength] = codec.fromValue(primaryShift + primaryLength + codec.toValue(codePoint) - primaryOffset);
      primaryLength++;
    }
    String primaryName = new String(primaryChars, 0, primaryLength);
    primaryHolder = new BoundTarget<>(primaryName, primaryFactory, primaryMap);

    short secondaryShift = (short) (RandomState.getSeed() ^ 0x278c);
    int[] secondaryChars = new int["".length()];
    CodePointReader secondaryReader = new CodePointReader("");
    int secondaryLength = 0;
    while (secondaryReader.hasNext()) {
      int codePoint = secondaryReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Here each code point is lowered by twice the shift plus its index.
      secondaryChars[secondaryLength] = codec.fromValue(codec.toValue(codePoint) - (secondaryShift + secondaryShift + secondaryLength));
      secondaryLength++;
    }
    String secondaryName = new String(secondaryChars, 0, secondaryLength);
    secondaryHolder = new BoundTarget<>(secondaryName, secondaryFactory, secondaryMap);
  }
}
