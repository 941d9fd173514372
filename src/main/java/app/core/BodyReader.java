package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the whole of a response body's stream as UTF-8 text ({@link HttpErrorException#readErrorBody}). */
public final class BodyReader {
    public final InputStream source;

    public BodyReader(InputStream source) {
        this.source = source;
    }

    /** The stream to read from; it is read as it is. */
    public static InputStream wrap(InputStream source) {
        return source;
    }

    public static BodyReader openReader(InputStream source) {
        return new BodyReader(source);
    }

    public String readUtf8() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream in = this.source) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
