/*
 * Turns a fixed bit layout into text and rejects any header whose length is not 0x54 (84). It
 * appends fields read from bit positions 8, 48 and 68. The last is a 16-bit packed date, printed
 * as YYMMDD after the label in parentheses unless it equals 0x9600.
 */
package app.core;

public final class DateField extends CodeDecoderBase {

  public static final int SERIAL_LENGTH = 20;
  public static final int TIME_FIELD_LENGTH = 16;
  public static final int DATE_FIELD_LENGTH = 8;

  public final String label;
  public final String prefix;

  public DateField(BitRow formatterSource, String prefix, String label) {
    super(formatterSource);
    this.label = label;
    this.prefix = prefix;
  }

  @Override
  public String encode() throws NotFoundException {
    if (header().length() != 0x54)
      throw NotFoundException.create();
    StringBuilder buffer = new StringBuilder();
    encodeCompressedFixedSize(buffer, 8);
    encodeCompressedNumeric(buffer, 48, SERIAL_LENGTH);
    encodeCompressedTime(buffer, 68);
    return buffer.toString();
  }

  private void encodeCompressedTime(StringBuilder buff, int current) {
    // Packing is day + 32 * ((month - 1) + 12 * year); e.g. 3370 gives day 3370 % 32 = 10, then
    // 105, so month 1 + 105 % 12 = 10 and year 105 / 12 = 8, printed "(label)081010".
    int block = data().readBits(current, TIME_FIELD_LENGTH);
    int rawDay = 0x9600;

    // On this exact value nothing is appended, not even the label.
    if (block == rawDay) {
      return;
    } else {
      buff.append('(');
      buff.append(label);
      buff.append(')');
    }
    int date = block % 32;
    block /= 32;
    int month = 1 + block % 12;
    int year = block / 12;

    // Pads one-digit years only; block / 384 can reach 170, so years above 99 print as three
    // digits.
    if (year / 10 == 0) {
      buff.append('0');
    }
    buff.append(year);
    if (month / 10 == 0) {
      buff.append('0');
    }
    buff.append(month);            
    if (date / 10 == 0) {
      buff.append('0');
    }
    buff.append(date);     
  }

  @Override
  public void appendSegment(StringBuilder seg, int val) {
    seg.append('(');
    seg.append(prefix);
    seg.append(val / 100000);
    seg.append(')');
  }

  @Override
  public int normalizeValue(int val) {
    return val % 100000;
  }

}
