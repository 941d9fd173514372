/*
 * Deprecated view with no behaviour beyond DelegatingView; the one-argument constructor passes
 * null attributes.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class LegacyView2 extends DelegatingView {

  public LegacyView2(Context context) {
    this(context, null);
  }

  public LegacyView2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
