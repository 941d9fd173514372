package app.core;

/** Styleable of the dodging behaviour of an extended button, from the generated R. */
public final class Styleable {
    public static final int[] DodgeBehavior = com.zebra.ams.device.R.styleable.DodgeBehavior;
    public static final int DodgeBehavior_hideEnabled = com.zebra.ams.device.R.styleable.DodgeBehavior_hideEnabled;
    public static final int DodgeBehavior_showEnabled = com.zebra.ams.device.R.styleable.DodgeBehavior_showEnabled;

    private Styleable() {
    }
}
