package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that holds one content view, which its subclass makes when the frame is made, and which
 * says how many items its content may show.
 */
public abstract class BaseContentLayout extends FrameLayout {
    public final View contentView;

    public BaseContentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.contentView = createContentView(getContext());
        addView(contentView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    public abstract View createContentView(Context context);

    /** The most items that the content shows. */
    public abstract int getHeaderPosition();
}
