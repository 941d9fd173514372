/*
 * Forwards index changes from a grid to a GridChangeListener along with the owner's item count,
 * but only while the owner's items are in single-choice mode. Otherwise the change is ignored.
 */
package app.core;

import java.util.List;

public class SelectionListener implements IndexListener {
    public final GridChangeListener delegate;
    public final GridLayoutView owner;

    public SelectionListener(GridLayoutView owner, GridChangeListener listener) {
        this.owner = owner;
        this.delegate = listener;
    }

    @Override // app.core.IndexListener
    public void onIndexesChanged(GridLayoutView grid, List<Integer> set) {
        if (!GridLayoutView.itemsOf(this.owner).isSingleChoice()) {
            return;
        }
        delegate.onCheckedChanged(grid, owner.getItemCount());
    }
}
