/*
 * A RelativeLayout that hands drawing, opacity and reveal state to a CircularRevealHelper built
 * over itself. The helper reaches the plain RelativeLayout behaviour by calling back through draw2
 * and isOpaque2. The remaining methods pass reveal circle, overlay colour, drawable and bitmap
 * cache calls straight to the helper.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DelegatingRelativeLayout extends RelativeLayout implements Paintable {
    public final CircularRevealHelper delegate = new CircularRevealHelper(this);

    public DelegatingRelativeLayout(Context context) {
        this(context, null);
    }

    public DelegatingRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * clear builds the helper's bitmap cache, and invalidateSelf destroys it.
     */
    @Override
    public void clear() {
        this.delegate.buildBitmapCache();
    }

    @Override
    public void invalidateSelf() {
        this.delegate.destroyBitmapCache();
    }

    @Override
    public RevealCircle getRenderer() {
        return this.delegate.getRevealCircle();
    }

    @Override
    public void setTarget(RevealCircle revealCircle) {
        this.delegate.setRevealCircle(revealCircle);
    }

    @Override
    public int getOverlayColor() {
        return this.delegate.getOverlayColor();
    }

    @Override
    public void setOverlayColor(int i) {
        this.delegate.setOverlayColor(i);
    }

    @Override
    public Drawable getDrawable() {
        return this.delegate.getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.delegate.setDrawable(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        // The field is assigned only after RelativeLayout's constructor returns, so a draw or
        // isOpaque call made during that constructor finds it null and falls back to the
        // superclass.
        if (this.delegate != null) {
            this.delegate.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void draw2(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean isOpaque() {
        if (this.delegate != null) {
            return this.delegate.isOpaque();
        }
        return super.isOpaque();
    }

    @Override
    public boolean isOpaque2() {
        return super.isOpaque();
    }
}
