package app.core;

import java.io.IOException;
import java.io.ObjectInput;

/** An {@link ObjectInput} that reads from a {@link JsonReader2}, objects with their class through the context. */
public class ObjectInputAdapter implements ObjectInput {
    public final AdapterContext context;
    public JsonReader2 reader;

    public ObjectInputAdapter(AdapterContext context, JsonReader2 reader) {
        this.context = context;
        this.reader = reader;
    }

    public void reset(JsonReader2 reader) {
        this.reader = reader;
    }

    @Override
    public Object readObject() throws ClassNotFoundException, IOException {
        return context.readClassAndObject(reader);
    }

    @Override
    public int read() throws IOException {
        return reader.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return reader.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return reader.read(b, off, len);
    }

    @Override
    public long skip(long n) throws IOException {
        return reader.skip(n);
    }

    @Override
    public int available() throws IOException {
        return reader.available();
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public void readFully(byte[] b) throws IOException {
        reader.readFully(b, 0, b.length);
    }

    @Override
    public void readFully(byte[] b, int off, int len) throws IOException {
        reader.readFully(b, off, len);
    }

    @Override
    public int skipBytes(int n) throws IOException {
        return (int) reader.skip(n);
    }

    @Override
    public boolean readBoolean() throws IOException {
        return reader.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        return reader.readByte();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return reader.readUnsignedByte();
    }

    @Override
    public short readShort() throws IOException {
        return reader.readShort();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        return reader.readUnsignedShort();
    }

    @Override
    public char readChar() throws IOException {
        return reader.readChar();
    }

    @Override
    public int readInt() throws IOException {
        return reader.readInt();
    }

    @Override
    public long readLong() throws IOException {
        return reader.readLong();
    }

    @Override
    public float readFloat() throws IOException {
        return reader.readFloat();
    }

    @Override
    public double readDouble() throws IOException {
        return reader.readDouble();
    }

    /** Lines are not part of this format. */
    @Override
    public String readLine() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public String readUTF() throws IOException {
        return reader.readString();
    }
}
