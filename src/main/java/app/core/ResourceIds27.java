/*
 * Five integer resource identifiers kept as constants, all sharing the same upper 16 bits.
 */
package app.core;

public final class ResourceIds27 {
    public static final int ID_FIRST = 0x7f090001;
    public static final int ID_SECOND = 0x7f090000;
    public static final int ID_THIRD = 0x7f090004;
    public static final int ID_FOURTH = 0x7f090005;
    public static final int ID_FIFTH = 0x7f090044;
}
