package app.core;

/** View ids of the mode switch and badge widgets. From the generated R. */
public final class ViewIds {
    public static final int CONTAINER_ID = com.zebra.ams.device.R.id.container_id;
    public static final int firstOptionRow = com.zebra.ams.device.R.id.first_option_row;
    public static final int modeTag = ResourceIds30.LV;
    public static final int modeToggle = com.zebra.ams.device.R.id.mode_toggle;
    public static final int optionLabel = com.zebra.ams.device.R.id.label_id;
    public static final int secondOptionRow = com.zebra.ams.device.R.id.second_option_row;
    public static final int toggleFirstChoice = com.zebra.ams.device.R.id.toggle_first_choice;
    public static final int toggleSecondChoice = com.zebra.ams.device.R.id.toggle_second_choice;
}
