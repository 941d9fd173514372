/*
 * Exposes a ProgressHolder's progress as a Float property for animation. get reads the progress,
 * and set unboxes the value and writes it back, so a null value throws NullPointerException.
 */
package app.core;

import android.util.Property;

public class FloatProperty2 extends Property<ProgressHolder, Float> {
    public FloatProperty2(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public Float get(ProgressHolder progressHolder) {
        return ProgressHolder.progressOf(progressHolder);
    }

    @Override
    public void set(ProgressHolder progressHolder, Float f) {
        progressHolder.setProgress(f.floatValue());
    }
}
