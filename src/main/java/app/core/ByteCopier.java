package app.core;

/** Copies byte ranges with {@link System#arraycopy}. */
public final class ByteCopier implements Copier {
    public ByteCopier(Object unused) {
    }

    @Override
    public byte[] copyBytes(byte[] bytes, int offset, int size) {
        byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return copy;
    }
}
