/*
 * Holds two fixed int identifiers as public compile-time constants.
 */
package app.core;

public final class ResourceIds6 {

    public static final int layoutId = 2130968576;

    public static final int notificationIconId = 2130968577;
}
