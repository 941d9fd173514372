/*
 * A CoordinatorLayout behavior that gives a SearchHost child the first ViewHolder dependency
 * reported to it, once, while never claiming to move or resize the child.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewDependentBehavior extends CoordinatorLayout.Behavior<SearchHost> {
    public ViewDependentBehavior() {}

    public ViewDependentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, SearchHost child, View dependency) {
        // Returns false on both paths, which tells CoordinatorLayout that the child's size and
        // position were not changed. Once the child has a dependency, it keeps it.
        if (child.hasDependency() || !(dependency instanceof ViewHolder)) {
            return false;
        }
        child.setDependency((ViewHolder) dependency);
        return false;
    }
}
