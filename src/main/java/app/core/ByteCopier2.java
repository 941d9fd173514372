/*
 * Copies length bytes starting at offset into a new array of exactly that size; the key-taking
 * constructor ignores its key.
 */
package app.core;

public final class ByteCopier2 implements Copier {
    public ByteCopier2() {
    }

    public ByteCopier2(ByteCopierKey key) {
        this();
    }

    @Override
    public final byte[] copyBytes(byte[] buf, int offset, int length) {
        byte[] bArr = new byte[length];
        System.arraycopy(buf, offset, bArr, 0, length);
        return bArr;
    }
}
