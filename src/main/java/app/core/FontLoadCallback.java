package app.core;

import android.graphics.Typeface;

/**
 * Hears the end of loading a text appearance's font: the typeface, or the reason that it failed. Callbacks name
 * each event in one of two ways; each name calls the other, so that a call of either reaches the one that a
 * callback overrides.
 */
public abstract class FontLoadCallback {

    public void onFontLoaded(Typeface typeface, boolean fontResolvedSynchronously) {
        onFontRetrieved(typeface, fontResolvedSynchronously);
    }

    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        onFontLoaded(typeface, fontResolvedSynchronously);
    }

    public void onFontError(int reason) {
        onFontRetrievalFailed(reason);
    }

    public void onFontRetrievalFailed(int reason) {
        onFontError(reason);
    }
}
