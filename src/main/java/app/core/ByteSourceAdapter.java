/*
 * Exposes a ByteString2 through the IndexedBytes interface, passing length and indexed reads
 * straight to the wrapped source.
 */
package app.core;

public final class ByteSourceAdapter
implements IndexedBytes {
    public final ByteString2 source;

    public ByteSourceAdapter(ByteString2 byteString2) {
        this.source = byteString2;
    }

    @Override
    public final int length() {
        return this.source.size();
    }

    @Override
    public final byte byteAt(int index) {
        return this.source.byteAt(index);
    }
}
