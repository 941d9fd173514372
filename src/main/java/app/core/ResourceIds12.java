/*
 * Declares eighteen constant int identifiers. The numbers in the names do not follow the order of
 * the values, so look each one up by name rather than by position.
 */
package app.core;

public final class ResourceIds12 {
    /**
     * These are compile-time constants, so callers get them inlined and must be recompiled if a
     * value changes.
     */
    public static final int RESOURCE_ID_1 = 2131361809;
    public static final int RESOURCE_ID_2 = 2131361807;
    public static final int RESOURCE_ID_3 = 2131361799;
    public static final int RESOURCE_ID_4 = 2131361793;
    public static final int RESOURCE_ID_5 = 2131361801;
    public static final int RESOURCE_ID_6 = 2131361792;
    public static final int RESOURCE_ID_7 = 2131361800;
    public static final int RESOURCE_ID_8 = 2131361798;
    public static final int RESOURCE_ID_9 = 2131361808;
    public static final int RESOURCE_ID_10 = 2131361806;
    public static final int RESOURCE_ID_11 = 2131361803;
    public static final int RESOURCE_ID_12 = 2131361797;
    public static final int RESOURCE_ID_13 = 2131361794;
    public static final int RESOURCE_ID_14 = 2131361802;
    public static final int RESOURCE_ID_15 = 2131361795;
    public static final int RESOURCE_ID_16 = 2131361804;
    public static final int RESOURCE_ID_17 = 2131361796;
    public static final int RESOURCE_ID_18 = 2131361805;
}
