/*
 * Accessibility delegate that reports a navigation menu row as a collection item. Accessibility
 * services then see its row index, whether it is a heading, and whether it is selected.
 */
package app.core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class CollectionItemDelegate extends AccessibilityDelegateCompat {
    public final NavigationMenuAdapter adapter;
    public final boolean heading;
    public final int position;

    public CollectionItemDelegate(NavigationMenuAdapter adapter, int position, boolean heading) {
        this.adapter = adapter;
        this.position = position;
        this.heading = heading;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // The row index comes from the adapter's mapping of this position. Row span, column index
        // and column span are all 1, and selection follows the view's current selected state.
        accessibilityNodeInfoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(NavigationMenuAdapter.rowIndexOf(this.adapter, this.position), 1, 1, 1, this.heading, view.isSelected()));
    }
}
