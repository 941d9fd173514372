package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/** Keeps the paint of a drawable's text in line with its text appearance, and measures the text. */
public class TextHelper {
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final FontLoadCallback fontCallback = new FontLoadCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            if (fontResolvedSynchronously) {
                return;
            }
            textWidthDirty = true;
            notifyTextSizeChange();
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            textWidthDirty = true;
            notifyTextSizeChange();
        }
    };
    public float textWidth;
    public boolean textWidthDirty = true;
    public final WeakReference<BadgeCallback> delegate;
    public TextAppearance textAppearance;

    public TextHelper(BadgeCallback delegate) {
        this.delegate = new WeakReference<>(delegate);
    }

    private void notifyTextSizeChange() {
        BadgeCallback callback = delegate.get();
        if (callback != null) {
            callback.invalidate2();
        }
    }

    public TextPaint getPaint() {
        return textPaint;
    }

    /** Marks the measured width out of date (the text or its paint changed). */
    public void invalidateText(boolean dirty) {
        textWidthDirty = dirty;
    }

    public float measureText(String text) {
        if (!textWidthDirty) {
            return textWidth;
        }
        textWidth = text == null ? 0f : textPaint.measureText(text, 0, text.length());
        textWidthDirty = false;
        return textWidth;
    }

    public TextAppearance getTextAppearance() {
        return textAppearance;
    }

    public void setTextAppearance(TextAppearance textAppearance, Context context) {
        if (this.textAppearance == textAppearance) {
            return;
        }
        this.textAppearance = textAppearance;
        BadgeCallback callback = delegate.get();
        if (textAppearance != null) {
            textAppearance.updateTextPaint(context, textPaint, fontCallback);
            if (callback != null) {
                textPaint.drawableState = callback.getState();
            }
            textAppearance.updateDrawState(context, textPaint, fontCallback);
            textWidthDirty = true;
        }
        if (callback != null) {
            callback.invalidate2();
            callback.onStateChange(callback.getState());
        }
    }
}
