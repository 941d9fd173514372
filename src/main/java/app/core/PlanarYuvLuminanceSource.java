/*
 * Exposes a rectangular window of a larger luminance byte buffer as a ByteGrid without copying at
 * construction. The buffer holds dataWidth by dataHeight bytes, row after row, and the window is
 * given by left, top, width and height. fillRow and getBytes copy window rows out of the shared
 * array, cropUnsupported makes a new view on the same array with added offsets, and
 * getThumbnailPixels samples every second pixel into opaque grey ARGB ints. When reverseHorizontal
 * is set, the constructor mirrors each window row in place, which changes the caller's array.
 */
package app.core;

public final class PlanarYuvLuminanceSource extends ByteGrid {
    /**
     * Matches the divide-by-two and two-step stride the thumbnail methods use as literals.
     */
    public static final int THUMBNAIL_SCALE_FACTOR = 2;
    public final byte[] data;
    public final int dataHeight;
    public final int dataWidth;
    public final int left;
    public final int top;

    public PlanarYuvLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverseHorizontal) {
        super(width, height);
        // The window must fit in the buffer, e.g. dataWidth 640 with left 100 allows a width of at
        // most 540.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException(TextTools.decodeTwoKeys("", (short) (KeyProviderI.getKeyValue() ^ 48821), (short) (KeyProviderI.getKeyValue() ^ 33626)));
        }
        this.data = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        if (reverseHorizontal) {
            reverseHorizontal(width, height);
        }
    }

    @Override // app.core.ByteGrid
    public byte[] fillRow(int y, byte[] row) {
        if (y > -1 && y < getHeight()) {
            int width = getWidth();
            // The caller's array is reused only when it holds at least width bytes; otherwise a
            // new one is made, so callers must use the returned array.
            byte[] rowBytes = (row == null || row.length < width) ? new byte[width] : row;
            // Window row y starts at (y + top) * dataWidth + left, e.g. top 10, left 5, dataWidth
            // 640 and y 2 give 12*640+5 = 7685.
            System.arraycopy(this.data, ((y + this.top) * this.dataWidth) + this.left, rowBytes, 0, width);
            return rowBytes;
        }
        // Rows outside 0..height-1 end in an IllegalArgumentException whose message ends with y.
        String valueOf = String.valueOf(y);
        short seed = (short) (RandomState.getSeed() ^ 14261);
        int[] decoded = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            decoded[i] = forCodePoint.toChar(seed + seed + i + forCodePoint.getIndex(nextCodePoint));
            i++;
        }
        throw new IllegalArgumentException(new String(decoded, 0, i) + valueOf);
    }

    @Override // app.core.ByteGrid
    public byte[] getBytes() {
        int width = getWidth();
        int height = getHeight();
        int i = this.dataWidth;
        // A window that covers the whole buffer returns the backing array itself, so writes to the
        // result change this source.
        if (width == i && height == this.dataHeight) {
            return this.data;
        }
        int i2 = width * height;
        byte[] bytes = new byte[i2];
        int i3 = (this.top * i) + this.left;
        int i4 = 0;
        // Full-width windows have contiguous rows, so one copy of width*height bytes from the
        // first window byte is enough.
        if (width == i) {
            System.arraycopy(this.data, i3, bytes, 0, i2);
            return bytes;
        }
        // Otherwise rows are copied one at a time, the source index stepping by dataWidth and the
        // target by width.
        while (i4 < height) {
            System.arraycopy(this.data, i3, bytes, i4 * width, width);
            i3 += this.dataWidth;
            i4++;
        }
        return bytes;
    }

    @Override // app.core.ByteGrid
    public ByteGrid cropUnsupported(int left, int top, int width, int height) {
        // Offsets are relative to this window and add up; mirroring is off because the shared
        // bytes were already mirrored if requested.
        return new PlanarYuvLuminanceSource(this.data, this.dataWidth, this.dataHeight, this.left + left, this.top + top, width, height, false);
    }

    public int[] getThumbnailPixels() {
        int thumbnailWidth = getThumbnailWidth();
        int thumbnailHeight = getThumbnailHeight();
        int[] pixels = new int[thumbnailWidth * thumbnailHeight];
        byte[] yuv = this.data;
        int i = (this.top * this.dataWidth) + this.left;
        for (int i2 = 0; i2 < thumbnailHeight; i2++) {
            int i3 = i2 * thumbnailWidth;
            for (int i4 = 0; i4 < thumbnailWidth; i4++) {
                // Reads every second column; multiplying the 0..255 byte by 65793 (0x010101)
                // repeats it into red, green and blue, and the OR sets full alpha, e.g. 128
                // becomes 0xFF808080.
                pixels[i3 + i4] = ((yuv[(i4 << 1) + i] & 255) * 65793) | (-16777216);
            }
            // Advances two buffer rows, so each thumbnail row comes from every second source row.
            i += this.dataWidth << 1;
        }
        return pixels;
    }

    public int getThumbnailWidth() {
        // Integer division drops an odd last column, e.g. width 5 gives 2.
        return getWidth() / 2;
    }

    public int getThumbnailHeight() {
        return getHeight() / 2;
    }

    private void reverseHorizontal(int width, int height) {
        byte[] yuv = this.data;
        int i = (this.top * this.dataWidth) + this.left;
        for (int i2 = 0; i2 < height; i2++) {
            // Swaps bytes from both row ends toward the middle; with width 5 it swaps 0 with 4 and
            // 1 with 3, leaving 2 in place.
            int i3 = width / 2;
            int i4 = i + i3;
            int i5 = (i + width) - 1;
            for (int i6 = i; i6 < i4; i6++) {
                byte b = yuv[i6];
                yuv[i6] = yuv[i5];
                yuv[i5] = b;
                i5--;
            }
            i += this.dataWidth;
        }
    }

    @Override // app.core.ByteGrid
    public boolean isMirrored() {
        return true;
    }
}
