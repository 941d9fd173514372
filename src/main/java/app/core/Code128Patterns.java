package app.core;

/**
 * The bar and space widths of each Code 128 symbol value, by value (the start, check and stop symbols included).
 * The table is empty here, like the pattern tables of the other linear formats in this code.
 */
public final class Code128Patterns {
    public static final int[][] PATTERNS = {};

    private Code128Patterns() {
    }
}
