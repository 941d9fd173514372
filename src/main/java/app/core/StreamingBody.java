package app.core;

import java.io.IOException;

import javax.annotation.Nullable;

/** A request body that holds its content as a byte string. */
public class StreamingBody extends ByteSource3 {
    public final MediaType2 type;
    public final ByteString3 content;

    public StreamingBody(@Nullable MediaType2 type, ByteString3 content) {
        this.type = type;
        this.content = content;
    }

    @Nullable
    @Override
    public MediaType2 contentType() {
        return type;
    }

    @Override
    public long contentLength() {
        return content.size();
    }

    @Override
    public void writeTo(BufferedByteSink sink) throws IOException {
        sink.write(content);
    }
}
