/*
 * Wraps a source so that reads stop once the owner's remaining byte count, held on MessageReader
 * and shared with it, runs out.
 */
package app.core;

import java.io.IOException;

public class LimitedSource extends ForwardingSource {
    public final MessageReader owner;

    public LimitedSource(MessageReader messageReader, StreamSource2 streamSource2) {
        super(streamSource2);
        this.owner = messageReader;
    }

    @Override
    public long read(Buffer3 buffer, long byteCount) throws IOException {
        // When nothing remains, end of stream is reported without touching the wrapped source.
        if (MessageReader.getBytesRead(this.owner) == 0) {
            return -1;
        }
        long read = super.read(buffer, Math.min(byteCount, MessageReader.getBytesRead(this.owner)));
        if (read == -1) {
            return -1;
        }
        MessageReader messageReader = this.owner;
        // For example, 10 remaining and a 4-byte read leave 6. The result is narrowed to int.
        MessageReader.setBytesRead(messageReader, (int) (MessageReader.getBytesRead(messageReader) - read));
        return read;
    }
}
