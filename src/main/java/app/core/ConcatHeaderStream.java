package app.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectStreamConstants;

/**
 * An endless serialization stream of objects of one class that have no field data: the stream header and
 * the class descriptor once, then the same new object again and again. Reading it with an
 * {@link java.io.ObjectInputStream} makes instances without running the class's constructors.
 */
public class ConcatHeaderStream extends InputStream {
    private static final byte[] HEADER;
    private static final byte[] REPEATING_DATA;

    static {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteOut);
        try {
            out.writeShort(ObjectStreamConstants.STREAM_MAGIC);
            out.writeShort(ObjectStreamConstants.STREAM_VERSION);
        } catch (IOException e) {
            throw new Error(e);
        }
        HEADER = byteOut.toByteArray();
        byteOut = new ByteArrayOutputStream();
        out = new DataOutputStream(byteOut);
        try {
            out.writeByte(ObjectStreamConstants.TC_OBJECT);
            out.writeByte(ObjectStreamConstants.TC_REFERENCE);
            out.writeInt(ObjectStreamConstants.baseWireHandle);
        } catch (IOException e) {
            throw new Error(e);
        }
        REPEATING_DATA = byteOut.toByteArray();
    }

    private final byte[] firstData;
    private byte[][] buffers;
    private int sequence;
    private int pointer;
    private byte[] data;

    public ConcatHeaderStream(Class<?> type) {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteOut);
        try {
            out.writeByte(ObjectStreamConstants.TC_OBJECT);
            out.writeByte(ObjectStreamConstants.TC_CLASSDESC);
            out.writeUTF(type.getName());
            out.writeLong(ObjectStreamClass.lookup(type).getSerialVersionUID());
            out.writeByte(ObjectStreamConstants.SC_SERIALIZABLE);
            out.writeShort(0);
            out.writeByte(ObjectStreamConstants.TC_ENDBLOCKDATA);
            out.writeByte(ObjectStreamConstants.TC_NULL);
        } catch (IOException e) {
            throw new Error(e);
        }
        this.firstData = byteOut.toByteArray();
        this.buffers = new byte[][] {HEADER, this.firstData, REPEATING_DATA};
        this.data = HEADER;
    }

    private void advanceBuffer() {
        this.pointer = 0;
        this.sequence++;
        this.data = this.buffers[this.sequence];
        if (this.buffers[this.sequence] == REPEATING_DATA) {
            // from here on the same object reference repeats
            this.buffers = new byte[][] {REPEATING_DATA, REPEATING_DATA};
            this.sequence = 0;
        }
    }

    @Override
    public int read() {
        int result = this.data[this.pointer++];
        if (this.pointer >= this.data.length) {
            advanceBuffer();
        }
        return result & 0xff;
    }

    @Override
    public int available() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        int left = len;
        int remaining = this.data.length - this.pointer;
        while (remaining <= left) {
            System.arraycopy(this.data, this.pointer, b, off, remaining);
            off += remaining;
            left -= remaining;
            advanceBuffer();
            remaining = this.data.length - this.pointer;
        }
        if (left > 0) {
            System.arraycopy(this.data, this.pointer, b, off, left);
            this.pointer += left;
        }
        return len;
    }
}
