package app.core;

/** Background drawables of the styled button, from the generated R. */
public final class dimen {
    public static final int abc_btn_colored_material = com.zebra.ams.device.R.drawable.abc_btn_colored_material;
    public static final int abc_button_padding_vertical_material = com.zebra.ams.device.R.drawable.abc_button_padding_vertical_material;
    public static final int abc_btn_colored_borderless_text_material = com.zebra.ams.device.R.drawable.abc_btn_colored_borderless_text_material;
    public static final int abc_button_inset_vertical_material = com.zebra.ams.device.R.drawable.abc_button_inset_vertical_material;

    private dimen() {
    }
}
