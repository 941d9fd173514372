package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

/**
 * The behavior of a {@link ToolbarHost}: hides it on scroll like {@link BottomViewScrollBehavior}, and when it is
 * laid out the first time, anchors its floating action button to it and follows the button's layout with a
 * {@link LayoutChangeListener}.
 */
public class ToolbarBehavior extends BottomViewScrollBehavior<ToolbarHost> {
    public final Rect fabContentRect = new Rect();
    public final View.OnLayoutChangeListener fabLayoutListener = new LayoutChangeListener(this);
    public WeakReference<ToolbarHost> viewRef;
    /** The button's bottom margin as laid out first: when it is not 0, the margins are left as they are. */
    public int originalBottomMargin;

    public ToolbarBehavior() {
    }

    public ToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static WeakReference<ToolbarHost> getToolbarRef(ToolbarBehavior behavior) {
        return behavior.viewRef;
    }

    public static Rect getRect(ToolbarBehavior behavior) {
        return behavior.fabContentRect;
    }

    public static int getState(ToolbarBehavior behavior) {
        return behavior.originalBottomMargin;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull ToolbarHost child, int layoutDirection) {
        viewRef = new WeakReference<>(child);
        View dependentView = child.findDependentView();
        if (dependentView != null && !ViewCompat.isLaidOut(dependentView)) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) dependentView.getLayoutParams();
            lp.anchorGravity = Gravity.CENTER_HORIZONTAL
                    | (ToolbarHost.getAlignment(child) == ToolbarHost.FAB_ANCHOR_MODE_EMBED ? Gravity.BOTTOM : Gravity.TOP);
            originalBottomMargin = lp.bottomMargin;
            dependentView.addOnLayoutChangeListener(fabLayoutListener);
            child.setCutoutStateAndTranslateFab();
        }
        parent.onLayoutChild(child, layoutDirection);
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
