package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link android.widget.FrameLayout} that supports setting a round rect as the clip shape.
 */
public class RoundedClipLayout extends FrameLayout {

    @Nullable
    public Path clipPath;

    public RoundedClipLayout(@NonNull Context context) {
        super(context);
    }

    public RoundedClipLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedClipLayout(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (clipPath == null) {
            super.dispatchDraw(canvas);
            return;
        }

        int checkPoint = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(checkPoint);
    }

    /** Sets the clip path to a round rect shape. */
    public void setClipRoundRect(Rect rect, float cornerRadius) {
        this.setClipRoundRect(rect.left, rect.top, rect.right, rect.bottom, cornerRadius);
    }

    /** Sets the clip path to a round rect shape. */
    public void setClipRoundRect(
            float left, float top, float right, float bottom, float cornerRadius) {
        this.setClipRoundRect(new RectF(left, top, right, bottom), cornerRadius);
    }

    /** Sets the clip path to a round rect shape. */
    public void setClipRoundRect(RectF rect, float cornerRadius) {
        if (clipPath == null) {
            clipPath = new Path();
        }

        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
        invalidate();
    }

    /** Clears the clip path to the default state. */
    public void clearClipPath() {
        clipPath = null;
        invalidate();
    }
}
