package app.core;

public class TripletEncoder implements ByteSink3 {
    public TripletEncoder() {
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public void writeTo(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMore()) {
            int c = encodeChar(context.currentChar(), buffer);
            context.pos++;
            int newCodewordSize = context.getStartPosition() + ((buffer.length() / 3) << 1);
            context.setNewLength(newCodewordSize);
            int remainingCodewords = context.getSymbolInfo().getRemaining() - newCodewordSize;
            if (context.hasMore()) {
                if (buffer.length() % 3 == 0 && DataMatrixEncoder.lookAheadTest(context.getMessage(), context.pos, getCount()) != getCount()) {
                    context.setEncodingMode(0);
                    break;
                }
            } else {
                StringBuilder removed = new StringBuilder();
                if (buffer.length() % 3 == 2 && (remainingCodewords < 2 || remainingCodewords > 2)) {
                    c = encodeLastChar(context, buffer, removed, c);
                }
                while (buffer.length() % 3 == 1 && ((c <= 3 && remainingCodewords != 1) || c > 3)) {
                    c = encodeLastChar(context, buffer, removed, c);
                }
                break;
            }
        }
        finishEncoding(context, buffer);
    }

    private int encodeLastChar(EncoderContext context, StringBuilder buffer, StringBuilder removed, int lastCharSize) {
        int len = buffer.length();
        buffer.delete(len - lastCharSize, len);
        context.pos--;
        int c = encodeChar(context.currentChar(), removed);
        context.resetSymbolInfo();
        return c;
    }

    public static void flushTriplet(EncoderContext context, StringBuilder buffer) {
        context.appendCodewords(encodePair(buffer, 0));
        buffer.delete(0, 3);
    }

    public void finishEncoding(EncoderContext context, StringBuilder buffer) {
        int unwrittenCodewords = context.getStartPosition() + ((buffer.length() / 3) << 1);
        int rest = buffer.length() % 3;
        context.setNewLength(unwrittenCodewords);
        int remainingCodewords = context.getSymbolInfo().getRemaining() - unwrittenCodewords;
        if (rest == 2) {
            buffer.append('\0');
            while (buffer.length() >= 3) {
                flushTriplet(context, buffer);
            }
            if (context.hasMore()) {
                context.writeChar('\u00fe');
            }
        } else if (remainingCodewords == 1 && rest == 1) {
            while (buffer.length() >= 3) {
                flushTriplet(context, buffer);
            }
            if (context.hasMore()) {
                context.writeChar('\u00fe');
            }
            context.pos--;
        } else if (rest == 0) {
            while (buffer.length() >= 3) {
                flushTriplet(context, buffer);
            }
            if (remainingCodewords > 0 || context.hasMore()) {
                context.writeChar('\u00fe');
            }
        } else {
            throw new IllegalStateException(Utils2.decodeTriple("", (short) (SecureRandomSource.getSeedInt() ^ 0x22ed)));
        }
        context.setEncodingMode(0);
    }

    public int encodeChar(char ch, StringBuilder sb) {
        if (ch == ' ') {
            sb.append((char) 3);
            return 1;
        } else if (ch >= '0' && ch <= '9') {
            sb.append((char) ((ch - '0') + 4));
            return 1;
        } else if (ch >= 'A' && ch <= 'Z') {
            sb.append((char) ((ch - 'A') + 14));
            return 1;
        } else if (ch < ' ') {
            sb.append('\0');
            sb.append(ch);
            return 2;
        } else if (ch >= '!' && ch <= '/') {
            sb.append('\u0001');
            sb.append((char) (ch - '!'));
            return 2;
        } else if (ch >= ':' && ch <= '@') {
            sb.append('\u0001');
            sb.append((char) ((ch - ':') + 15));
            return 2;
        } else if (ch >= '[' && ch <= '_') {
            sb.append('\u0001');
            sb.append((char) ((ch - '[') + 22));
            return 2;
        } else if (ch >= '`' && ch <= 127) {
            sb.append((char) 2);
            sb.append((char) (ch - '`'));
            return 2;
        } else {
            sb.append(TextTools.decodeTwoKeys("", (short) (RandomState.getSeed() ^ 0x6955), (short) (RandomState.getSeed() ^ 0x4415)));
            return encodeChar((char) (ch - 128), sb) + 2;
        }
    }

    public static String encodePair(CharSequence buffer, int startPos) {
        int tripletValue = (buffer.charAt(startPos) * 1600) + (buffer.charAt(startPos + 1) * '(') + buffer.charAt(startPos + 2) + 1;
        return new String(new char[]{(char) (tripletValue / 256), (char) (tripletValue % 256)});
    }
}
