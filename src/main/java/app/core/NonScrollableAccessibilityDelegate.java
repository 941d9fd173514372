/*
 * AccessibilityDelegateCompat that builds node info the way the base delegate does, then marks the
 * node as not scrollable whatever the base set.
 */
package app.core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class NonScrollableAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final  ContainerView  host;

    public NonScrollableAccessibilityDelegate(ContainerView recyclerView) {
        this.host = recyclerView;
    }

    @Override
    public void  onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // Must follow the super call, which may have set scrollable to true.
        accessibilityNodeInfoCompat.setScrollable(false);
    }
}
