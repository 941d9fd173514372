package app.core;

import android.content.Intent;

/**
 * Starts the resolution intent of an error dialog from the lifecycle host, for a result.
 */
public final class HostRedirectListener extends IntentErrorDialogListener {
    public final Intent intent;
    public final ActivityLauncher host;
    public final int requestCode;

    public HostRedirectListener(Intent intent, ActivityLauncher host, int requestCode) {
        this.intent = intent;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public void launchActivity() {
        if (this.intent != null) {
            this.host.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
