package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Base of the sliders: a horizontal track from {@code valueFrom} to {@code valueTo} with one thumb a
 * value, optionally snapped to steps of {@code stepSize}. Thumbs are dragged by touch or moved by
 * accessibility actions ({@link SliderAccessHelper}); a value label shows above the dragged thumb.
 */
public abstract class AnimationOwner<S extends AnimationOwner<S, L, T>, L extends AnimationOwner.ChangeListener<S>, T extends TouchTrackingListener<S>> extends View {

    /** Told when a value of the slider changes. */
    public interface ChangeListener<S> {
        void onValueChange(S slider, float value, boolean fromUser);
    }

    public static final float THRESHOLD = 0.0001f;
    public static final int LABEL_ANIMATION_DURATION = 83;

    public final List<L> changeListeners = new ArrayList<>();
    public final List<T> touchListeners = new ArrayList<>();
    public final List<AnimationItem> labels = new ArrayList<>();
    public final SliderAccessHelper accessibilityHelper;
    public final AccessibilityEventRunnable accessibilityEventSender;
    public final Paint inactiveTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint activeTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect thumbRect = new Rect();

    public ArrayList<Float> values = new ArrayList<>();
    public float valueFrom = 0f;
    public float valueTo = 1f;
    public float stepSize = 0f;
    public int activeThumbIdx = -1;
    public int focusedThumbIdx = -1;
    public int thumbRadius;
    public int trackHeight;
    public int trackSidePadding;
    public int trackWidth;
    public int labelPadding;
    public Drawable thumbDrawable;
    public boolean thumbIsPressed;
    public float touchDownX;
    public ValueAnimator labelsOutAnimator;

