package app.core;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Fades from one drawable to another as its progress goes from 0 to 1: the first fades out over the first half,
 * the second fades in over the second half.
 */
public class ProgressDrawable extends LayerDrawable {
    public final Drawable fadeOutDrawable;
    public final Drawable fadeInDrawable;
    public float progress = -1f;

    public ProgressDrawable(Drawable fadeOutDrawable, Drawable fadeInDrawable) {
        super(new Drawable[] {fadeOutDrawable.mutate(), fadeInDrawable.mutate()});
        this.fadeOutDrawable = getDrawable(0);
        this.fadeInDrawable = getDrawable(1);
        setProgress(0f);
    }

    public void setProgress(float progress) {
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        float fadeOutAlpha = progress <= 0.5f ? 1f - progress * 2f : 0f;
        float fadeInAlpha = progress <= 0.5f ? 0f : progress * 2f - 1f;
        fadeOutDrawable.setAlpha((int) (fadeOutAlpha * 255));
        fadeInDrawable.setAlpha((int) (fadeInAlpha * 255));
        invalidateSelf();
    }
}
