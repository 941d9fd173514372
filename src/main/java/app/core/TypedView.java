package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The base of the coordinator-layout behaviors of one kind of view ({@link ProgressWrapperView}). */
public class TypedView<V extends View> extends CoordinatorLayout.Behavior<V> {
    public TypedView() {
    }

    public TypedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
