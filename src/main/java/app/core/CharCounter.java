package app.core;

import android.text.Editable;

/**
 * Simple interface for obtaining a character count for {@link Editable} text.
 */
public interface CharCounter {

    /**
     * Counts the chars in {@code text}.
     *
     * @param text the editable text.
     * @return number of chars in {@code text}.
     */
    int countChars(Editable text);
}
