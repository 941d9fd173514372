package app.core;

import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

/** The layout height of a view as an animatable value. */
public class HeightProperty extends Property<View, Float> {
    public HeightProperty(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public void set(View view, Float value) {
        view.getLayoutParams().height = value.intValue();
        view.requestLayout();
    }

    @Override
    public Float get(View view) {
        return (float) view.getLayoutParams().height;
    }
}
