package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a response body's bytes as UTF-8 text: {@code decodeFrom(wrapBody(bytes)).toText()}. */
public final class ResponseDecoder {
    public final InputStream source;

    private ResponseDecoder(InputStream source) {
        this.source = source;
    }

    public static InputStream wrapBody(byte[] body) {
        return new ByteArrayInputStream(body);
    }

    public static ResponseDecoder decodeFrom(InputStream source) {
        return new ResponseDecoder(source);
    }

    /** Reads the rest of the source as UTF-8 text and closes it. */
    public String toText() throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = source.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            source.close();
        }
    }
}
