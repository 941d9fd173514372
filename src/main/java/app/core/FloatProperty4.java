package app.core;

import android.util.Property;

/** The share of a {@link FadingDrawable} that is shown (0 hidden, 1 fully grown), as a property that animators set. */
public class FloatProperty4 extends Property<FadingDrawable, Float> {
    public FloatProperty4(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public Float get(FadingDrawable drawable) {
        return drawable.getCurrentAlpha();
    }

    @Override
    public void set(FadingDrawable drawable, Float value) {
        drawable.setBaseAlpha(value);
    }
}
