package app.core;

import java.util.Arrays;

/** Copies byte ranges with {@link Arrays#copyOfRange}. */
public final class SafeByteArrayCopier implements Copier {
    public SafeByteArrayCopier(Object unused) {
    }

    @Override
    public byte[] copyBytes(byte[] bytes, int offset, int size) {
        return Arrays.copyOfRange(bytes, offset, offset + size);
    }
}
