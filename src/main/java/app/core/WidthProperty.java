package app.core;

import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

/** The layout width of a view as an animatable value. */
public class WidthProperty extends Property<View, Float> {
    public WidthProperty(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public void set(View view, Float value) {
        view.getLayoutParams().width = value.intValue();
        view.requestLayout();
    }

    @Override
    public Float get(View view) {
        return (float) view.getLayoutParams().width;
    }
}
