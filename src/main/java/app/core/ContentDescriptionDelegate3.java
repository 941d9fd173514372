/*
 * Extends accessibility node setup so the content description becomes the owner's label text, then
 * a string from ReflectionUtil.decryptString, then the node's own text.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class ContentDescriptionDelegate3 extends AccessibilityDelegateCompat {
  public final IconPresenter owner;

  public ContentDescriptionDelegate3(IconPresenter presenter) {
    this.owner = presenter;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
    // Runs first so that the node's text read below has already been filled in.
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.setContentDescription(IconPresenter.labelSource(this.owner).getLabelText() + ReflectionUtil.decryptString("", (short)(SeedState.getSeed() ^ 0xffff8e82), (short)(SeedState.getSeed() ^ 0xffff89f8)) + info.getText());
  }
}
