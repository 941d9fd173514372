package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Layout parameters of the children of a {@link GridLayoutView}: sizes and margins. */
public class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }
}
