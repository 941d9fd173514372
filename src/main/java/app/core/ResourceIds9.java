/*
 * Three int resource identifier constants, values given inline.
 */
package app.core;

public final class ResourceIds9 {

    public static final int secondResId = 2130968576;

    public static final int firstResId = 2130968577;

    public static final int thirdResId = 2130968578;
}
