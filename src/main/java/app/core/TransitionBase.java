package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

/**
 * A behavior whose child follows the expanded state of a view that it depends on: when that state changes, the
 * child is moved to the new state by {@link #transition}, animated; when the child is first laid out, without
 * animation. A view counts as expanded while it is activated ({@link View#isActivated()}).
 */
@Deprecated
public abstract class TransitionBase extends CoordinatorLayout.Behavior<View> {
    public static final int STATE_UNINITIALIZED = 0;
    public static final int STATE_EXPANDED = 1;
    public static final int STATE_COLLAPSED = 2;

    public int currentState = STATE_UNINITIALIZED;

    public TransitionBase() {
    }

    public TransitionBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the child to the expanded or collapsed state of the dependency; true when the child changed. */
    public abstract boolean transition(View dependency, View child, boolean expanded, boolean animated);

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        if (!child.isLaidOut()) {
            View dependency = findDependency(parent, child);
            if (dependency != null && stateChanged(dependency.isActivated())) {
                currentState = dependency.isActivated() ? STATE_EXPANDED : STATE_COLLAPSED;
                transition(dependency, child, dependency.isActivated(), false);
            }
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean expanded = dependency.isActivated();
        if (!stateChanged(expanded)) {
            return false;
        }
        currentState = expanded ? STATE_EXPANDED : STATE_COLLAPSED;
        return transition(dependency, child, expanded, true);
    }

    public View findDependency(CoordinatorLayout parent, View child) {
        List<View> dependencies = parent.getDependencies(child);
        for (View dependency : dependencies) {
            if (layoutDependsOn(parent, child, dependency)) {
                return dependency;
            }
        }
        return null;
    }

    private boolean stateChanged(boolean expanded) {
        if (expanded) {
            return currentState == STATE_UNINITIALIZED || currentState == STATE_COLLAPSED;
        }
        return currentState == STATE_EXPANDED;
    }
}
