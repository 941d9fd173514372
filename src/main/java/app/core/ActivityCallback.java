package app.core;

import android.app.Activity;

/**
 * A listener that receives an activity.
 */
public interface ActivityCallback {

  /**
   * Called with the activity.
   *
   * @param activity
   *          The activity.
   */
  void onActivity(Activity activity);
}
