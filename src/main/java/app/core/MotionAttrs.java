package app.core;

/** Theme attributes of the motion of views that slide in and out. */
public final class MotionAttrs {
    public static final int showDuration = com.zebra.ams.device.R.attr.motionDurationLong2;
    public static final int hideDuration = com.zebra.ams.device.R.attr.motionDurationMedium4;
    public static final int interpolator = com.zebra.ams.device.R.attr.motionEasingEmphasizedInterpolator;

    private MotionAttrs() {
    }
}
