package app.core;

import android.content.Intent;

/**
 * Exception carrying an Intent.
 */
public class IntentResolutionException extends Exception {
    public final Intent intent;

    public IntentResolutionException(String message, Intent resolutionIntent) {
        super(message);
        this.intent = resolutionIntent;
    }

    /** Returns a copy of the Intent. */
    public Intent getIntent() {
        return new Intent(intent);
    }
}
