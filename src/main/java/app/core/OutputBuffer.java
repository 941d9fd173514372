package app.core;

/**
 * Used internally to accumulate output.
 */
public final class OutputBuffer {

    public final byte[] buffer;

    public final CodedWriter stream;

    public OutputBuffer(int count) {
        this.buffer = new byte[count];
        this.stream = CodedWriter.newInstance(buffer);
    }

    /**
     * Creates a new {@link ByteString} backed by the buffer.
     */
    public ByteString toInput() {
        stream.checkNoSpaceLeft();
        return new ByteArrayByteString(buffer);
    }

    public CodedWriter getStream() {
        return stream;
    }
}
