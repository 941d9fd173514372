/*
 * Accessibility delegate for a RecyclerView that tells accessibility services the list is a
 * single-column collection, with its row count taken from the presenter's adapter.
 */
package app.core;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

public class GridAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final NavigationMenuPresenter presenter;

    public GridAccessibilityDelegate(NavigationMenuPresenter navigationMenuPresenter, RecyclerView recyclerView) {
        super(recyclerView);
        this.presenter = navigationMenuPresenter;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The base info is filled in first, so only the collection info is replaced. With 5
        // adapter rows, services are told of a 5-by-1 collection that is not hierarchical.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(this.presenter.adapter.getRowCount(), 1, false));
    }
}
