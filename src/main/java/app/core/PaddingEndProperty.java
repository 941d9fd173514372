package app.core;

import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

/** The end padding of a view as an animatable value. */
public class PaddingEndProperty extends Property<View, Float> {
    public PaddingEndProperty(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public void set(View view, Float value) {
        ViewCompat.setPaddingRelative(view, ViewCompat.getPaddingStart(view), view.getPaddingTop(), value.intValue(), view.getPaddingBottom());
    }

    @Override
    public Float get(View view) {
        return (float) ViewCompat.getPaddingEnd(view);
    }
}
