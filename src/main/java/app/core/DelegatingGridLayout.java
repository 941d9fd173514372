package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.GridLayout;

public class DelegatingGridLayout extends GridLayout implements Paintable {
    public final CircularRevealHelper helper;

    public DelegatingGridLayout(Context context) {
        this(context, null);
    }

    public DelegatingGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.helper = new CircularRevealHelper(this);
    }

    @Override
    public void invalidateSelf() {
        this.helper.destroyBitmapCache();
    }

    @Override
    public void clear() {
        this.helper.buildBitmapCache();
    }

    @Override
    public RevealCircle getRenderer() {
        return this.helper.getRevealCircle();
    }

    @Override
    public void setTarget(RevealCircle revealInfo) {
        this.helper.setRevealCircle(revealInfo);
    }

    @Override
    public int getOverlayColor() {
        return this.helper.getOverlayColor();
    }

    @Override
    public void setOverlayColor(int color) {
        this.helper.setOverlayColor(color);
    }

    @Override
    public Drawable getDrawable() {
        return this.helper.getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        this.helper.setDrawable(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        CircularRevealHelper revealDrawHelper = this.helper;
        if (revealDrawHelper != null) {
            revealDrawHelper.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void superDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean isOpaque() {
        CircularRevealHelper revealDrawHelper = this.helper;
        return revealDrawHelper != null ? revealDrawHelper.isOpaque() : super.isOpaque();
    }

    @Override
    public boolean superIsOpaque() {
        return super.isOpaque();
    }
}
