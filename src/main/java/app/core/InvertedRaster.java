/*
 * Presents another ByteGrid's bytes inverted, each value v becoming 255 minus v (e.g. 0 becomes
 * 255, 200 becomes 55), computed on each read rather than stored. Crop, rotate and transpose are
 * delegated to the source and rewrapped so results stay inverted, and the flags come from the
 * source.
 */
package app.core;

public final class InvertedRaster extends ByteGrid {
    public final ByteGrid source;

    public InvertedRaster(final ByteGrid source) {
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    @Override
    public byte[] fillRow(final int y, final byte[] array) {
        final byte[] row = this.source.fillRow(y, array);
        final int width = this.getWidth();
        for (int i = 0; i < width; ++i) {
            // Masking with 0xFF reads the signed byte as 0 to 255 before subtracting; the row
            // buffer the source filled is changed in place and returned.
            row[i] = (byte)(255 - (row[i] & 0xFF));
        }
        return row;
    }

    @Override
    public byte[] getBytes() {
        final byte[] bytes = this.source.getBytes();
        // A fresh array of width times height, so the source's bytes are left as they were; the
        // source array must hold at least that many bytes.
        final byte[] array = new byte[this.getWidth() * this.getHeight()];
        for (int i = 0; i < array.length; ++i) {
            array[i] = (byte)(255 - (bytes[i] & 0xFF));
        }
        return array;
    }

    @Override
    public boolean isInverted() {
        return this.source.isInverted();
    }

    @Override
    public ByteGrid cropUnsupported(final int n, final int n2, final int n3, final int n4) {
        return new InvertedRaster(this.source.cropUnsupported(n, n2, n3, n4));
    }

    @Override
    public ByteGrid mirrorUnsupported() {
        return this.source;
    }

    @Override
    public ByteGrid rotateUnsupported() {
        return new InvertedRaster(this.source.rotateUnsupported());
    }

    @Override
    public ByteGrid transposeUnsupported() {
        return new InvertedRaster(this.source.transposeUnsupported());
    }

    @Override
    public boolean isMirrored() {
        return this.source.isMirrored();
    }
}
