package app.core;

import android.content.Intent;
import androidx.fragment.app.Fragment;

/**
 * Starts the resolution intent of an error dialog from the fragment, for a result.
 */
public final class FragmentRedirectListener extends IntentErrorDialogListener {
    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public FragmentRedirectListener(Intent intent, Fragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void launchActivity() {
        if (this.intent != null) {
            this.fragment.startActivityForResult(this.intent, this.requestCode);
        }
    }
}
