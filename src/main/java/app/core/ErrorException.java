/*
 * Checked exception that carries an integer code alongside its message. getMessage builds a longer
 * text from the stored message, a middle text, the code and a suffix text.
 */
package app.core;

public class ErrorException
    extends Exception {

  
  public static final long serialVersionUID = -6901728550661937942L;

  
  /**
   * Stored unchanged and returned in full by getCode; only getMessage alters how it is shown.
   */
  public final int code;

  public ErrorException(
      String message, int code) {
    super(message);
    this.code = code;
  }

  
  public int getCode() {
    return code;
  }

  @Override
  public String getMessage() {
    StringBuilder builder = new StringBuilder().append(super.getMessage());
    // The middle and suffix texts are rebuilt on every call, each from seeds read from RandomState
    // or SecureRandomSource combined by its own mixing rule.
    short key = (short) (RandomState.getSeed() ^ 0xab5);
    short offset = (short) (RandomState.getSeed() ^ 0x6886);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasMore()) {
      int codePoint = reader.nextCodePoint();
      CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      codePoints[length] = codec.encode(codec.decode(codePoint) - (key + length) + offset);
      length++;
    }
    // Clearing bit 0x4000 changes only the printed number: code 0x4005 (16389) is shown as 5,
    // while getCode still returns 16389.
    StringBuilder withCode = builder.append(new String(codePoints, 0, length)).append(code & ~0x4000);
    short suffixKey = (short) (SecureRandomSource.getSeedInt() ^ 0x30c2);
    short suffixOffset = (short) (SecureRandomSource.getSeedInt() ^ 0x6fa);
    int[] suffixCodePoints = new int["".length()];
    CodePointReader suffixReader = new CodePointReader("");
    int suffixLength = 0;
    while (suffixReader.hasMore()) {
      int codePoint = suffixReader.nextCodePoint();
      CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
      suffixCodePoints[suffixLength] = codec.encode(suffixKey + suffixLength + codec.decode(codePoint) + suffixOffset);
      suffixLength++;
    }
    return withCode.append(new String(suffixCodePoints, 0, suffixLength)).toString();
  }

}
