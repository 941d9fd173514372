/*
 * Exposes a Paintable's overlay color as an animatable Integer property. intProperty is one shared
 * instance created in the static initializer.
 */
package app.core;

import android.util.Property;

public class IntProperty extends Property<Paintable, Integer> {
    public static final Property<Paintable, Integer> intProperty;

    static {
        intProperty = new IntProperty(TextTools.decodeWithKey("", (short) (SeedState.getSeed() ^ 0xfffff28f)));
    }

    public IntProperty(String str) {
        super(Integer.class, str);
    }

    @Override
    public Integer get(Paintable paintable) {
        return Integer.valueOf(paintable.getOverlayColor());
    }

    @Override
    public void set(Paintable paintable, Integer num) {
        // Unboxes num, so a null value throws NullPointerException.
        paintable.setOverlayColor(num.intValue());
    }
}
