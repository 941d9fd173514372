package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Tells accessibility services whether a {@link CheckableImageButton} can be checked and whether it is. */
public class CheckableAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final CheckableImageButton button;

    public CheckableAccessibilityDelegate(CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(this.button.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(this.button.isCheckable());
        info.setChecked(this.button.isChecked());
    }
}
