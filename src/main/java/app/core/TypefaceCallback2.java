package app.core;

import android.graphics.Typeface;

/**
 * Receives a typeface once it is loaded. Implementations take it under one of the two names; the other name
 * hands it on.
 */
public interface TypefaceCallback2 {
    default void apply(Typeface typeface) {
        onTypefaceReady(typeface);
    }

    default void onTypefaceReady(Typeface typeface) {
        apply(typeface);
    }
}
