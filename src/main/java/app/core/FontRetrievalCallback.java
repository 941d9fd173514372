/*
 * Adapts a ResourcesCompat font callback to a TextAppearance. On success it stores the typeface,
 * re-created with the appearance's textStyle, and hands it to the listener. On failure it passes
 * the reason code on.
 */
package app.core;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public class FontRetrievalCallback extends ResourcesCompat.FontCallback {
    public final FontLoadCallback listener;
    public final TextAppearance target;

    public FontRetrievalCallback(TextAppearance target, FontLoadCallback listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        TextAppearance textAppearance = this.target;
        int intValue = this.target.textStyle;
        TextAppearance.setTypefaceOf(textAppearance, Typeface.create(typeface, intValue));
        // The loaded flag is raised on both success and failure, so the appearance never treats
        // the font as still pending once either callback has run.
        TextAppearance.setFontLoadedOf(this.target, true);
        this.listener.onFontLoaded(TextAppearance.getTypefaceOf(this.target), false);
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        TextAppearance.setFontLoadedOf(this.target, true);
        this.listener.onFontError(i);
    }
}
