/*
 * Adds a custom-labelled accessibility action to a view whenever its node info is built, using a
 * label read from a string resource once at construction time.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class AccessibilityActionDelegate2
extends AccessibilityDelegateCompat {
    public final AccessibilityNodeInfoCompat.AccessibilityActionCompat action;

    public AccessibilityActionDelegate2(Context context, int labelRes) {
        // Action id 16 is the platform's ACTION_CLICK, so this keeps the click action's behaviour
        // and replaces only the label that accessibility services read out.
        this.action = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, context.getString(labelRes));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // The super call runs first so the default node info is filled in before the labelled
        // action is added.
        accessibilityNodeInfoCompat.addAction(this.action);
    }
}
