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
    public void onChanged(GridLayoutView grid, List<Integer> set) {
        if (!GridLayoutView.getItems(this.owner).hasItems()) {
            return;
        }
        delegate.onCheckedChanged(grid, owner.getItemCount());
    }
}
