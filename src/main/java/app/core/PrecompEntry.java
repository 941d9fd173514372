package app.core;

/**
 * A precomputed multiple of the base point: y+x, y-x and 2*d*x*y, each a field element of ten limbs.
 */
public class PrecompEntry {
    public final long[] yPlusX;
    public final long[] yMinusX;
    public final long[] t2d;

    public PrecompEntry(long[] yPlusX, long[] yMinusX, long[] t2d) {
        this.yPlusX = yPlusX;
        this.yMinusX = yMinusX;
        this.t2d = t2d;
    }
}
