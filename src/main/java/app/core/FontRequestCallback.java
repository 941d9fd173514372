/*
 * Passes a font load result to a TypefaceCallback2 unless cancel has been called. On failure it
 * passes the fallback typeface given at construction instead.
 */
package app.core;

import android.graphics.Typeface;

public final class FontRequestCallback extends FontLoadCallback {

    /**
     * Once set it is never cleared, so every later result is dropped.
     */
    public boolean cancelled;

    public final TypefaceCallback2 callbackTarget;

    public final Typeface typeface;

    private void applyIfNotCancelled(Typeface typeface2) {
        if (!this.cancelled) {
            this.callbackTarget.apply(typeface2);
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface2, boolean z) {
        applyIfNotCancelled(typeface2);
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        // The failure code is ignored.
        applyIfNotCancelled(this.typeface);
    }

    public void cancel() {
        this.cancelled = true;
    }

    public FontRequestCallback(TypefaceCallback2 callbackTarget, Typeface typeface2) {
        this.typeface = typeface2;
        this.callbackTarget = callbackTarget;
    }
}
