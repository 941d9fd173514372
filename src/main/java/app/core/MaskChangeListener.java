package app.core;

import android.graphics.RectF;

/**
 * Callback for mask rectangle changes.
 */
public interface MaskChangeListener {
  /**
   * Called when the mask rectangle is updated.
   */
  void onMaskChanged(RectF maskRect);
}
