package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Value label of a slider thumb: the text in a rounded bubble, revealed by a fraction from 0 to 1. */
public class AnimationItem extends Drawable {

    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final Rect textBounds = new Rect();
    public CharSequence text = "";
    public float revealFraction = 1f;
    public int padding;

    public AnimationItem(int backgroundColor, int textColor, float textSize, int padding) {
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        this.padding = padding;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        invalidateSelf();
    }

    public void setRevealFraction(float fraction) {
        revealFraction = fraction;
        invalidateSelf();
    }

    /** Places the bubble centred above the given thumb bounds. */
    public void setRelativeToView(Rect thumbBounds) {
        String value = text.toString();
        textPaint.getTextBounds(value, 0, value.length(), textBounds);
        int width = textBounds.width() + padding * 2;
        int height = textBounds.height() + padding * 2;
        int left = thumbBounds.centerX() - width / 2;
        int bottom = thumbBounds.top - padding;
        setBounds(left, bottom - height, left + width, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        if (revealFraction <= 0f) {
            return;
        }
        Rect bounds = getBounds();
        canvas.save();
        canvas.scale(revealFraction, revealFraction, bounds.centerX(), bounds.bottom);
        rect.set(bounds);
        float radius = Math.min(rect.width(), rect.height()) / 2f;
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text.toString(), bounds.centerX(), y, textPaint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
