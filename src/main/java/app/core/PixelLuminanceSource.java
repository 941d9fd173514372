package app.core;

/** Luminance of an image given as ARGB int pixels (as from a bitmap), one byte a pixel. */
public final class PixelLuminanceSource extends ByteGrid {
    public final byte[] luminances;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;

    public PixelLuminanceSource(int width, int height, int[] pixels) {
        super(width, height);
        dataWidth = width;
        dataHeight = height;
        left = 0;
        top = 0;
        // Calculate the luminance of each pixel: (R + 2G + B) / 4, which is close enough for reading.
        int size = width * height;
        luminances = new byte[size];
        for (int offset = 0; offset < size; offset++) {
            int pixel = pixels[offset];
            int r = (pixel >> 16) & 0xff;
            int g2 = (pixel >> 7) & 0x1fe;
            int b = pixel & 0xff;
            luminances[offset] = (byte) ((r + g2 + b) / 4);
        }
    }

    private PixelLuminanceSource(byte[] pixels, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        if (left + width > dataWidth || top + height > dataHeight)
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        this.luminances = pixels;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] fillRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) throw new IllegalArgumentException("Requested row is outside the image: " + y);
        int width = getWidth();
        if (row == null || row.length < width) row = new byte[width];
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(luminances, offset, row, 0, width);
        return row;
    }

    @Override
    public byte[] getBytes() {
        int width = getWidth();
        int height = getHeight();
        if (width == dataWidth && height == dataHeight) return luminances;
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;
        if (width == dataWidth) {
            System.arraycopy(luminances, inputOffset, matrix, 0, area);
            return matrix;
        }
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(luminances, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    @Override
    public ByteGrid cropUnsupported(int left, int top, int width, int height) {
        return new PixelLuminanceSource(luminances, dataWidth, dataHeight, this.left + left, this.top + top, width, height);
    }
}
