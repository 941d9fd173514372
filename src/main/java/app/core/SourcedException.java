/*
 * Exception whose message is a format string built in buildMessage, filled with the error code's
 * text and an altitude; the error code is kept as source.
 */
package app.core;

public class SourcedException extends GeneralException {

  public ErrorCodes relatedSource;
  public ErrorCodes source;

  public SourcedException(ErrorCodes source, int altitude) {
    super(SourcedException.buildMessage(source, altitude));
    this.source = source;
  }

  private static String buildMessage(ErrorCodes source, int altitude) {
    String sourceText = source.toString();
    short key = (short) (ShiftKey.value() ^ 0x44b3);
    short offset = (short) (ShiftKey.value() ^ 0x5a54);
    int[] codes = new int["".length()];
    CharReader reader = new CharReader("");
    int index = 0;
    // Decode the format string character by character
    while (reader.hasNext()) {
      int ch = reader.next();
      GlyphMapper mapper = GlyphMapper.of(ch);
      codes[index] = mapper.fromCode(key + index + mapper.toCode(ch) + offset);
      index++;
    }
    // The format receives the source text first and the altitude second, so its placeholders must
    // take them in that order.
    return String.format(new String(codes, 0, index), sourceText, altitude);
  }

  public ErrorCodes getSource() {
    return source;
  }
}
