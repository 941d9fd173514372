package app.core;

/** Defaults of the drop-down text field. */
public final class EditorContract2 {
    /** The drop-down's vertical offset when the style sets none, in pixels. */
    public static final int DEFAULT_OFFSET = 0;

    private EditorContract2() {
    }
}
