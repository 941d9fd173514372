/*
 * Frame layout parameters extended with an alignment position and a weight, which are either read
 * from XML attributes or copied from another instance. The inflating constructor pulls both values
 * from the ButtonStyleable attribute set. The copy constructor for this class carries both fields
 * over. Every other constructor leaves them at POSITION_START and DEFAULT_WEIGHT.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AlignedLayoutParams extends FrameLayout.LayoutParams {

    /**
     * Alignment values; neither the XML path nor setAlignment checks that a stored integer is one
     * of these three.
     */
    public static final int POSITION_START = 0;
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_END = 2;
    public static final float DEFAULT_WEIGHT = 0.5f;

    public int alignment = POSITION_START;
    public float weight = DEFAULT_WEIGHT;

    public AlignedLayoutParams(int width, int height) {
        super(width, height);
    }

    public AlignedLayoutParams(int width, int height, int gravity) {
        super(width, height, gravity);
    }

    public AlignedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        // The typed array is recycled once both values are taken; a missing alignment attribute
        // reads as 0, which equals POSITION_START.
        TypedArray a = c.obtainStyledAttributes(attrs, ButtonStyleable.ATTRS);
        alignment = a.getInt(ButtonStyleable.ALIGNMENT, 0);
        setWeight(a.getFloat(ButtonStyleable.WEIGHT, DEFAULT_WEIGHT));
        a.recycle();
    }

    public AlignedLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public AlignedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public AlignedLayoutParams(FrameLayout.LayoutParams source) {
        super(source);
    }

    /**
     * Only this overload copies alignment and weight; the ViewGroup and FrameLayout overloads keep
     * the defaults.
     */
    public AlignedLayoutParams(AlignedLayoutParams source) {
        super(source);
        this.alignment = source.alignment;
        this.weight = source.weight;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }
}
