package app.core;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * A reader of the characters of a buffered source: the charset is taken from a byte order mark at the start of
 * the source if there is one, else the given one. The source is first read on the first read call.
 */
public final class CharsetSourceReader extends Reader {
    public final BufferedSource3 source;
    public final Charset charset;
    public boolean closed;
    public Reader delegate;

    public CharsetSourceReader(BufferedSource3 source, Charset charset) {
        this.source = source;
        this.charset = charset;
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        if (closed) throw new IOException();
        Reader reader = delegate;
        if (reader == null) {
            Charset charset = ByteCounts.bomAwareCharset(source, this.charset);
            reader = delegate = new InputStreamReader(source.inputStream(), charset);
        }
        return reader.read(cbuf, off, len);
    }

    @Override
    public void close() throws IOException {
        closed = true;
        if (delegate != null) {
            delegate.close();
        } else {
            source.close();
        }
    }
}
