/*
 * Sets a node's hint text from the host container's state, using one string when the container's
 * view is visible and another when it is not.
 */
package app.core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class HintAccessibilityDelegate extends AccessibilityDelegateCompat {
  public final ContainerView host;
  
  public HintAccessibilityDelegate(ContainerView host) {
    this.host = host;
  }
  
  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat nodeInfo) {
    super.onInitializeAccessibilityNodeInfo(host, nodeInfo);
    // Visibility 0 is View.VISIBLE, so INVISIBLE and GONE both get the hidden hint. The check uses
    // the stored container, not the View argument.
    nodeInfo.setHintText(ContainerView.getView(this.host).getVisibility() == 0 ? this.host
        .getString(StateStringIds.hintWhenVisible) : this.host
        .getString(StateStringIds.hintWhenHidden));
  }
}
