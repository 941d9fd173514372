/*
 * Implements ActivityCallback with an onActivity that ignores the activity it receives.
 */
package app.core;

import android.app.Activity;

public class ActivityCallbacks implements ActivityCallback {
    @Override
    public void onActivity(Activity activity) {
        // do nothing
    }
}
