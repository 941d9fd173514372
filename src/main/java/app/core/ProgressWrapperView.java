/*
 * TypedView of FloatingActionButtonView, with a no-argument constructor and one that passes
 * context and attributes to the superclass.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressWrapperView extends TypedView<FloatingActionButtonView> {
  public ProgressWrapperView() {
  }

  public ProgressWrapperView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
