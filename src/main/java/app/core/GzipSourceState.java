package app.core;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Reads web-socket frames from a source: the frame headers, the control frames between the frames of a
 * message, and the payloads of messages through a {@link BufferSource2}. A server reads masked frames, a
 * client plain ones.
 */
public final class GzipSourceState {
    public static final int B0_FLAG_FIN = 0x80;
    public static final int B0_FLAG_RSV1 = 0x40;
    public static final int B0_FLAG_RSV2 = 0x20;
    public static final int B0_FLAG_RSV3 = 0x10;
    public static final int B0_MASK_OPCODE = 0x0f;
    public static final int OPCODE_FLAG_CONTROL = 0x08;
    public static final int B1_FLAG_MASK = 0x80;
    public static final int B1_MASK_LENGTH = 0x7f;
    public static final int OPCODE_CONTINUATION = 0x0;
    public static final int OPCODE_TEXT = 0x1;
    public static final int OPCODE_BINARY = 0x2;
    public static final int OPCODE_CONTROL_CLOSE = 0x8;
    public static final int PAYLOAD_SHORT = 126;
    public static final int PAYLOAD_LONG = 127;

    public final boolean isClient;
    public final BufferSource source;
    /** True once the peer's close frame was read. */
    public boolean closed;
    /** True once the current message's source was closed. */
    public boolean messageClosed;
    public int opcode;
    public long frameLength;
    public long frameBytesRead;
    public boolean isFinalFrame;
    public boolean isControlFrame;
    public boolean isMasked;
    public final byte[] maskKey = new byte[4];
    public final byte[] maskBuffer = new byte[2048];

    public GzipSourceState(boolean isClient, BufferSource source) {
        this.isClient = isClient;
        this.source = source;
    }

    /**
     * The source of the next message, or null once the peer closed the connection; {@code type} receives
     * the kind of its payload at index 0.
     */
    public BufferSource2 nextMessage(FrameType[] type) throws IOException {
        readUntilNonControlFrame();
        if (closed) {
            return null;
        }
        switch (opcode) {
            case OPCODE_TEXT:
                type[0] = FrameType.TEXT;
                break;
            case OPCODE_BINARY:
                type[0] = FrameType.BINARY;
                break;
            default:
                throw new ProtocolException(Integer.toHexString(opcode));
        }
        messageClosed = false;
        return new BufferSource2(this);
    }

    private void readHeader() throws IOException {
        if (closed) {
            throw new IOException();
        }

        int b0 = source.readByte() & 0xff;
        opcode = b0 & B0_MASK_OPCODE;
        isFinalFrame = (b0 & B0_FLAG_FIN) != 0;
        isControlFrame = (b0 & OPCODE_FLAG_CONTROL) != 0;

        // Control frames must be final frames (cannot contain continuations).
        if (isControlFrame && !isFinalFrame) {
            throw new ProtocolException();
        }
        // No extensions were negotiated: their flags must be clear.
        if ((b0 & (B0_FLAG_RSV1 | B0_FLAG_RSV2 | B0_FLAG_RSV3)) != 0) {
            throw new ProtocolException();
        }

        int b1 = source.readByte() & 0xff;
        isMasked = (b1 & B1_FLAG_MASK) != 0;
        if (isMasked == isClient) {
            // Masked payloads must be read on the server. Unmasked payloads must be read on the client.
            throw new ProtocolException();
        }

        frameLength = b1 & B1_MASK_LENGTH;
        if (frameLength == PAYLOAD_SHORT) {
            frameLength = ((source.readByte() & 0xffL) << 8) | (source.readByte() & 0xffL);
        } else if (frameLength == PAYLOAD_LONG) {
            frameLength = ((long) source.readInt() << 32) | (source.readInt() & 0xffffffffL);
            if (frameLength < 0) {
                throw new ProtocolException(Long.toHexString(frameLength));
            }
        }
        frameBytesRead = 0;

        if (isControlFrame && frameLength > 125) {
            throw new ProtocolException(String.valueOf(frameLength));
        }
        if (isMasked) {
            for (int i = 0; i < maskKey.length; i++) {
                maskKey[i] = source.readByte();
            }
        }
    }

    /** Reads a control frame whole; a close frame ends the reading. */
    private void readControlFrame() throws IOException {
        Buffer3 buffer = new Buffer3();
        while (frameBytesRead < frameLength) {
            int toRead = (int) Math.min(frameLength - frameBytesRead, maskBuffer.length);
            int read = source.read(maskBuffer, 0, toRead);
            if (read == -1) {
                throw new java.io.EOFException();
            }
            if (isMasked) {
                Checksums.update(maskBuffer, read, maskKey, frameBytesRead);
            }
            buffer.write(maskBuffer, 0, read);
            frameBytesRead += read;
        }
        if (opcode == OPCODE_CONTROL_CLOSE) {
            closed = true;
        }
        buffer.clear();
    }

    /** Reads headers and control frames up to the header of a frame that carries message data. */
    private void readUntilNonControlFrame() throws IOException {
        while (!closed) {
            readHeader();
            if (!isControlFrame) {
                break;
            }
            readControlFrame();
        }
    }

    public static boolean isClosed(GzipSourceState state) {
        return state.closed;
    }

    public static boolean isFinished(GzipSourceState state) {
        return state.messageClosed;
    }

    /** Marks the current message closed. */
    public static void setClosed(GzipSourceState state, boolean messageClosed) {
        state.messageClosed = messageClosed;
    }

    public static boolean isExhausted(GzipSourceState state) {
        return state.isFinalFrame;
    }

    public static long getOffset(GzipSourceState state) {
        return state.frameBytesRead;
    }

    public static void setOffset(GzipSourceState state, long frameBytesRead) {
        state.frameBytesRead = frameBytesRead;
    }

    public static long getSectionLength(GzipSourceState state) {
        return state.frameLength;
    }

    /** Reads up to the next data frame of the current message. */
    public static void readHeader(GzipSourceState state) throws IOException {
        state.readUntilNonControlFrame();
    }

    /** The opcode of the current frame: a message continues in frames of opcode 0. */
    public static int getCrc(GzipSourceState state) {
        return state.opcode;
    }

    public static boolean needsChecksum(GzipSourceState state) {
        return state.isMasked;
    }

    public static byte[] getBuffer(GzipSourceState state) {
        return state.maskBuffer;
    }

    public static byte[] getStartOffset(GzipSourceState state) {
        return state.maskKey;
    }

    public static BufferSource getSource(GzipSourceState state) {
        return state.source;
    }
}