    public AnimationOwner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = Math.round(10 * density);
        trackHeight = Math.round(4 * density);
        trackSidePadding = thumbRadius * 2;
        labelPadding = Math.round(4 * density);
        int accent = resolveColor(context, android.R.attr.colorAccent, Color.DKGRAY);
        activeTrackPaint.setColor(accent);
        activeTrackPaint.setStrokeWidth(trackHeight);
        activeTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        inactiveTrackPaint.setColor(Color.argb(0x3d, Color.red(accent), Color.green(accent), Color.blue(accent)));
        inactiveTrackPaint.setStrokeWidth(trackHeight);
        inactiveTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(accent);
        values.add(valueFrom);
        setFocusable(true);
        setClickable(true);
        accessibilityHelper = new SliderAccessHelper(this);
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
        accessibilityEventSender = new AccessibilityEventRunnable(this);
    }

    private static int resolveColor(Context context, int attr, int fallback) {
        android.util.TypedValue value = new android.util.TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : fallback;
    }

    public static SliderAccessHelper viewOf(AnimationOwner<?, ?, ?> slider) {
        return slider.accessibilityHelper;
    }

    public static List<AnimationItem> getAnimationItems(AnimationOwner<?, ?, ?> slider) {
        return slider.labels;
    }

    /** The value as the slider's label shows it: without a fraction when whole, else with two digits. */
    public static String formatValue(AnimationOwner<?, ?, ?> slider, float value) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits((int) value == value ? 0 : 2);
        format.setMinimumFractionDigits((int) value == value ? 0 : 2);
        return format.format(value);
    }

    /** The step of a key or accessibility move: one step, or more so that the range takes at most {@code stepFactor} moves. */
    public static float calculateStep(AnimationOwner<?, ?, ?> slider, int stepFactor) {
        float increment = slider.stepSize == 0f ? 1f : slider.stepSize;
        float range = (slider.valueTo - slider.valueFrom) / increment;
        if (range <= stepFactor) {
            return increment;
        }
        return Math.round(range / stepFactor) * increment;
    }

    /** Moves thumb {@code idx} to {@code value} (kept between its neighbours); false if it is there already. */
    public static boolean snapThumbToValue(AnimationOwner<?, ?, ?> slider, int idx, float value) {
        slider.focusedThumbIdx = idx;
        if (Math.abs(value - slider.values.get(idx)) < THRESHOLD) {
            return false;
        }
        float lower = idx == 0 ? slider.valueFrom : slider.values.get(idx - 1);
        float upper = idx == slider.values.size() - 1 ? slider.valueTo : slider.values.get(idx + 1);
        slider.values.set(idx, Math.max(lower, Math.min(upper, value)));
        return true;
    }

    /** Tells the change listeners of the current values (changed by the user). */
    public static void dispatchValueChanged(AnimationOwner<?, ?, ?> slider) {
        slider.dispatchOnChanged(true);
    }

    @SuppressWarnings("unchecked")
    public void dispatchOnChanged(boolean fromUser) {
        for (L listener : changeListeners) {
            for (Float value : values) {
                listener.onValueChange((S) this, value, fromUser);
            }
        }
        if (focusedThumbIdx >= 0) {
            scheduleAccessibilityEvent(focusedThumbIdx);
        }
    }

    private void scheduleAccessibilityEvent(int idx) {
        removeCallbacks(accessibilityEventSender);
        accessibilityEventSender.setVirtualViewId(idx);
        postDelayed(accessibilityEventSender, 200);
    }

    public void addOnChangeListener(L listener) {
        changeListeners.add(listener);
    }

    public void addOnSliderTouchListener(T listener) {
        touchListeners.add(listener);
    }

    public List<Float> getValues() {
        return new ArrayList<>(values);
    }

    public void setValues(Float... newValues) {
        ArrayList<Float> list = new ArrayList<>(Arrays.asList(newValues));
        Collections.sort(list);
        if (list.isEmpty() || list.equals(values)) {
            return;
        }
        values = list;
        dispatchOnChanged(false);
        postInvalidate();
    }

    public float getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(float valueFrom) {
        this.valueFrom = valueFrom;
        invalidate();
    }

    public float getValueTo() {
        return valueTo;
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        invalidate();
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
        invalidate();
    }

    public boolean isRtl() {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public int getActiveThumbIndex() {
        return activeThumbIdx;
    }

    public void setActiveThumbIndex(int index) {
        activeThumbIdx = index;
    }

    public void setThumbDrawableResource(int resId) {
        setThumbDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setThumbDrawable(Drawable drawable) {
        thumbDrawable = drawable == null ? null : drawable.mutate();
        invalidate();
    }

    /** Picks the thumb that a touch moves: the one nearest to the touch. Returns whether one was picked. */
    public boolean selectActiveThumb() {
        if (activeThumbIdx != -1) {
            return true;
        }
        float touchValue = valueAtX(touchDownX);
        int closest = 0;
        for (int i = 1; i < values.size(); i++) {
            if (Math.abs(values.get(i) - touchValue) < Math.abs(values.get(closest) - touchValue)) {
                closest = i;
            }
        }
        activeThumbIdx = closest;
        return true;
    }

    private float normalize(float value) {
        float fraction = (value - valueFrom) / (valueTo - valueFrom);
        return isRtl() ? 1 - fraction : fraction;
    }

    private float xOf(float value) {
        return trackSidePadding + normalize(value) * trackWidth;
    }

    private float valueAtX(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - trackSidePadding) / Math.max(1, trackWidth)));
        if (isRtl()) {
            fraction = 1 - fraction;
        }
        float value = valueFrom + fraction * (valueTo - valueFrom);
        if (stepSize > 0f) {
            value = valueFrom + Math.round((value - valueFrom) / stepSize) * stepSize;
        }
        return Math.max(valueFrom, Math.min(valueTo, value));
    }

    private int trackTop() {
        return getPaddingTop() + labelHeight() + thumbRadius;
    }

    private int labelHeight() {
        return thumbRadius * 2 + labelPadding * 2;
    }

    /** The bounds of thumb {@code idx} in this view. */
    public void getThumbBounds(int idx, Rect rect) {
        int x = Math.round(xOf(values.get(idx)));
        int y = trackTop();
        rect.set(x - thumbRadius, y - thumbRadius, x + thumbRadius, y + thumbRadius);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + labelHeight() + thumbRadius * 2 + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        trackWidth = Math.max(0, w - trackSidePadding * 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int y = trackTop();
        canvas.drawLine(trackSidePadding, y, trackSidePadding + trackWidth, y, inactiveTrackPaint);
        float start = values.size() > 1 ? xOf(values.get(0)) : xOf(valueFrom);
        float end = xOf(values.get(values.size() - 1));
        canvas.drawLine(Math.min(start, end), y, Math.max(start, end), y, activeTrackPaint);
        for (int i = 0; i < values.size(); i++) {
            getThumbBounds(i, thumbRect);
            if (thumbDrawable != null) {
                thumbDrawable.setBounds(thumbRect);
                thumbDrawable.draw(canvas);
            } else {
                canvas.drawCircle(thumbRect.exactCenterX(), thumbRect.exactCenterY(), thumbRadius, thumbPaint);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                requestFocus();
                thumbIsPressed = true;
                activeThumbIdx = -1;
                selectActiveThumb();
                for (T listener : touchListeners) {
                    listener.onStartTrackingTouch((S) this);
                }
                moveActiveThumb(x);
                showLabels();
                break;
            case MotionEvent.ACTION_MOVE:
                if (thumbIsPressed) {
                    moveActiveThumb(x);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (thumbIsPressed) {
                    moveActiveThumb(x);
                    thumbIsPressed = false;
                    for (T listener : touchListeners) {
                        listener.onStopTrackingTouch((S) this);
                    }
                }
                activeThumbIdx = -1;
                hideLabels();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                break;
            default:
                break;
        }
        setPressed(thumbIsPressed);
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveActiveThumb(float x) {
        if (activeThumbIdx < 0) {
            return;
        }
        if (snapThumbToValue(this, activeThumbIdx, valueAtX(x))) {
            dispatchOnChanged(true);
            updateLabels();
            invalidate();
        }
    }

    private void showLabels() {
        if (labelsOutAnimator != null) {
            labelsOutAnimator.cancel();
        }
        DrawableCallbacks overlay = ViewUtils.getCallbacks(this);
        for (AnimationItem label : labels) {
            overlay.remove(label);
        }
        labels.clear();
        for (int i = 0; i < values.size(); i++) {
            AnimationItem label = new AnimationItem(activeTrackPaint.getColor(), Color.WHITE, thumbRadius * 1.2f, labelPadding);
            labels.add(label);
            overlay.add(label);
        }
        updateLabels();
    }

    private void updateLabels() {
        for (int i = 0; i < labels.size() && i < values.size(); i++) {
            AnimationItem label = labels.get(i);
            label.setText(formatValue(this, values.get(i)));
            getThumbBounds(i, thumbRect);
            thumbRect.offset(getLeft(), getTop());
            label.setRelativeToView(thumbRect);
        }
    }

    private void hideLabels() {
        if (labels.isEmpty()) {
            return;
        }
        labelsOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        labelsOutAnimator.setDuration(LABEL_ANIMATION_DURATION);
        labelsOutAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            for (AnimationItem label : labels) {
                label.setRevealFraction(fraction);
            }
        });
        labelsOutAnimator.addListener(new AnimatorEndListener3(this));
        labelsOutAnimator.start();
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        return accessibilityHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(accessibilityEventSender);
        if (labelsOutAnimator != null) {
            labelsOutAnimator.cancel();
        }
        DrawableCallbacks overlay = ViewUtils.getCallbacks(this);
        for (AnimationItem label : labels) {
            overlay.remove(label);
        }
        super.onDetachedFromWindow();
    }
}
