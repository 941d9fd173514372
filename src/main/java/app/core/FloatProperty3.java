/*
 * Exposes a FloatTarget's float value as an android.util.Property, reading it through the static
 * FloatTarget.getValue and writing it through setValue.
 */
package app.core;

import android.util.Property;

public class FloatProperty3 extends Property<FloatTarget, Float> {
    public FloatProperty3(Class cls, String str) {
        super(cls, str);
    }
    @Override
    public Float get(FloatTarget handler) {
        return FloatTarget.getValue(handler);
    }

    @Override
    public void set(FloatTarget handler, Float f) {
        handler.setValue(f);
    }
}
