/*
 * Connects a shadow drawing helper to a floating action button, exposing its size, its shadow flag
 * and its background and padding.
 */
package app.core;

import android.graphics.drawable.Drawable;

public class ShadowDelegate
implements ShadowContract {
    public final FloatingActionButtonView button;

    public ShadowDelegate(FloatingActionButtonView floatingActionButtonView) {
        this.button = floatingActionButtonView;
    }

    @Override
    public float getShadowRadius() {
        // Returns half the diameter; for example, a 56 px button gives 28.
        return (float)this.button.getDiameter() / 2.0f;
    }

    @Override
    public boolean isShadowEnabled() {
        return this.button.shadowEnabled;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // A null drawable is ignored, so the current background stays in place.
        if (drawable != null) {
            FloatingActionButtonView.applyBackground(this.button, drawable);
        }
    }

    @Override
    public void setShadowPadding(int n, int n2, int n3, int n4) {
        // The raw padding is stored in shadowPadding first. The view's padding then adds the
        // shadow size to each side; for example, 4 on every side with a shadow size of 6 gives 10.
        this.button.shadowPadding.set(n, n2, n3, n4);
        FloatingActionButtonView floatingActionButtonView = this.button;
        floatingActionButtonView.setPadding(n + FloatingActionButtonView.getShadowSize(floatingActionButtonView), n2 + FloatingActionButtonView.getShadowSize(this.button), n3 + FloatingActionButtonView.getShadowSize(this.button), n4 + FloatingActionButtonView.getShadowSize(this.button));
    }
}
