package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class AccessibilityActionDelegate extends AccessibilityDelegateCompat {
    public final TransientBar listener;

    public AccessibilityActionDelegate(TransientBar badgeView) {
        this.listener = badgeView;
    }

    @Override 
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
        accessibilityNodeInfoCompat.setDismissable(true);
    }

    @Override 
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS) {
            this.listener.dismiss();
            return true;
        }
        return super.performAccessibilityAction(view, action, bundle);
    }
}
