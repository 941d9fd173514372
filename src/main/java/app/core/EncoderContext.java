package app.core;

import java.nio.charset.StandardCharsets;

/**
 * The state of a Data Matrix high-level encoding: the message (as ISO-8859-1 characters), the position reached in
 * it, the codewords written so far, the encoder that should take over next, and the smallest symbol that holds the
 * codewords, within the shape and size limits asked for. The mode encoders ({@link ByteSink3}) read and write it.
 */
public final class EncoderContext {
    public final String msg;
    public EncodeMode shape;
    public Dimension minSize;
    public Dimension maxSize;
    public final StringBuilder codewords;
    public int pos;
    public int newEncoding;
    public SymbolVersion symbolInfo;
    public int skipAtEnd;

    public EncoderContext(String msg) {
        byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(msgBinary.length);
        for (int i = 0; i < msgBinary.length; i++) {
            char ch = (char) (msgBinary[i] & 0xff);
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException(msg);
            }
            sb.append(ch);
        }
        this.msg = sb.toString();
        this.shape = EncodeMode.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length());
        this.newEncoding = -1;
    }

    public void setSymbolShape(EncodeMode shape) {
        this.shape = shape;
    }

    public void setSizeConstraints(Dimension minSize, Dimension maxSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public String getMessage() {
        return msg;
    }

    public void setSkipAtEnd(int count) {
        this.skipAtEnd = count;
    }

    public char currentChar() {
        return msg.charAt(pos);
    }

    public char getCurrentChar() {
        return currentChar();
    }

    public StringBuilder getCodewords() {
        return codewords;
    }

    public void appendCodewords(String codewords) {
        this.codewords.append(codewords);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public void writeChar(char codeword) {
        writeCodeword(codeword);
    }

    public int getCodewordCount() {
        return codewords.length();
    }

    public int getStartPosition() {
        return getCodewordCount();
    }

    public int getNewEncoding() {
        return newEncoding;
    }

    /** Asks that the encoder of the given mode take over. */
    public void signalEncoderChange(int encoding) {
        this.newEncoding = encoding;
    }

    public void switchEncoding(int encoding) {
        signalEncoderChange(encoding);
    }

    public void setEncodingMode(int encoding) {
        signalEncoderChange(encoding);
    }

    public void resetEncoderSignal() {
        this.newEncoding = -1;
    }

    public boolean hasMoreCharacters() {
        return pos < getTotalMessageCharCount();
    }

    public boolean hasMore() {
        return hasMoreCharacters();
    }

    public int getTotalMessageCharCount() {
        return msg.length() - skipAtEnd;
    }

    public int getRemainingCharacters() {
        return getTotalMessageCharCount() - pos;
    }

    public SymbolVersion getSymbolInfo() {
        return symbolInfo;
    }

    public void updateSymbolInfo() {
        updateSymbolInfo(getCodewordCount());
    }

    /** Picks the smallest symbol that holds {@code len} codewords, unless the current one does. */
    public void updateSymbolInfo(int len) {
        if (symbolInfo == null || len > symbolInfo.getDataCapacity()) {
            symbolInfo = SymbolVersion.lookupVersionBounded(len, shape, minSize, maxSize, true);
        }
    }

    public void setNewLength(int len) {
        updateSymbolInfo(len);
    }

    public void resetSymbolInfo() {
        symbolInfo = null;
    }
}
