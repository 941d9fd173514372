package app.core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Keeps a view's own accessibility delegate and clears the content description that a badge set. */
public class WrappedAccessibilityDelegate extends AccessibilityDelegateCompat {

  public WrappedAccessibilityDelegate(View.AccessibilityDelegate originalDelegate) {
    super(originalDelegate);
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat compat) {
    super.onInitializeAccessibilityNodeInfo(view, compat);
    compat.setContentDescription(null);
  }
}
