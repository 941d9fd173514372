package app.core;

/**
 * A rectangle of whole pixels: the scan frame on the view, or the part of a camera image that is decoded.
 */
public class ExtraFeature {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public ExtraFeature(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExtraFeature)) {
            return false;
        }
        ExtraFeature other = (ExtraFeature) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

}
