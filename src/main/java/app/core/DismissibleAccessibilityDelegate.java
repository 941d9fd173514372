/*
 * Makes a bottom sheet dialog dismissible through accessibility services only while its owner is
 * cancelable. Node info advertises the dismiss action by that flag, and the matching dismiss
 * request cancels the owner. Both methods read owner.cancelable each time they run, so a change to
 * the flag applies from the next node refresh or action.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class DismissibleAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final BottomSheetDialogBase owner;

    public DismissibleAccessibilityDelegate(BottomSheetDialogBase bottomSheetDialog) {
        this.owner = bottomSheetDialog;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host,
            AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        if(this.owner.cancelable) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
            info.setDismissable(true);
        }
        else {
            info.setDismissable(false);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // A dismiss request on a non-cancelable owner falls through to the default handling
        // instead of cancelling.
        if(action == AccessibilityNodeInfoCompat.ACTION_DISMISS && this.owner.cancelable) {
            this.owner.cancel();
            return true;
        }

        return super.performAccessibilityAction(host, action, args);
    }
}
