package app.core;

import java.io.EOFException;
import java.io.IOException;

/** Reads the lines of a cache entry's metadata: whole lines, and a decimal number at the start of a line. */
public final class NumberSource {
    public final BufferedSource3 source;

    public NumberSource(Source2 source) {
        this.source = BufferFactory2.buffer(source);
    }

    /** Reads an optionally signed decimal number; what follows it on its line stays to be read. */
    public long getLong() throws IOException {
        source.require(1);
        long value = 0;
        boolean negative = false;
        int seen = 0;
        while (source.request(1)) {
            byte b = source.buffer().getByte(0);
            if (b >= '0' && b <= '9') {
                int digit = b - '0';
                if (value > (Long.MAX_VALUE - digit) / 10) {
                    throw new NumberFormatException("Number too large");
                }
                value = value * 10 + digit;
            } else if (b == '-' && seen == 0) {
                negative = true;
            } else {
                break;
            }
            source.readByte();
            seen++;
        }
        if (seen == 0 || negative && seen == 1) {
            throw new NumberFormatException("Expected a number");
        }
        return negative ? -value : value;
    }

    /** Reads the rest of the current line, without its line break; fails at the end of the data. */
    public String getSuffix() throws IOException {
        String line = source.readUtf8Line();
        if (line == null) {
            throw new EOFException();
        }
        return line.endsWith("\r") ? line.substring(0, line.length() - 1) : line;
    }

    public boolean exhausted() throws IOException {
        return source.exhausted();
    }

    public void close() throws IOException {
        source.close();
    }
}
