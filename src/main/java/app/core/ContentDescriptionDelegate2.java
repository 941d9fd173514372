package app.core;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Keeps a view's own accessibility delegate and adds the badge's text as the content description. */
public class ContentDescriptionDelegate2 extends AccessibilityDelegateCompat {
  public final BadgeDrawable provider;

  public ContentDescriptionDelegate2(View.AccessibilityDelegate originalDelegate, BadgeDrawable provider) {
    super(originalDelegate);

    this.provider = provider;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat compat) {
    super.onInitializeAccessibilityNodeInfo(view, compat);
    compat.setContentDescription(provider.getContentText());
  }
}
