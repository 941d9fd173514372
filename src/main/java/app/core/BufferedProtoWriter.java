/*
 * JsonWriter2 subclass whose constructors only forward array, size or stream arguments. Its int32
 * and int64 size methods write the value as fixed-width data and return that width.
 */
package app.core;

import java.io.OutputStream;

public final class BufferedProtoWriter extends JsonWriter2 {
    public BufferedProtoWriter() {
    }

    public BufferedProtoWriter(int i) {
        this(i, i);
    }

    public BufferedProtoWriter(int i, int i2) {
        super(i, i2);
    }

    public BufferedProtoWriter(byte[] bArr) {
        this(bArr, bArr.length);
    }

    public BufferedProtoWriter(byte[] bArr, int i) {
        super(bArr, i);
    }

    public BufferedProtoWriter(OutputStream outputStream) {
        super(outputStream);
    }

    public BufferedProtoWriter(OutputStream outputStream, int i) {
        super(outputStream, i);
    }

    @Override
    public int computeInt32Size(int i, boolean z) throws DetailedException {
        // The boolean argument is ignored, and every value takes 4 bytes whatever its magnitude;
        // the int64 variant likewise takes 8.
        writeFixed32(i);
        return 4;
    }

    @Override
    public int computeInt64Size(long j, boolean z) throws DetailedException {
        writeFixed64(j);
        return 8;
    }
}
