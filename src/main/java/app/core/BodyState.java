package app.core;

/**
 * The modules of a QR code while it is built: a grid of bytes, 0 (light), 1 (dark) or -1 (not set yet).
 */
public class BodyState {
    public final byte[][] bytes;
    public final int width;
    public final int height;

    public BodyState(int width, int height) {
        this.bytes = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte get(int x, int y) {
        return bytes[y][x];
    }

    public byte[][] getArray() {
        return bytes;
    }

    public void set(int x, int y, int value) {
        bytes[y][x] = (byte) value;
    }

    public void set(int x, int y, boolean value) {
        bytes[y][x] = (byte) (value ? 1 : 0);
    }

    public void clear(byte value) {
        for (byte[] row : bytes) {
            java.util.Arrays.fill(row, value);
        }
    }
}
