package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Draws one drawable fading into a second one: once {@link #startTransition} is called, the second one's
 * alpha rises from 0 to full over the given time while the first one's falls.
 */
public final class CrossfadeDrawable extends Drawable implements Drawable.Callback {
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTING = 1;
    private static final int STATE_RUNNING = 2;

    private final DrawableState2 state;
    private Drawable first;
    private Drawable second;
    private int transitionState = STATE_IDLE;
    private long startTimeMillis;
    private int from;
    private int to;
    private int duration;
    private int alpha;
    private int maxAlpha = 255;
    private boolean mutated;

    public CrossfadeDrawable(Drawable first, Drawable second) {
        this((DrawableState2) null);
        this.first = first != null ? first : new ColorDrawable(0);
        this.first.setCallback(this);
        state.changingConfigurations |= this.first.getChangingConfigurations();
        this.second = second != null ? second : new ColorDrawable(0);
        this.second.setCallback(this);
        state.changingConfigurations |= this.second.getChangingConfigurations();
    }

    public CrossfadeDrawable(DrawableState2 orig) {
        this.state = new DrawableState2(orig);
    }

    public Drawable getSecondDrawable() {
        return second;
    }

    /** Starts fading the second drawable in over the given number of milliseconds. */
    public void startTransition(int durationMillis) {
        from = 0;
        to = maxAlpha;
        alpha = 0;
        duration = durationMillis;
        transitionState = STATE_STARTING;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        boolean done = true;
        if (transitionState == STATE_STARTING) {
            startTimeMillis = SystemClock.uptimeMillis();
            transitionState = STATE_RUNNING;
            done = false;
        } else if (transitionState == STATE_RUNNING && startTimeMillis >= 0) {
            float normalized = duration <= 0 ? 1.0f
                    : (float) (SystemClock.uptimeMillis() - startTimeMillis) / (float) duration;
            done = normalized >= 1.0f;
            if (done) {
                transitionState = STATE_IDLE;
            }
            alpha = (int) (from + (to - from) * Math.min(normalized, 1.0f));
        }
        int currentAlpha = alpha;
        if (done) {
            if (currentAlpha == 0) {
                first.draw(canvas);
            }
            if (currentAlpha == maxAlpha) {
                second.setAlpha(maxAlpha);
                second.draw(canvas);
            }
            return;
        }
        first.setAlpha(maxAlpha - currentAlpha);
        first.draw(canvas);
        first.setAlpha(maxAlpha);
        if (currentAlpha > 0) {
            second.setAlpha(currentAlpha);
            second.draw(canvas);
            second.setAlpha(maxAlpha);
        }
        invalidateSelf();
    }

    @Override
    public void setAlpha(int newAlpha) {
        if (alpha == maxAlpha) {
            alpha = newAlpha;
        }
        maxAlpha = newAlpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        first.setColorFilter(colorFilter);
        second.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return Drawable.resolveOpacity(first.getOpacity(), second.getOpacity());
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.max(first.getIntrinsicWidth(), second.getIntrinsicWidth());
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.max(first.getIntrinsicHeight(), second.getIntrinsicHeight());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        first.setBounds(bounds);
        second.setBounds(bounds);
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | state.changingConfigurations;
    }

    @Override
    public ConstantState getConstantState() {
        state.changingConfigurations = getChangingConfigurations();
        return state;
    }

    @Override
    public Drawable mutate() {
        if (!mutated && super.mutate() == this) {
            first.mutate();
            second.mutate();
            mutated = true;
        }
        return this;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
