package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * Exception whose status carries a resolution that can be started for a result or obtained as a
 * PendingIntent.
 */
public class ResolutionWrapper extends ApiException {
  public ResolutionWrapper(ErrorResult3 status) {
    super(status);
  }

  /**
   * Starts the resolution for a result from the given activity.
   */
  public void startResolution(Activity activity, int reqCode)
          throws IntentSender.SendIntentException {
    getResponse().startResolutionForResult(activity, reqCode);
  }

  public PendingIntent getResolutionIntent() {
    return getResponse().getResolution();
  }
}
