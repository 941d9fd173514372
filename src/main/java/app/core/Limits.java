/*
 * LIMIT equals Integer.MAX_VALUE minus 8 (2147483647 − 8 = 2147483639).
 */
package app.core;

public class Limits {
    public static final int LIMIT = 2147483639;
}
