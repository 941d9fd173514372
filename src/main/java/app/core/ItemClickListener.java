/*
 * Forwards a click in a list to the owning adapter's listener, passing the clicked item, but only
 * for positions the host's adapter reports as selectable.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Adapter outer;
    public final AccessibilityHost adapterView;

    public ItemClickListener(Adapter owner, AccessibilityHost adapterView) {
        this.outer = owner;
        this.adapterView = adapterView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on positions that are not selectable are ignored and nothing is forwarded.
        if (this.adapterView.getAdapter().isSelectable(position)) {
            Adapter.listenerOf(this.outer).select(this.adapterView.getAdapter().getItem(position));
        }
    }
}
