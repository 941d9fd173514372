package app.core;

import java.io.IOException;
import java.io.OutputStream;

/** A JSON body held as bytes in {@code charset}; its type is that of a {@link BytesBody} of the same bytes. */
public final class ByteArrayBody implements Payload2 {
    public final byte[] bytes;
    public final String mimeType;

    public ByteArrayBody(byte[] bytes, String charset) {
        this.bytes = bytes;
        this.mimeType = new BytesBody(bytes, charset).getName();
    }

    /** A body of JSON has no file name. */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public long getContentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }
}
