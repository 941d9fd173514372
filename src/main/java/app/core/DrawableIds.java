package app.core;

/** Drawable resources of the availability notification. From the generated R. */
public final class DrawableIds {
    public static final int actionIcon = com.zebra.ams.device.R.drawable.action_icon;
}
