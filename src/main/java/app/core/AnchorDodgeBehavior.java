/*
 * Moves an ExtendedFloatingActionButton out of the way of the view it is anchored to inside a
 * CoordinatorLayout. Both onLayoutChild and onDependentViewChanged send an Anchor dependency to
 * handleSnackbarDependency, and any dependency whose behavior is an InsetsHost to
 * handleDependentView. Each of these first asks shouldDodge, then picks dodgeUp or dodgeDown from
 * where the dependency sits. The hideEnabled and showEnabled flags choose the target state and
 * which of the two animators goes to animateToState, while dodgeRect is scratch space reused
 * across calls.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public class AnchorDodgeBehavior<T extends ExtendedFloatingActionButton> extends CoordinatorLayout.Behavior<T> {
    /**
     * These are the defaults used by the no-argument constructor and by the XML attributes: hiding
     * off, showing on.
     */
    public static final boolean DEFAULT_HIDE_ENABLED = false;
    public static final boolean DEFAULT_SHOW_ENABLED = true;
    public boolean hideEnabled;
    public EventListener6 hideAnimator;
    /**
     * Created on the first Anchor dependency and then reused, so later layout passes do not
     * allocate a new Rect.
     */
    public Rect dodgeRect;
    public boolean showEnabled;
    public EventListener6 showAnimator;

    public AnchorDodgeBehavior() {
        this.hideEnabled = false;
        this.showEnabled = true;
    }

    /**
     * Reads both flags from the DodgeBehavior styleable with the same defaults as the no-argument
     * constructor; after recycle the TypedArray must not be touched again.
     */
    public AnchorDodgeBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DodgeBehavior);
        this.hideEnabled = a.getBoolean(Styleable.DodgeBehavior_hideEnabled, false);
        this.showEnabled = a.getBoolean(Styleable.DodgeBehavior_showEnabled, true);
        a.recycle();
    }

    public void setHideEnabled(boolean hideEnabled) {
        this.hideEnabled = hideEnabled;
    }

    public boolean isHideEnabled() {
        return this.hideEnabled;
    }

    public void setShowEnabled(boolean showEnabled) {
        this.showEnabled = showEnabled;
    }

    public boolean isShowEnabled() {
        return this.showEnabled;
    }

    @Override
    public boolean getInsetDodgeRect(CoordinatorLayout parent, T child, Rect rect) {
        return super.getInsetDodgeRect(parent, child, rect);
    }

    @Override
    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams lp) {
        // An edge already set in XML or code is kept; only an unset value of 0 is replaced.
        if (lp.dodgeInsetEdges == 0) {
            // Gravity.BOTTOM
            lp.dodgeInsetEdges = 80;
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, T child, View dependency) {
        // Anchor is tested first, so a view that is an Anchor and also has an InsetsHost behavior
        // takes the snackbar path. Every path returns false to CoordinatorLayout.
        if (dependency instanceof Anchor) {
            handleSnackbarDependency(parent, (Anchor) dependency, child);
        } else if (hasDodgeBehavior(dependency)) {
            handleDependentView(dependency, child);
        }
        return false;
    }

    /**
     * Gives true only for a view laid out by a CoordinatorLayout whose behavior is an InsetsHost;
     * any other layout params give false.
     */
    public static boolean hasDodgeBehavior(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            return behavior instanceof InsetsHost;
        }
        return false;
    }

    public void setHideAnimator(EventListener6 hideAnimator) {
        this.hideAnimator = hideAnimator;
    }

    public void setShowAnimator(EventListener6 showAnimator) {
        this.showAnimator = showAnimator;
    }

    /**
     * With both flags off nothing ever dodges; otherwise the child must be anchored to this exact
     * dependency, matched by view id.
     */
    private boolean shouldDodge(View dependency, ExtendedFloatingActionButton child) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        if (!this.hideEnabled && !this.showEnabled) {
            return false;
        }
        boolean hasAnchor = lp.getAnchorId() == dependency.getId();
        return hasAnchor;
    }

    private boolean handleSnackbarDependency(CoordinatorLayout parent, Anchor anchor, ExtendedFloatingActionButton child) {
        if (!shouldDodge(anchor, child)) {
            return false;
        }
        if (this.dodgeRect == null) {
            this.dodgeRect = new Rect();
        }
        Rect snackbarRect = this.dodgeRect;
        // Fills the rect with the anchor's bounds in the parent's coordinates, so bottom is
        // measured from the parent's top edge.
        ViewRects.getDescendantRect(parent, anchor, snackbarRect);
        int bottomNoShadowBottom = snackbarRect.bottom;
        // Example: a bottom of 40 against a minimum visible height of 48 dodges up, and a bottom
        // of 100 dodges down; an exactly equal value counts as up.
        if (bottomNoShadowBottom <= anchor.getMinimumVisibleHeight()) {
            dodgeUp(child);
        } else {
            dodgeDown(child);
        }
        return true;
    }

    private boolean handleDependentView(View dependency, ExtendedFloatingActionButton child) {
        if (!shouldDodge(dependency, child)) {
            return false;
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The threshold is half the child's height plus its top margin: a 56 px child with a 16 px
        // margin gives 28 + 16 = 44, so a dependency top of 30 dodges up and 44 or more dodges
        // down.
        if (dependency.getTop() < child.getHeight() / 2 + lp.topMargin) {
            dodgeUp(child);
        } else {
            dodgeDown(child);
        }
        return true;
    }

    /**
     * With showing enabled the button goes to state 2 using showAnimator, otherwise to state 1
     * using hideAnimator; either animator is still null if its setter was never called.
     */
    public void dodgeUp(ExtendedFloatingActionButton child) {
        int targetState = this.showEnabled ? 2 : 1;
        EventListener6 animator = this.showEnabled ? this.showAnimator : this.hideAnimator;
        ExtendedFloatingActionButton.animateToState(child, targetState, animator);
    }

    /**
     * This is the counterpart of dodgeUp: state 3 with showAnimator when showing is enabled, else
     * state 0 with hideAnimator.
     */
    public void dodgeDown(ExtendedFloatingActionButton child) {
        int targetState = this.showEnabled ? 3 : 0;
        EventListener6 animator = this.showEnabled ? this.showAnimator : this.hideAnimator;
        ExtendedFloatingActionButton.animateToState(child, targetState, animator);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, T child, int layoutDirection) {
        // The first dependency that accepts a dodge wins and the loop stops, so later dependencies
        // are ignored for this pass; the parent then lays the child out normally and true reports
        // the layout as handled.
        List<View> dependencies = parent.getDependencies(child);
        int i = 0;
        for (int count = dependencies.size(); i < count; count = count) {
            View dependency = dependencies.get(i);
            if (dependency instanceof Anchor) {
                if (handleSnackbarDependency(parent, (Anchor) dependency, child)) {
                    break;
                }
            } else if (hasDodgeBehavior(dependency) && handleDependentView(dependency, child)) {
                break;
            }
            i++;
        }
        parent.onLayoutChild(child, layoutDirection);
        return true;
    }
}
