/*
 * Builds a text value from a bit row. It appends a prefix, then a tag read at position 48 followed
 * by ')', then a zero-padded value read at 50, then the remainder decoded from position 60.
 */
package app.core;

public final class NumericTagWriter extends Ean13Builder {

    public static final int HEADER_LENGTH = 8;
    public static final int TAG_LENGTH = 2;
    public static final int VALUE_LENGTH = 10;

    public NumericTagWriter(BitRow row) {
        super(row);
    }

    @Override
    public String readValue() throws NotFoundException, FormatException2 {

        // Rows with fewer than 48 bits are rejected before any reads start at position 48.
        if (getReader().getSize() < 48) {
            throw NotFoundException.create();
        }

        StringBuilder buf = new StringBuilder();
        appendPrefix(buf, HEADER_LENGTH);

        int tagValue = getState().readInt(48, TAG_LENGTH);
        buf.append(LocationTools.wrapMarker("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x2bdc), (short) (SecureRandomSource2.getFallbackInt() ^ 0x7ae3)));
        buf.append(tagValue);
        buf.append(')');

        int lastGroup = getState().readInt(50, VALUE_LENGTH);
        // pad the value to three digits
        if (lastGroup / 100 == 0) {
            buf.append('0');
        }
        if (lastGroup / 10 == 0) {
            buf.append('0');
        }
        buf.append(lastGroup);
        // 60 is 50 plus VALUE_LENGTH, so decoding resumes right after the value field.
        buf.append(getState().decodeRemaining(60, null).getText());

        return buf.toString();
    }
}
