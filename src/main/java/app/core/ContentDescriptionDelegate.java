/*
 * Accessibility delegate that sets a view's content description from the provider's current
 * content text every time node info is built.
 */
package app.core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class ContentDescriptionDelegate extends AccessibilityDelegateCompat {
  public final BadgeDrawable provider;

  public ContentDescriptionDelegate(BadgeDrawable provider) {
    super();

    this.provider = provider;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat compat) {
    // The default node info is filled first, so the description set next overrides it.
    super.onInitializeAccessibilityNodeInfo(view, compat);
    compat.setContentDescription(provider.getContentText());
  }  
}
