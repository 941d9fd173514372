package app.core;

/**
 * Reads the fields of an expanded row's bits: numbers of a few bits, and the general-purpose field, whose
 * characters come in numeric, alphanumeric and ISO/IEC 646 blocks with latches between them. The parser of
 * application identifiers that split the field into its parts is not in this source: the field's characters
 * are given as they are decoded.
 */
public final class ReaderState {
    public static final int FNC1 = 10;

    public final BitRow information;
    public int position;
    /** 0 numeric, 1 alphanumeric, 2 ISO/IEC 646. */
    public int encoding;
    public final StringBuilder buffer = new StringBuilder();

    public ReaderState(BitRow information) {
        this.information = information;
    }

    // numbers in the bits

    public static int readBits(BitRow information, int pos, int bits) {
        int value = 0;
        for (int i = 0; i < bits; ++i) {
            if (information.get(pos + i)) {
                value |= 1 << (bits - i - 1);
            }
        }
        return value;
    }

    public int readBits(int pos, int bits) {
        return readBits(information, pos, bits);
    }

    public int readInt(int pos, int bits) {
        return readBits(information, pos, bits);
    }

    public int valueAt(int pos, int bits) {
        return readBits(information, pos, bits);
    }

    // the general-purpose field

    /** The text of a general-purpose field, where it ends and the digit left over after an FNC1 (if any). */
    public static final class Field {
        public final int newPosition;
        public final String text;
        public final int remainingValue;
        public final boolean remaining;

        public Field(int newPosition, String text) {
            this(newPosition, text, 0, false);
        }

        public Field(int newPosition, String text, int remainingValue, boolean remaining) {
            this.newPosition = newPosition;
            this.text = text;
            this.remainingValue = remainingValue;
            this.remaining = remaining;
        }

        public String getText() {
            return text;
        }

        public String asText() {
            return text;
        }
    }

    public Field decodeRemaining(int pos, String remaining) throws FormatException2 {
        Field field = parseField(pos, remaining);
        if (field == null) {
            throw FormatException2.getInstance();
        }
        return field;
    }

    public Field readSubfield(int pos, String remaining) throws ChecksumException {
        Field field = parseField(pos, remaining);
        if (field == null) {
            throw ChecksumException.getInstance();
        }
        return field;
    }

    /** Decodes all the fields from the position on and appends them to the buffer. */
    public String decodeInto(StringBuilder buff, int initialPosition) throws InvalidChecksumException {
        int currentPosition = initialPosition;
        String remaining = null;
        while (true) {
            Field field = parseField(currentPosition, remaining);
            if (field == null) {
                throw InvalidChecksumException.getInstance();
            }
            buff.append(field.text);
            remaining = field.remaining ? String.valueOf(field.remainingValue) : null;
            if (currentPosition == field.newPosition) {
                break;
            }
            currentPosition = field.newPosition;
        }
        return buff.toString();
    }

    /** The field from the position on, or null where its bits hold no valid character. */
    private Field parseField(int pos, String remaining) {
        buffer.setLength(0);
        if (remaining != null) {
            buffer.append(remaining);
        }
        position = pos;
        Field last;
        boolean finished;
        do {
            int initialPosition = position;
            Field[] result = new Field[1];
            if (encoding == 1) {
                finished = parseAlphaBlock(result);
            } else if (encoding == 2) {
                Boolean done = parseIsoIec646Block(result);
                if (done == null) {
                    return null;
                }
                finished = done;
            } else {
                finished = parseNumericBlock(result);
            }
            last = result[0];
            if (initialPosition == position && !finished) {
                break;
            }
        } while (!finished);
        if (last != null && last.remaining) {
            return new Field(position, buffer.toString(), last.remainingValue, true);
        }
        return new Field(position, buffer.toString());
    }

    private boolean parseNumericBlock(Field[] result) {
        while (isStillNumeric(position)) {
            int first;
            int second;
            if (position + 7 > information.getSize()) {
                int numeric = readBits(position, 4);
                first = numeric == 0 ? FNC1 : numeric - 1;
                second = FNC1;
                position = information.getSize();
            } else {
                int numeric = readBits(position, 7);
                first = (numeric - 8) / 11;
                second = (numeric - 8) % 11;
                position += 7;
            }
            if (first == FNC1) {
                result[0] = second == FNC1 ? new Field(position, buffer.toString())
                    : new Field(position, buffer.toString(), second, true);
                return true;
            }
            buffer.append(first);
            if (second == FNC1) {
                result[0] = new Field(position, buffer.toString());
                return true;
            }
            buffer.append(second);
        }
        if (isNumericToAlphaLatch(position)) {
            encoding = 1;
            position += 4;
        }
        return false;
    }

