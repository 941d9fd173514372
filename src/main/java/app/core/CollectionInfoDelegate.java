/*
 * An accessibility delegate that keeps the view's default node information but removes any
 * collection info from it.
 */
package app.core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class CollectionInfoDelegate extends AccessibilityDelegateCompat {
    public final AccessibilityHost host;

    public CollectionInfoDelegate(AccessibilityHost accessibilityHost) {
        this.host = accessibilityHost;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // Clearing runs after the default initialisation, so collection info set there is
        // discarded and accessibility services see no list or grid structure.
        accessibilityNodeInfoCompat.setCollectionInfo(null);
    }
}
