/*
 * Seven integer item ids held as compile-time constants, which Java inlines into every class that
 * reads them.
 */
package app.core;

public final class ResourceIds17 {
    public static final int ITEM_ID_A = 2131361793;
    public static final int ITEM_ID_B = 2131361792;
    public static final int ITEM_ID_C = 2131361798;
    public static final int ITEM_ID_D = 2131361797;
    public static final int ITEM_ID_E = 2131361794;
    public static final int ITEM_ID_F = 2131361795;
    public static final int ITEM_ID_G = 2131361796;
}
