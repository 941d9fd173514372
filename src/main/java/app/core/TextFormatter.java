/*
 * FrameReader over a BitRow whose readValue decodes the reader state into a new StringBuilder,
 * using a fixed width of 5, and returns the decoded result.
 */
package app.core;

public final class TextFormatter extends FrameReader {

  public static final int indentWidth = 5;

  public TextFormatter(BitRow row) {
    super(row);
  }

  @Override
  public String readValue() throws ReadFailedException, InvalidChecksumException {
    StringBuilder result = new StringBuilder();
    return getState().decodeInto(result, indentWidth);
  }

}
