/*
 * A single-value slider built on a multi-value base, which keeps its one value at index 0 of the
 * base's value list. During construction it reads an optional android value attribute and applies
 * it through setValue. setValue then passes the single float on to setValues.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class FloatSlider extends AnimationOwner<FloatSlider, SliderChangeListener, SliderTouchListener> {
    public FloatSlider(Context context) {
        this(context, null);
    }

    public FloatSlider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, ResourceIds20.sliderStyle);
    }

    public FloatSlider(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Only android.R.attr.value is requested, so index 0 of the TypedArray refers to it. The
        // value is set only when the attribute is present; otherwise the base default stays.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[] { android.R.attr.value });
        if (obtainStyledAttributes.hasValue(0)) {
            setValue(obtainStyledAttributes.getFloat(0, 0.0f));
        }
        // recycle hands the TypedArray back to the framework and must come after the read.
        obtainStyledAttributes.recycle();
    }

    public float getValue() {
            // Unboxes the first entry of the value list as the slider's value.
            return (Float) getValues().get(0);
    }

    @Override
    public void setThumbDrawableResource(int i) {
        super.setThumbDrawableResource(i);
    }

    @Override
    public void setThumbDrawable(Drawable drawable) {
        super.setThumbDrawable(drawable);
    }

    @Override
    public boolean selectActiveThumb() {
            // An already active thumb is kept; otherwise thumb index 0 is made active. Either way
            // the method reports true.
            if (getActiveThumbIndex() != -1) {
                return true;
            } else {
                setActiveThumbIndex(0);
            }
            return true;
    }

    public void setValue(float f) {
        setValues(f);
    }
}
