package app.core;

import java.io.DataOutput;
import java.io.IOException;

/** A {@link DataOutput} that writes to a {@link JsonWriter2}. */
public class DataOutputAdapter implements DataOutput {
    public JsonWriter2 writer;

    public DataOutputAdapter(JsonWriter2 writer) {
        this.writer = writer;
    }

    public void reset(JsonWriter2 writer) {
        this.writer = writer;
    }

    @Override
    public void write(int b) throws IOException {
        writer.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        writer.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        writer.write(b, off, len);
    }

    @Override
    public void writeBoolean(boolean v) throws IOException {
        writer.writeBoolean(v);
    }

    @Override
    public void writeByte(int v) throws IOException {
        writer.writeByte(v);
    }

    @Override
    public void writeShort(int v) throws IOException {
        writer.writeShort(v);
    }

    @Override
    public void writeChar(int v) throws IOException {
        writer.writeChar((char) v);
    }

    @Override
    public void writeInt(int v) throws IOException {
        writer.writeInt(v);
    }

    @Override
    public void writeLong(long v) throws IOException {
        writer.writeLong(v);
    }

    @Override
    public void writeFloat(float v) throws IOException {
        writer.writeFloat(v);
    }

    @Override
    public void writeDouble(double v) throws IOException {
        writer.writeDouble(v);
    }

    /** Writes the low byte of each char. */
    @Override
    public void writeBytes(String s) throws IOException {
        int len = s.length();
        for (int i = 0; i < len; i++) {
            writer.write((byte) s.charAt(i));
        }
    }

    @Override
    public void writeChars(String s) throws IOException {
        int len = s.length();
        for (int i = 0; i < len; i++) {
            writer.writeChar(s.charAt(i));
        }
    }

    @Override
    public void writeUTF(String s) throws IOException {
        writer.writeString(s);
    }
}
