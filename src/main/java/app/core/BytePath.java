/*
 * Compiles a path expression into a byte array that holds a count byte followed by one (kind,
 * value) pair per token, then reads pairs back by index or renders them as text again. parse walks
 * the characters once and emits pairs for brackets, dots, asterisks and decimal runs. getCount,
 * getKind and getValue index into data relative to offset, and toString rebuilds an expression
 * from those pairs.
 */
package app.core;

public class BytePath {
    public static final int TOKEN_BRACKET = 0;
    public static final int TOKEN_DOT = 1;
    public static final int TOKEN_INDEX = 3;
    public static final int TOKEN_WILDCARD = 2;
    public byte[] data;
    public int offset;

    public BytePath(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    /**
     * Null or empty input returns null. Characters other than '[', '.', '*' and digits are
     * consumed but produce no pair.
     */
    public static BytePath parse(String expression) {
        if (expression == null || expression.length() == 0) {
            return null;
        }
        int length = expression.length();
        ByteWriter byteWriter = new ByteWriter(length);
        // Reserves the count byte. Because that byte is included in size, size / 2 still gives the
        // pair count: three pairs make size 7, and 7 / 2 = 3.
        byteWriter.writeByte(0);
        int i = 0;
        while (i < length) {
            int i2 = i + 1;
            char charAt = expression.charAt(i);
            if (charAt == '[') {
                byteWriter.writeTwoBytes(TOKEN_BRACKET, 0);
            } else if (charAt == '.') {
                byteWriter.writeTwoBytes(TOKEN_DOT, 0);
            } else if (charAt == '*') {
                byteWriter.writeTwoBytes(TOKEN_WILDCARD, 0);
            } else if (charAt >= '0' && charAt <= '9') {
                int i3 = charAt - '0';
                while (i2 < length) {
                    charAt = expression.charAt(i2);
                    if (charAt < '0' || charAt > '9') {
                        break;
                    }
                    // Accumulates the decimal run. For "12" it goes 1, then 1 * 10 + '2' - 48 =
                    // 12. A single ';' right after the digits is swallowed, so "12;" and "12" give
                    // the same pair.
                    i3 = ((i3 * 10) + charAt) - 48;
                    i2++;
                }
                if (i2 < length && expression.charAt(i2) == ';') {
                    i2++;
                }
                byteWriter.writeTwoBytes(TOKEN_INDEX, i3);
            }
            i = i2;
        }
        // first byte holds the number of (kind, value) pairs
        byteWriter.buffer[0] = (byte) (byteWriter.size / 2);
        return new BytePath(byteWriter.buffer, 0);
    }

    /**
     * Pair i sits at offset + 1 + 2i, with the kind first and the value second, matching the order
     * parse writes them.
     */
    public int getKind(int i) {
        return this.data[this.offset + (i * 2) + 1];
    }

    public int getCount() {
        return this.data[this.offset];
    }

    @Override
    public String toString() {
        char c;
        int count = getCount();
        StringBuffer stringBuffer = new StringBuffer(count * 2);
        for (int i = 0; i < count; i++) {
            int kind = getKind(i);
            if (kind == 0) {
                c = '[';
            } else if (kind == 1) {
                c = '.';
            } else if (kind == 2) {
                c = '*';
            } else if (kind == 3) {
                // Index pairs print as the number plus ';', so "[3" renders as "[3;". Kinds
                // outside 0 to 3 print '_'.
                stringBuffer.append(getValue(i)).append(';');
                continue;
            } else {
                c = '_';
            }
            stringBuffer.append(c);
        }
        return stringBuffer.toString();
    }

    public int getValue(int i) {
        return this.data[this.offset + (i * 2) + 2];
    }
}
