package app.core;

import java.io.IOException;
import java.util.Random;

/**
 * Writes web-socket frames to a sink: the header, the mask key of a client, and the payload, masked by a
 * client. A message is written through the sink of {@link #newMessageSink}, one frame a write.
 */
public final class WebSocketWriter {
    public static final int B0_FLAG_FIN = 0x80;
    public static final int B1_FLAG_MASK = 0x80;
    public static final int OPCODE_CONTINUATION = 0x0;
    public static final int OPCODE_TEXT = 0x1;
    public static final int OPCODE_BINARY = 0x2;
    public static final int PAYLOAD_MAX = 125;
    public static final int PAYLOAD_SHORT = 126;
    public static final int PAYLOAD_SHORT_MAX = 0xffff;
    public static final int PAYLOAD_LONG = 127;
    public static final int OPCODE_CONTROL_PONG = 0xa;

    public final boolean isClient;
    public final ByteSink4 sink;
    public final Random random;
    public final EncryptedOutputStream frameSink;
    public boolean closed;
    /** True while a message sink is open. */
    public boolean activeWriter;
    public final byte[] maskKey;
    public final byte[] maskBuffer;

    public WebSocketWriter(boolean isClient, ByteSink4 sink, Random random) {
        this.isClient = isClient;
        this.sink = sink;
        this.random = random;
        this.frameSink = new EncryptedOutputStream(this);
        this.maskKey = isClient ? new byte[4] : null;
        this.maskBuffer = isClient ? new byte[2048] : null;
    }

    /** A sink that writes one message of {@code type}; close it before the next message. */
    public Sink newMessageSink(FrameType type) {
        if (activeWriter) {
            throw new IllegalStateException();
        }
        activeWriter = true;
        EncryptedOutputStream.setState$p(frameSink, type);
        EncryptedOutputStream.setPending$p(frameSink, true);
        return frameSink;
    }

    /** Sends {@code payload} to the peer in a pong frame: the reply to its ping. */
    public void send(Buffer3 payload) throws IOException {
        if (closed) {
            throw new IOException();
        }
        long byteCount = payload.size();
        synchronized (sink) {
            sink.writeByte(B0_FLAG_FIN | OPCODE_CONTROL_PONG);
            if (isClient) {
                sink.writeByte(B1_FLAG_MASK | (int) byteCount);
                random.nextBytes(maskKey);
                sink.writeBytes(maskKey);
                writeAllMasked(payload, byteCount);
            } else {
                sink.writeByte((int) byteCount);
                sink.write(payload, byteCount);
            }
            sink.emitBuffered();
        }
    }

    private void writeFrame(FrameType payloadType, Buffer3 source, long byteCount, boolean isFirstFrame,
            boolean isFinal) throws IOException {
        if (closed) {
            throw new IOException();
        }

        int opcode = OPCODE_CONTINUATION;
        if (isFirstFrame) {
            opcode = payloadType == FrameType.TEXT ? OPCODE_TEXT : OPCODE_BINARY;
        }

        synchronized (sink) {
            int b0 = opcode;
            if (isFinal) {
                b0 |= B0_FLAG_FIN;
            }
            sink.writeByte(b0);

            int b1 = 0;
            if (isClient) {
                b1 |= B1_FLAG_MASK;
                random.nextBytes(maskKey);
            }
            if (byteCount <= PAYLOAD_MAX) {
                sink.writeByte(b1 | (int) byteCount);
            } else if (byteCount <= PAYLOAD_SHORT_MAX) {
                sink.writeByte(b1 | PAYLOAD_SHORT);
                sink.writeShort((int) byteCount);
            } else {
                sink.writeByte(b1 | PAYLOAD_LONG);
                sink.writeInt((int) (byteCount >>> 32));
                sink.writeInt((int) byteCount);
            }

            if (isClient) {
                sink.writeBytes(maskKey);
                writeAllMasked(source, byteCount);
            } else {
                sink.write(source, byteCount);
            }
            sink.emitBuffered();
        }
    }

    private void writeAllMasked(Buffer3 source, long byteCount) throws IOException {
        long written = 0;
        while (written < byteCount) {
            int toRead = (int) Math.min(byteCount - written, maskBuffer.length);
            byte[] chunk = source.readByteArray(toRead);
            System.arraycopy(chunk, 0, maskBuffer, 0, toRead);
            Checksums.update(maskBuffer, toRead, maskKey, written);
            sink.writeRange(maskBuffer, 0, toRead);
            written += toRead;
        }
    }

    public static void writeFrame(WebSocketWriter writer, FrameType payloadType, Buffer3 source, long byteCount,
            boolean isFirstFrame, boolean isFinal) throws IOException {
        writer.writeFrame(payloadType, source, byteCount, isFirstFrame, isFinal);
    }

    public static ByteSink4 getSink$p(WebSocketWriter writer) {
        return writer.sink;
    }

    public static boolean isClientSide$p(WebSocketWriter writer) {
        return writer.isClient;
    }

    public static Random getRandom$p(WebSocketWriter writer) {
        return writer.random;
    }

    public static byte[] getMaskKey$p(WebSocketWriter writer) {
        return writer.maskKey;
    }

    public static void setWriting$p(WebSocketWriter writer, boolean activeWriter) {
        writer.activeWriter = activeWriter;
    }
}