    private Boolean parseIsoIec646Block(Field[] result) {
        while (isStillIsoIec646(position)) {
            int fiveBitValue = readBits(position, 5);
            char c;
            if (fiveBitValue == 15) {
                position += 5;
                result[0] = new Field(position, buffer.toString());
                return true;
            } else if (fiveBitValue >= 5 && fiveBitValue < 15) {
                c = (char) ('0' + fiveBitValue - 5);
                position += 5;
            } else {
                int sevenBitValue = readBits(position, 7);
                if (sevenBitValue >= 64 && sevenBitValue < 90) {
                    c = (char) (sevenBitValue + 1);
                    position += 7;
                } else if (sevenBitValue >= 90 && sevenBitValue < 116) {
                    c = (char) (sevenBitValue + 7);
                    position += 7;
                } else {
                    int index = readBits(position, 8) - 232;
                    if (index < 0 || index >= ISO_646_PUNCTUATION.length) {
                        return null;
                    }
                    c = ISO_646_PUNCTUATION[index];
                    position += 8;
                }
            }
            buffer.append(c);
        }
        latchFromAlphaOrIso(2);
        return false;
    }

    /** The characters of the 8-bit ISO/IEC 646 values 232 to 252. */
    public static final char[] ISO_646_PUNCTUATION = {
        '!', '"', '%', '&', '\'', '(', ')', '*', '+', ',', '-', '.', '/', ':', ';', '<', '=', '>', '?', '_', ' '
    };

    /** The characters of the 6-bit alphanumeric values 58 to 62. */
    public static final char[] ALPHA_PUNCTUATION = {'*', ',', '-', '.', '/'};

    private boolean parseAlphaBlock(Field[] result) {
        while (isStillAlpha(position)) {
            int fiveBitValue = readBits(position, 5);
            char c;
            if (fiveBitValue == 15) {
                position += 5;
                result[0] = new Field(position, buffer.toString());
                return true;
            } else if (fiveBitValue >= 5 && fiveBitValue < 15) {
                c = (char) ('0' + fiveBitValue - 5);
                position += 5;
            } else {
                int sixBitValue = readBits(position, 6);
                c = sixBitValue >= 32 && sixBitValue < 58 ? (char) (sixBitValue + 33) : ALPHA_PUNCTUATION[sixBitValue - 58];
                position += 6;
            }
            buffer.append(c);
        }
        latchFromAlphaOrIso(1);
        return false;
    }

    /** After an alphanumeric (1) or ISO/IEC 646 (2) block: latches to numeric, or to the other of the two. */
    private void latchFromAlphaOrIso(int from) {
        if (isAlphaOrIsoToNumericLatch(position)) {
            position += 3;
            encoding = 0;
        } else if (isAlphaToIsoLatch(position)) {
            position = position + 5 < information.getSize() ? position + 5 : information.getSize();
            encoding = from == 1 ? 2 : 1;
        }
    }

    private boolean isStillNumeric(int pos) {
        if (pos + 7 > information.getSize()) {
            return pos + 4 <= information.getSize();
        }
        for (int i = pos; i < pos + 3; ++i) {
            if (information.get(i)) {
                return true;
            }
        }
        return information.get(pos + 3);
    }

    private boolean isStillIsoIec646(int pos) {
        if (pos + 5 > information.getSize()) {
            return false;
        }
        int fiveBitValue = readBits(pos, 5);
        if (fiveBitValue >= 5 && fiveBitValue < 16) {
            return true;
        }
        if (pos + 7 > information.getSize()) {
            return false;
        }
        int sevenBitValue = readBits(pos, 7);
        if (sevenBitValue >= 64 && sevenBitValue < 116) {
            return true;
        }
        if (pos + 8 > information.getSize()) {
            return false;
        }
        int eightBitValue = readBits(pos, 8);
        return eightBitValue >= 232 && eightBitValue < 253;
    }

    private boolean isStillAlpha(int pos) {
        if (pos + 5 > information.getSize()) {
            return false;
        }
        int fiveBitValue = readBits(pos, 5);
        if (fiveBitValue >= 5 && fiveBitValue < 16) {
            return true;
        }
        if (pos + 6 > information.getSize()) {
            return false;
        }
        int sixBitValue = readBits(pos, 6);
        return sixBitValue >= 16 && sixBitValue < 63;
    }

    private boolean isAlphaToIsoLatch(int pos) {
        if (pos + 1 > information.getSize()) {
            return false;
        }
        for (int i = 0; i < 5 && i + pos < information.getSize(); ++i) {
            if (i == 2) {
                if (!information.get(pos + 2)) {
                    return false;
                }
            } else if (information.get(pos + i)) {
                return false;
            }
        }
        return true;
    }

    private boolean isAlphaOrIsoToNumericLatch(int pos) {
        if (pos + 3 > information.getSize()) {
            return false;
        }
        for (int i = pos; i < pos + 3; ++i) {
            if (information.get(i)) {
                return false;
            }
        }
        return true;
    }

    private boolean isNumericToAlphaLatch(int pos) {
        if (pos + 1 > information.getSize()) {
            return false;
        }
        for (int i = 0; i < 4 && i + pos < information.getSize(); ++i) {
            if (information.get(pos + i)) {
                return false;
            }
        }
        return true;
    }
}
