package app.core;

/** The EDIFACT encodation of Data Matrix: four 6-bit characters in three codewords. */
public final class EdifactEncoder implements ByteSink3 {

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public void writeTo(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            encodeChar(c, buffer);
            context.pos++;
            if (buffer.length() >= 4) {
                context.appendCodewords(encodeToCodewords(buffer));
                buffer.delete(0, 4);
                if (DataMatrixEncoder.lookAheadTest(context.getMessage(), context.pos, getCount()) != getCount()) {
                    context.signalEncoderChange(DataMatrixEncoder.MODE_ASCII);
                    break;
                }
            }
        }
        buffer.append((char) 31); // unlatch
        handleEOD(context, buffer);
    }

    /** Writes what the buffer holds at the end, or leaves the last one or two characters to ASCII. */
    private static void handleEOD(EncoderContext context, CharSequence buffer) {
        try {
            int count = buffer.length();
            if (count == 0) {
                return;
            }
            if (count == 1) {
                context.updateSymbolInfo();
                int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
                int remaining = context.getRemainingCharacters();
                if (remaining > available) {
                    context.updateSymbolInfo(context.getCodewordCount() + 1);
                    available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
                }
                if (remaining <= available && available <= 2) {
                    return;
                }
            }
            if (count > 4) {
                throw new IllegalStateException(String.valueOf(count));
            }
            int restChars = count - 1;
            String encoded = encodeToCodewords(buffer);
            boolean endOfSymbolReached = !context.hasMoreCharacters();
            boolean restInAscii = endOfSymbolReached && restChars <= 2;
            if (restChars <= 2) {
                context.updateSymbolInfo(context.getCodewordCount() + restChars);
                int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
                if (available >= 3) {
                    restInAscii = false;
                    context.updateSymbolInfo(context.getCodewordCount() + encoded.length());
                }
            }
            if (restInAscii) {
                context.resetSymbolInfo();
                context.pos -= restChars;
            } else {
                context.appendCodewords(encoded);
            }
        } finally {
            context.signalEncoderChange(DataMatrixEncoder.MODE_ASCII);
        }
    }

    private static void encodeChar(char c, StringBuilder sb) {
        if (c >= ' ' && c <= '?') {
            sb.append(c);
        } else if (c >= '@' && c <= '^') {
            sb.append((char) (c - 64));
        } else {
            DataMatrixEncoder.throwIllegalCharacter(c);
        }
    }

    private static String encodeToCodewords(CharSequence sb) {
        int len = sb.length();
        char c1 = sb.charAt(0);
        char c2 = len >= 2 ? sb.charAt(1) : 0;
        char c3 = len >= 3 ? sb.charAt(2) : 0;
        char c4 = len >= 4 ? sb.charAt(3) : 0;
        int v = (c1 << 18) + (c2 << 12) + (c3 << 6) + c4;
        StringBuilder res = new StringBuilder(3);
        res.append((char) ((v >> 16) & 255));
        if (len >= 2) {
            res.append((char) ((v >> 8) & 255));
        }
        if (len >= 3) {
            res.append((char) (v & 255));
        }
        return res.toString();
    }
}
