package app.core;

import android.widget.EditText;

/**
 * Holds the text field that labels a view, for accessibility. The shared {@link #label} text is
 * state that {@link RetryTask} reads and writes.
 */
public class LabelHolder {
    public static String label = "";

    public EditText labelView;

    public static LabelHolder getLabelHelper(LabelHolder owner) {
        return owner;
    }

    public EditText getLabel() {
        return labelView;
    }
}
