package app.core;

import java.io.IOException;
import java.io.OutputStream;

/** The output stream that hands each byte written to it on to a {@link ByteOutput}. */
public final class ByteOutputWriter extends OutputStream {
    public final ByteOutput output;

    public ByteOutputWriter(ByteOutput output) {
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.output = output;
    }

    @Override
    public void write(int b) throws IOException {
        output.writeRawByte((byte) b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        output.writeRawBytes(b, off, len);
    }
}
