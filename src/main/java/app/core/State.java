package app.core;

import android.widget.EditText;

/**
 * State of the barcode decoder's worker ({@link BarcodeDecoder}), and the shared values that the
 * app's small tasks hand to each other (the text field under edit, the last value set).
 */
public enum State {
    INITIALIZED,
    IDLE,
    DECODING,
    DECODED,
    STOPPED;

    /** Last value set through {@link TextTools#setState(int)}. */
    public static int value;

    /** Text field that the decoder helpers write to. */
    public static EditText targetView;

    /** Text field that {@link TextTask} fills and reads back. */
    public static EditText input;

    /** Text that {@link UppercaseTask} converts, and its result. */
    public static String raw;
    public static String upper;
}
