package app.core;

/** Appends the elements of an array to a builder, separated by commas (strings in quotes). */
public final class ArrayFormatter {
    private ArrayFormatter() {
    }

    public static <T> void appendArray(StringBuilder builder, T[] values) {
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append(values[i]);
        }
    }

    public static void appendIntArray(StringBuilder builder, int[] values) {
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append(values[i]);
        }
    }

    public static void appendLongArray(StringBuilder builder, long[] values) {
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append(values[i]);
        }
    }

    public static void appendFloatArray(StringBuilder builder, float[] values) {
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append(values[i]);
        }
    }

    public static void appendDoubleArray(StringBuilder builder, double[] values) {
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append(values[i]);
        }
    }

    public static void appendBooleanArray(StringBuilder builder, boolean[] values) {
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append(values[i]);
        }
    }

    public static void appendStringArray(StringBuilder builder, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append('"').append(values[i]).append('"');
        }
    }
}
