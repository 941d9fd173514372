/*
 * Immutable width and height pair with two accessor styles, a conversion to Point2, and a text
 * form.
 */
package app.core;

public final class Dimension {
    public final int width;
    public final int height;

    public Point2 toPair() {
        return new Point2(getWidth(), getHeight());
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int width() {
        return this.width;
    }

    public int height() {
        return this.height;
    }

    @Override
    public String toString() {
        // The text form appends width, a space, height and '>' to a prefix string; for 640 by 480
        // it ends with "640 480>".
        String input = AppUtils.decodeStringOffset("", (short) (SecureRandomSource.getSeedInt() ^ 0x5b1b));
        StringBuilder sb = new StringBuilder(input)
                .append(this.width)
                .append(' ')
                .append(this.height)
                .append('>');
        return sb.toString();
    }
}
