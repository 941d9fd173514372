/*
 * Builds a binary string from a bit row that must be exactly 60 bits long. It appends a prefix of
 * PREFIX_LENGTH and then a segment given offset 45 and SUFFIX_LENGTH, both through inherited
 * helpers.
 */
package app.core;

public abstract class AbstractSegmentedCode extends CodeDecoderBase {

  public static final int PREFIX_LENGTH = 5;
  public static final int SUFFIX_LENGTH = 15;

  public AbstractSegmentedCode(BitRow information) {
    super(information);
  }

  @Override
  public String encode() throws CodeNotFoundException {
    // Any other size is rejected with the shared exception instance before any text is built.
    if (getBits().size() != 60) {
      throw CodeNotFoundException.getInstance();
    }
    StringBuilder binaryString = new StringBuilder();
    appendPrefix(binaryString, PREFIX_LENGTH);
    appendSegment(binaryString, 45, SUFFIX_LENGTH);
    return binaryString.toString();
  }
}
