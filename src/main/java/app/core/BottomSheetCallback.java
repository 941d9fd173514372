/*
 * Base callback for a sheet of type B, with empty onShown and onDismissed hooks for subclasses to
 * override. The dismiss event is one of the int reason constants, marked by the source-only
 * DismissEvent annotation.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BottomSheetCallback<B> {

  public void onShown(B sheet) {}

  public void onDismissed(B sheet, @DismissEvent int event) {}

  /**
   * Annotation for the dismiss event constants below.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface DismissEvent {}

  /**
   * Reason codes run from 0 to 4, with 0 for an unknown cause.
   */
  public static final int REASON_UNKNOWN = 0;

  public static final int REASON_ESCAPE = 1;

  public static final int REASON_SWIPE = 2;

  public static final int REASON_BUTTON = 3;

  public static final int REASON_TAP = 4;
}
