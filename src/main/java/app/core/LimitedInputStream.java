/*
 * Caps how many bytes can be read or skipped through a wrapped stream. Every read and skip counts
 * remaining down, and once it reaches zero both read methods report end of stream with -1,
 * whatever the wrapped stream still holds.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    public int remaining;

    public LimitedInputStream(InputStream in, int limit) {
        super(in);
        remaining = limit;
    }

    @Override
    public int available() throws IOException {
        return Math.min(super.available(), remaining);
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int result = super.read();
        if (result >= 0) {
            remaining--;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        // Clamping the request keeps a bulk read from crossing the limit: with 3 bytes left and a
        // length of 10, only 3 bytes are asked for.
        int result = super.read(buffer, offset, Math.min(length, remaining));
        if (result >= 0) {
            remaining -= result;
        }
        return result;
    }

    @Override
    public long skip(long amount) throws IOException {
        long result = super.skip(Math.min(amount, (long) remaining));
        if (result >= 0) {
            remaining = (int) (((long) remaining) - result);
        }
        return result;
    }
}
