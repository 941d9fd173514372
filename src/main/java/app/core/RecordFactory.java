/*
 * Builds LabelProvider values as KeyValuePair objects holding a message and a second string.
 * create uses the caller's thread name, while createDefault uses a fixed built string. TAG is
 * computed once, when the class initializes, from KeyProviderI.
 */
package app.core;

public final class RecordFactory {
  /**
   * The three XOR literals form a constant expression, combined into one mask at compile time and
   * then applied to the provider value.
   */
  public static final String TAG = CipherReflectionUtil.decodeStringWithXor("", (short) (KeyProviderI.getValue() ^ (0x2a03ef9e ^ 0x2a85d300 ^ 0xff798528)));

  public static LabelProvider createDefault(String message) {
    return new KeyValuePair(message, CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource.getSeedInt() ^ 0x000016EE), (short) (SecureRandomSource.getSeedInt() ^ 0x00006F45)));
  }

  public static LabelProvider create(String message, String threadName) {
    return new KeyValuePair(message, threadName);
  }
}
