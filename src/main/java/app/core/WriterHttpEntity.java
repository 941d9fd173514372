/*
 * HTTP entity whose body is produced on demand by a ContentSource. The source also supplies the
 * content type and length.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

public class WriterHttpEntity extends AbstractHttpEntity {
    public final ContentSource  writer;

    public WriterHttpEntity(ContentSource writer) {
        this.writer = writer;
        setContentType(writer.getName());
    }

    @Override
    public long getContentLength() {
        return writer.getLength();
    }

    @Override
    public InputStream getContent() throws IOException {

        // The whole body is written into memory on every call, so each stream is a full new copy.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writer.writeTo(stream);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());

        return inputStream;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // Writes straight to the target stream without buffering a copy in memory.
        writer.writeTo(outstream);
    }

    @Override
    public boolean isRepeatable() {
        // Each writeTo or getContent call asks the source to write again, so the source must be
        // able to produce its content more than once.
        return true;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
