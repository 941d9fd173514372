package app.core;

/** The ANSI X12 encodation of Data Matrix: three characters of a 40-value set in two codewords. */
public final class Base32Encoder extends TripletEncoder {

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public void writeTo(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            context.pos++;
            encodeChar(c, buffer);
            if (buffer.length() % 3 == 0) {
                flushTriplet(context, buffer);
                if (DataMatrixEncoder.lookAheadTest(context.getMessage(), context.pos, getCount()) != getCount()) {
                    context.signalEncoderChange(DataMatrixEncoder.MODE_ASCII);
                    break;
                }
            }
        }
        finishEncoding(context, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        switch (c) {
            case '\r':
                sb.append('\0');
                break;
            case '*':
                sb.append('\1');
                break;
            case '>':
                sb.append('\2');
                break;
            case ' ':
                sb.append('\3');
                break;
            default:
                if (c >= '0' && c <= '9') {
                    sb.append((char) (c - 48 + 4));
                } else if (c >= 'A' && c <= 'Z') {
                    sb.append((char) (c - 65 + 14));
                } else {
                    DataMatrixEncoder.throwIllegalCharacter(c);
                }
                break;
        }
        return 1;
    }

    @Override
    public void finishEncoding(EncoderContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        int count = buffer.length();
        context.pos -= count;
        if (context.getRemainingCharacters() > 1 || available > 1 || context.getRemainingCharacters() != available) {
            context.writeCodeword(DataMatrixEncoder.X12_UNLATCH);
        }
        if (context.getNewEncoding() < 0) {
            context.signalEncoderChange(DataMatrixEncoder.MODE_ASCII);
        }
    }
}
