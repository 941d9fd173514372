package app.core;

import android.graphics.Typeface;

/** Hears the end of loading a text appearance's font: the typeface, or the reason that it failed. */
public abstract class FontLoadCallback {

    public abstract void onFontLoaded(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontError(int reason);
}
