package app.core;

import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

/** The start padding of a view as an animatable value. */
public class PaddingStartProperty extends Property<View, Float> {
    public PaddingStartProperty(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public void set(View view, Float value) {
        ViewCompat.setPaddingRelative(view, value.intValue(), view.getPaddingTop(), ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
    }

    @Override
    public Float get(View view) {
        return (float) ViewCompat.getPaddingStart(view);
    }
}
