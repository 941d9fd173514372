package app.core;

import java.util.Set;

/** Tells a {@link GridLayoutView}'s listener which children are checked when its group's selection changes. */
public class SelectionHandler implements SelectionListener2 {
    public final GridLayoutView owner;

    public SelectionHandler(GridLayoutView owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSelectionChanged(Set<Integer> newSelectedIds) {
        IndexListener listener = GridLayoutView.listenerOf(owner);
        if (listener != null) {
            listener.onIndexesChanged(owner, GridLayoutView.itemsOf(owner).getCheckedChildIds(owner));
        }
    }
}
