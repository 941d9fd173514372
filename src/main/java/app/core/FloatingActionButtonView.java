package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A floating action button: a round image button that floats over the content, with room for its shadow around
 * the content, and that can be shown with a listener told once it is shown.
 */
public class FloatingActionButtonView extends VisibilityButton {
    public boolean shadowEnabled;
    public final Rect shadowPadding = new Rect();
    public int imagePadding;
    /** The shape of the button's outline: round (each corner half the shorter side). */
    public BaseConfig shapeModel = new BaseConfig.Builder()
            .setCorner(0, 0, BaseConfig.defaultValue).setCorner(1, 0, BaseConfig.defaultValue)
            .setCorner(2, 0, BaseConfig.defaultValue).setCorner(3, 0, BaseConfig.defaultValue).build();

    public FloatingActionButtonView(Context context) {
        this(context, null);
    }

    public FloatingActionButtonView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FloatingActionButtonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public static void applyBackground(FloatingActionButtonView button, Drawable drawable) {
        button.setBackground(drawable);
    }

    public static int getShadowSize(FloatingActionButtonView button) {
        return button.imagePadding;
    }

    /**
     * The diameter of the button's round content, without the room for the shadow.
     */
    public int getDiameter() {
        int width = getMeasuredWidth() - shadowPadding.left - shadowPadding.right;
        int height = getMeasuredHeight() - shadowPadding.top - shadowPadding.bottom;
        return Math.min(width, height);
    }

    /** The shape of the button's outline. */
    public BaseConfig getTransform() {
        return shapeModel;
    }

    /** The button's elevation (the size of its shadow). */
    public float getOffset() {
        return getElevation();
    }

    /**
     * Puts the bounds of the button's content (its measured size less the room for the shadow) into {@code rect}.
     */
    public void setInsetRect(Rect rect) {
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        rect.left += shadowPadding.left;
        rect.top += shadowPadding.top;
        rect.right -= shadowPadding.right;
        rect.bottom -= shadowPadding.bottom;
    }

    /**
     * Shows the button and tells the listener once it is shown.
     */
    public void setEndAction(EventAdapter listener) {
        setVisibilityInternal(View.VISIBLE, true);
        if (listener != null) {
            listener.onStart(this);
        }
    }
}
