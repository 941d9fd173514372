/*
 * Holds one fixed int constant, ROOT_LAYOUT.
 */
package app.core;

public final class LayoutIds {
    public static final int ROOT_LAYOUT = 2131623936;
}
