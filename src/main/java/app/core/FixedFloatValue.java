package app.core;

import android.graphics.RectF;

/** A corner size of a fixed number of pixels, whatever the bounds. */
public final class FixedFloatValue implements RectSizer {
    public final float size;

    public FixedFloatValue(float size) {
        this.size = size;
    }

    @Override
    public float measure(RectF bounds) {
        return size;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof FixedFloatValue && size == ((FixedFloatValue) o).size);
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(size);
    }
}
