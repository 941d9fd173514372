package app.core;

/** Shared empty arrays, the defaults of repeated and bytes fields of the small messages. */
public final class EmptyArrays {
    public static final int[] INTS = new int[0];
    public static final long[] LONGS = new long[0];
    public static final float[] FLOATS = new float[0];
    public static final double[] DOUBLES = new double[0];
    public static final boolean[] BOOLEANS = new boolean[0];
    public static final String[] STRINGS = new String[0];
    public static final byte[][] BYTE_ARRAYS = new byte[0][];
    public static final byte[] BYTES = new byte[0];

    private EmptyArrays() {
    }
}
