/*
 * Handles accessibility for picker item views. Node info puts each item in a one-column collection
 * at the row held in its ITEM_INDEX tag. It also orders the item after the view before it and
 * marks the item clickable. An accessibility click is replayed as a synthetic touch down and up at
 * the view's center, sent to the PickerView's controller, so it takes the same path as a finger
 * tap.
 */
package app.core;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Exposes each item as a clickable collection item and turns accessibility clicks into touch
 * events at the center of the item.
 */
public class ClickAccessibilityDelegate extends AccessibilityDelegateCompat {

  public final PickerView helper;

  public ClickAccessibilityDelegate(PickerView helper) {
    this.helper = helper;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(
      View host, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);

    // The tag is unboxed here, so every host view must carry an Integer under ITEM_INDEX.
    Integer interval = (Integer) host.getTag(ResourceIds30.ITEM_INDEX);
    // Item 0 has no predecessor. An item at index 3 is set to be traversed after the view at list
    // position 2.
    if (interval > 0) {
      info.setTraversalAfter(PickerView.getItemViews(helper).get(interval - 1));
    }
    // Arguments are row index, row span, column index, column span, heading flag and selected
    // state: row = item index, column 0, both spans 1, not a heading, selected state copied from
    // the view.
    final AccessibilityNodeInfoCompat.CollectionItemInfoCompat itemInfo =
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            0,
            1,
            interval,
            1,
            false,
            host.isSelected());
    info.setCollectionItemInfo(itemInfo);
    info.setClickable(true);
    info.addAction(
        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
  }

  @Override
  public boolean performAccessibilityAction(View host, int action, Bundle args) {
    if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
      long now = SystemClock.uptimeMillis();
      // Fills PickerView's shared temporary rect with the host's hit rect, whose center becomes
      // the tap point.
      host.getHitRect(PickerView.getTempHitRect(helper));
      final float x = PickerView.getTempHitRect(helper).centerX();
      final float y = PickerView.getTempHitRect(helper).centerY();
      // Both events share one timestamp and position, so the controller sees an instant tap on the
      // item.
      PickerView.getController(helper)
          .onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
      PickerView.getController(helper)
          .onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
      return true;
    }
    return super.performAccessibilityAction(host, action, args);
  }
}
