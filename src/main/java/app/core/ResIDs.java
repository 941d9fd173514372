package app.core;

/** Colour resources of the styled button, from the generated R. */
public final class ResIDs {
    public static final int ABC_BACKGROUND_ONLY_MATERIAL_HIGHLIGHT = com.zebra.ams.device.R.color.abc_background_only_material_highlight;
    public static final int ABC_BACKGROUND_ONLY_MATERIAL_LIGHT = com.zebra.ams.device.R.color.abc_background_only_material_light;
    public static final int ABC_SECONDARY_TEXT_MATERIAL_LIGHT = com.zebra.ams.device.R.color.abc_secondary_text_material_light;

    private ResIDs() {
    }
}
