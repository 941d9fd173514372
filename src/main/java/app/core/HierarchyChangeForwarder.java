package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

/**
 * Hierarchy change listener that tracks {@link GridItemView} children of its owner
 * and forwards the events to a delegate.
 */
public class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final GridLayoutView owner;

    /**
     * Called when a child is added; registers a new {@link GridItemView} with the owner.
     */
    @Override
    public void onChildViewAdded(View parent, View child) {
        if (parent == owner && child instanceof CheckableButton) {
            if (child.getId() == View.NO_ID) {
                child.setId(ViewCompat.generateViewId());
            }
            GridLayoutView.itemsOf(owner).addItem((CheckableButton) child);
        }
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    /**
     * Called when a child is removed; unregisters a {@link GridItemView} from the owner.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == owner && child instanceof CheckableButton) {
            GridLayoutView.itemsOf(owner).removeItem((CheckableButton) child);
        }
        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }

    public HierarchyChangeForwarder(GridLayoutView parent) {
        this.owner = parent;
    }

    public ViewGroup.OnHierarchyChangeListener delegate;

    public HierarchyChangeForwarder(GridLayoutView parent, ConstructorTag del) {
        this(parent);
    }

    public static ViewGroup.OnHierarchyChangeListener setDelegate(HierarchyChangeForwarder forwarder,
            ViewGroup.OnHierarchyChangeListener delegate) {
        forwarder.delegate = delegate;
        return delegate;
    }
}
