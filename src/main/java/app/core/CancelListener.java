/*
 * Forwards a dialog cancel to DialogOwner.handleCancel with the owner fixed at construction, and
 * ignores which dialog was cancelled.
 */
package app.core;

import android.content.DialogInterface;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final DialogOwner owner;

    public CancelListener(DialogOwner dialogOwner) {
        owner = dialogOwner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        DialogOwner.handleCancel(owner);
    }
}
