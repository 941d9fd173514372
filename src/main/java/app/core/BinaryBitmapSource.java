package app.core;

import java.util.Arrays;

/** A two-dimensional matrix of bits, rows packed into ints; (x, y) set means black. */
public final class BinaryBitmapSource implements Cloneable {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public BinaryBitmapSource(int dimension) {
        this(dimension, dimension);
    }

    public BinaryBitmapSource(int width, int height) {
        if (width < 1 || height < 1) throw new IllegalArgumentException("Both dimensions must be greater than 0");
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        bits = new int[rowSize * height];
    }

    public BinaryBitmapSource(int width, int height, int rowSize, int[] bits) {
        this.width = width;
        this.height = height;
        this.rowSize = rowSize;
        this.bits = bits;
    }

    /** A matrix from an image where true means black; image[y][x]. */
    public static BinaryBitmapSource parse(boolean[][] image) {
        int height = image.length;
        int width = image[0].length;
        BinaryBitmapSource bits = new BinaryBitmapSource(width, height);
        for (int i = 0; i < height; i++) {
            boolean[] imageI = image[i];
            for (int j = 0; j < width; j++) {
                if (imageI[j]) bits.set(j, i);
            }
        }
        return bits;
    }

    public static BinaryBitmapSource fromImage(boolean[][] image) {
        return parse(image);
    }

    public boolean get(int x, int y) {
        int offset = y * rowSize + (x / 32);
        return ((bits[offset] >>> (x & 0x1f)) & 1) != 0;
    }

    public boolean isBlackAt(int x, int y) {
        return get(x, y);
    }

    public void set(int x, int y) {
        int offset = y * rowSize + (x / 32);
        bits[offset] |= 1 << (x & 0x1f);
    }

    public void unset(int x, int y) {
        int offset = y * rowSize + (x / 32);
        bits[offset] &= ~(1 << (x & 0x1f));
    }

    public void flip(int x, int y) {
        int offset = y * rowSize + (x / 32);
        bits[offset] ^= 1 << (x & 0x1f);
    }

    /** Flips every bit. */
    public void flip() {
        for (int i = 0; i < bits.length; i++) bits[i] = ~bits[i];
    }

    public void clear() {
        Arrays.fill(bits, 0);
    }

    /** Sets the bits of a rectangle. */
    public void setRegion(int left, int top, int width, int height) {
        if (top < 0 || left < 0) throw new IllegalArgumentException("Left and top must be nonnegative");
        if (height < 1 || width < 1) throw new IllegalArgumentException("Height and width must be at least 1");
        int right = left + width;
        int bottom = top + height;
        if (bottom > this.height || right > this.width) throw new IllegalArgumentException("The region must fit inside the matrix");
        for (int y = top; y < bottom; y++) {
            int offset = y * rowSize;
            for (int x = left; x < right; x++) {
                bits[offset + (x / 32)] |= 1 << (x & 0x1f);
            }
        }
    }

    public void fillRect(int left, int top, int width, int height) {
        setRegion(left, top, width, height);
    }

    /** One row as a bit row, reusing the given row when it is large enough. */
    public BitRow getRow(int y, BitRow row) {
        if (row == null || row.getSize() < width) row = new BitRow(width);
        else row.clear();
        int offset = y * rowSize;
        for (int x = 0; x < rowSize; x++) row.setBulk(x * 32, bits[offset + x]);
        return row;
    }

    public void setRow(int y, BitRow row) {
        System.arraycopy(row.getBitArray(), 0, bits, y * rowSize, rowSize);
    }

    /** left, top, width, height of the smallest rectangle that holds all set bits, or null. */
    public int[] getEnclosingRectangle() {
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x32 = 0; x32 < rowSize; x32++) {
                int theBits = bits[y * rowSize + x32];
                if (theBits != 0) {
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                    if (x32 * 32 < left) {
                        int bit = 0;
                        while ((theBits << (31 - bit)) == 0) bit++;
                        if ((x32 * 32 + bit) < left) left = x32 * 32 + bit;
                    }
                    if (x32 * 32 + 31 > right) {
                        int bit = 31;
                        while ((theBits >>> bit) == 0) bit--;
                        if ((x32 * 32 + bit) > right) right = x32 * 32 + bit;
                    }
                }
            }
        }
        if (right < left || bottom < top) return null;
        return new int[] {left, top, right - left + 1, bottom - top + 1};
    }

    public int[] getRect() {
        return getEnclosingRectangle();
    }

    /** x, y of the top-left set bit, or null. */
    public int[] getTopLeftOnBit() {
        int bitsOffset = 0;
        while (bitsOffset < bits.length && bits[bitsOffset] == 0) bitsOffset++;
        if (bitsOffset == bits.length) return null;
        int y = bitsOffset / rowSize;
        int x = (bitsOffset % rowSize) * 32;
        int theBits = bits[bitsOffset];
        int bit = 0;
        while ((theBits << (31 - bit)) == 0) bit++;
        x += bit;
        return new int[] {x, y};
    }

    /** x, y of the bottom-right set bit, or null. */
    public int[] getBottomRightOnBit() {
        int bitsOffset = bits.length - 1;
        while (bitsOffset >= 0 && bits[bitsOffset] == 0) bitsOffset--;
        if (bitsOffset < 0) return null;
        int y = bitsOffset / rowSize;
        int x = (bitsOffset % rowSize) * 32;
        int theBits = bits[bitsOffset];
        int bit = 31;
        while ((theBits >>> bit) == 0) bit--;
        x += bit;
        return new int[] {x, y};
    }

    public int getWidth() {
        return width;
    }

    public int width() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int height() {
        return height;
    }

    public int getRowSize() {
        return rowSize;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BinaryBitmapSource)) return false;
        BinaryBitmapSource other = (BinaryBitmapSource) o;
        return width == other.width && height == other.height && rowSize == other.rowSize && Arrays.equals(bits, other.bits);
    }

    @Override
    public int hashCode() {
        int hash = width;
        hash = 31 * hash + height;
        hash = 31 * hash + rowSize;
        return 31 * hash + Arrays.hashCode(bits);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) result.append(get(x, y) ? "X " : "  ");
            result.append('\n');
        }
        return result.toString();
    }

    @Override
    public BinaryBitmapSource clone() {
        return new BinaryBitmapSource(width, height, rowSize, bits.clone());
    }
}
