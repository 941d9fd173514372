package app.core;

import android.content.Intent;
import android.app.Activity;

/**
 * Starts the resolution intent of an error dialog from the activity, for a result.
 */
public final class ActivityRedirectListener extends IntentErrorDialogListener {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityRedirectListener(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void launchActivity() {
        if (this.intent != null) {
            this.activity.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
