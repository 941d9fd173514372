package app.core;

/** Resources that a badge's state falls back to when it is given none. */
public final class DefaultResources {
    /** The quantity strings that describe a badge's number. */
    public static final int minLines = com.zebra.ams.device.R.plurals.state_default_content;

    private DefaultResources() {
    }
}
