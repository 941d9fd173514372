/*
 * Byte source whose bytes come from a file. It reports the fixed content type, asks the file for
 * its length on every call, and writeTo streams the whole file into the sink.
 */
package app.core;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;

public class FileByteSource2 extends ByteSource3 {
    public final MediaType2 contentType4;
    public final File file;

    public FileByteSource2(MediaType2 contentType4, File file) {
        this.contentType4 = contentType4;
        this.file = file;
    }

    @Override
    @Nullable
    public MediaType2 contentType() {
        return this.contentType4;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public void writeTo(BufferedByteSink writer) throws IOException {
        // The source stays null if opening the file fails, and closeQuietly then receives null.
        // The finally block still runs when writeAll fails part way through.
        Source2 source = null;
        try {
            source = BufferFactory2.source(this.file);
            writer.writeAll(source);
        } finally {
            ByteCounts.closeQuietly(source);
        }
    }
}
