/*
 * Base message whose size computation returns 0 and whose writeTo writes nothing. cachedSize
 * starts at -1 and holds a real value only after updateCachedSize stores the result of
 * computeSerializedSize.
 */
package app.core;

import java.io.IOException;

public class ProtoMessage3 {
    public volatile int cachedSize;

    public ProtoMessage3() {
        this.cachedSize = -1;
    }

    @Override
    public String toString() {
        return ReflectiveToString.toDebugString(this);
    }

    public int computeSerializedSize() {
        return 0;
    }

    public void writeTo(CodedOutput output) throws IOException {
    }

    public final int updateCachedSize() {
        this.cachedSize = computeSerializedSize();
        return this.cachedSize;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Relies on Object.clone, which makes a shallow copy and throws CloneNotSupportedException
     * unless the runtime class implements Cloneable.
     */
    public ProtoMessage3 copy() throws CloneNotSupportedException {
        return (ProtoMessage3) super.clone();
    }

    public static final void mergeFrom(ProtoMessage3 message, byte[] data, int off, int len) {
        try {
            // Writes message into the byte range of data starting at off and spanning len, then
            // calls checkNoSpaceLeft. An IOException from either step is rethrown as an unchecked
            // RuntimeException.
            CodedOutput output = CodedOutput.newInstance(data, off, len);
            message.writeTo(output);
            output.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException(ReflectionUtil.decryptString("", (short) (RandomSource.nextInt2() ^ 0x1a55), (short) (RandomSource.nextInt2() ^ 0x3a8d)), e);
        }
    }
}
