/*
 * Wraps a ReadableByteChannel. While recording, it keeps every byte read so rewind() can replay
 * from the start. After stopRecording, any buffered bytes are drained first and then reads pass
 * straight to the channel.
 */
package app.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

public final class RewindableChannel implements ReadableByteChannel {

    /**
     * Holds all bytes read while recording. Its position is the replay cursor and its limit is the
     * number of bytes recorded so far.
     */
    public ByteBuffer buffer;
    public boolean recording;
    public boolean passthrough;
    public final ReadableByteChannel channel;

    public RewindableChannel(ReadableByteChannel channel) {
        this.channel = channel;
        this.buffer = null;
        this.recording = true;
        this.passthrough = false;
    }


    public synchronized void stopRecording() {

        this.recording = false;
    }


    /**
     * Only allowed while recording, since stopping recording may later drop the buffer.
     */
    public synchronized void rewind() throws IOException {

        if (!recording) {

            throw new IOException(LabelDecoder.decode("",
                    (short) (SaltSeed.value() ^ 0x12d0), (short) (SaltSeed.value() ^ 0xfb5)));
        }

        if (buffer != null) {
            ((Buffer) buffer).position(0);
        }
    }

    @Override
    public synchronized int read(ByteBuffer dst) throws IOException {

        if (passthrough) {

            return channel.read(dst);
        }

        int numBytes = dst.remaining();

        if (numBytes == 0) {

            return  0;
        }

        if (buffer == null) {

            if (!recording) {

                passthrough = true;
                return channel.read(dst);
            } else {
                
                // The first read allocates exactly the requested size. After flip the limit equals
                // the bytes actually read, or 0 if the channel returned -1.
                buffer = ByteBuffer.allocate(numBytes);
                int count = channel.read(buffer);
                ((Buffer) buffer).flip();
                if(count > 0) {

                    dst.put(buffer);
                }

                return count;
            }
        } else if (buffer.remaining() >= numBytes) {
            
            final byte[] bytesCopied = new byte[numBytes];
            buffer.get(bytesCopied);
            dst.put(bytesCopied);

            // Once recording has stopped and the buffer is drained, later reads skip the buffer
            // entirely.
            if (!recording && buffer.remaining() == 0) {

                passthrough = true;
            }

            return numBytes;
        } else {
            // Not enough is buffered: the buffered remainder is served first and the shortfall is
            // read from the channel.
            final int rewindableBytesRead = buffer.remaining();
            final int extraBytesToRead = numBytes - rewindableBytesRead;

            dst.put(buffer);

            final ByteBuffer extra = ByteBuffer.allocate(extraBytesToRead);
            int count = channel.read(extra);
            if(count > 0) {

                ((Buffer) extra).flip();
                dst.put(extra);
            }

            // The buffer grows to old limit plus shortfall. Old bytes are copied, then new ones,
            // and the position is left at the end. For example, 10 recorded bytes replayed by a
            // 15-byte read give a 15-byte buffer at position 15.
            if (recording) {

                final ByteBuffer newBuffer = ByteBuffer.allocate(buffer.limit() + extraBytesToRead);
                ((Buffer) buffer).flip();
                newBuffer.put(buffer);

                if(count > 0) {

                    ((Buffer) extra).flip();
                    newBuffer.put(extra);
                }

                ((Buffer) newBuffer).flip();
                ((Buffer) newBuffer).position(newBuffer.limit());
                buffer = newBuffer;

            } else {

                // Once recording has stopped, the buffer is dropped and later reads go straight to
                // the channel.
                passthrough = true;
                buffer = null;
            }

            return rewindableBytesRead + count;
        }
    }


    /**
     * Closing forces passthrough, so the buffer is not used afterwards.
     */
    @Override
    public synchronized void close() throws IOException {

        recording = false;
        passthrough = true;
        channel.close();
    }


    @Override
    public synchronized boolean isOpen() {
        return channel.isOpen();
    }
}
