package app.core;

import android.animation.Animator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The animation state of a {@link FloatingActionButtonView} that is shown and hidden with animations: whether it
 * is hiding or showing, the running animator, the scale of its icon, and its elevation (a base value plus an
 * offset while pressed). Its listeners ({@link ToggleAnimatorListener}, {@link MatrixAnimationListener},
 * {@link MatrixEvaluator2}, the elevation animations and {@link PreDrawListener}) write back into it.
 */
public class ToggleOwner {
    public static final int ANIM_STATE_NONE = 0;
    public static final int ANIM_STATE_HIDING = 1;
    public static final int ANIM_STATE_SHOWING = 2;

    public final FloatingActionButtonView view;
    /** The view whose icon is scaled: the button itself. */
    public final FloatingActionButtonView imageView;
    /** The resting elevation. */
    public float baseValue;
    /** What is added to the elevation while the button is pressed. */
    public float offset;
    /** The size the icon is fitted into before it is scaled (0: the icon is left as it is). */
    public int maxImageSize;
    public float imageMatrixScale = 1.0f;
    public float rotation;
    public int animState = ANIM_STATE_NONE;
    public Animator currentAnimator;
    public final RectF drawableBounds = new RectF();
    public final RectF imageBounds = new RectF();

    public ToggleOwner(FloatingActionButtonView view) {
        this.view = view;
        this.imageView = view;
        this.rotation = view.getRotation();
    }

    public static void setAnimState(ToggleOwner owner, int state) {
        owner.animState = state;
    }

    public static void setCurrentAnimator(ToggleOwner owner, Animator animator) {
        owner.currentAnimator = animator;
    }

    public static void applyFraction(ToggleOwner owner, float scale) {
        owner.imageMatrixScale = scale;
    }

    public static void setTranslation(ToggleOwner owner, float scale) {
        owner.imageMatrixScale = scale;
    }

    /** Fits the icon into {@link #maxImageSize} and scales it by {@code scale} about its centre. */
    public static void applyTranslationMatrix(ToggleOwner owner, float scale, Matrix matrix) {
        matrix.reset();
        Drawable drawable = owner.imageView.getDrawable();
        if (drawable != null && owner.maxImageSize != 0) {
            owner.drawableBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            owner.imageBounds.set(0, 0, owner.maxImageSize, owner.maxImageSize);
            matrix.setRectToRect(owner.drawableBounds, owner.imageBounds, Matrix.ScaleToFit.CENTER);
            matrix.postScale(scale, scale, owner.maxImageSize / 2.0f, owner.maxImageSize / 2.0f);
        }
    }

    /** Sets the button's elevation (its shadow size). */
    public void setOffset(float elevation) {
        view.setElevation(elevation);
    }

    /** Follows the button's rotation: its shadow is redrawn for the new angle. */
    public void updateToggle() {
        float rotation = view.getRotation();
        if (this.rotation != rotation) {
            this.rotation = rotation;
            view.invalidate();
        }
    }
}
