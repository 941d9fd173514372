/*
 * Pairs a BinaryBitmapSource header with an array of Point2 items. getItems and getPoints return
 * that same uncopied array, so writes through either are shared.
 */
package app.core;

public class Section {

    public final BinaryBitmapSource header;
    public final Point2[] items;

    public Section(final BinaryBitmapSource header, final Point2[] items) {
        this.header = header;
        this.items = items;
    }

    public final BinaryBitmapSource getHeader() {
        return this.header;
    }

    public final Point2[] getItems() {
        return this.items;
    }

    public final Point2[] getPoints() {
        return this.items;
    }

}
