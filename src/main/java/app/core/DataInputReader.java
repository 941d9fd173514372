/*
 * Adapts a JsonReader2 to the java.io.DataInput interface, so code written against DataInput can
 * read primitives from it. Each read except readLine is forwarded to the source reader. readFully
 * turns the source's DetailedException into an EOFException, which is what DataInput callers
 * expect at end of input. The source can be replaced with setSource between reads.
 */
package app.core;

import java.io.DataInput;
import java.io.EOFException;
import java.io.IOException;

public class DataInputReader
implements DataInput {
    /**
     * Reader that the reads are delegated to; it is public and can also be swapped through
     * setSource.
     */
    public JsonReader2 source;

    public DataInputReader(JsonReader2 jsonReader2) {
        this.setSource(jsonReader2);
    }

    public void setSource(JsonReader2 jsonReader2) {
        this.source = jsonReader2;
    }

    @Override
    public void readFully(byte[] byArray) throws IOException {
        this.readFully(byArray, 0, byArray.length);
    }

    @Override
    public void readFully(byte[] byArray, int offset, int length) throws IOException {
        try {
            // Only DetailedException is translated; its message is kept, but it is not attached as
            // the cause of the EOFException.
            this.source.readFully(byArray, offset, length);
        }
        catch (DetailedException detailedException) {
            throw new EOFException(detailedException.getMessage());
        }
    }

    @Override
    public int skipBytes(int count) throws IOException {
        // The source's skip result is narrowed to int by a plain cast.
        return (int)this.source.skip(count);
    }

    @Override
    public boolean readBoolean() throws IOException {
        return this.source.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        return this.source.readByte();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return this.source.readUnsignedByte();
    }

    @Override
    public short readShort() throws IOException {
        return this.source.readShort();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return this.source.readUnsignedShort();
    }

    @Override
    public char readChar() throws IOException {
        return this.source.readChar();
    }

    @Override
    public int readInt() throws IOException {
        return this.source.readInt();
    }

    @Override
    public long readLong() throws IOException {
        return this.source.readLong();
    }

    @Override
    public float readFloat() throws IOException {
        return this.source.readFloat();
    }

    @Override
    public double readDouble() throws IOException {
        return this.source.readDouble();
    }

    @Override
    public String readLine() throws UnsupportedOperationException {
        // This reader does not support line reads, so callers must read text through readUTF or
        // the byte methods.
        throw new UnsupportedOperationException();
    }

    @Override
    public String readUTF() throws IOException {
        return this.source.readUtf();
    }
}
