package app.core;

import android.app.Dialog;

/**
 * Runs when the service that the user was waiting for is updated: the failure counts as resolved
 * and the progress dialog goes away.
 */
public final class DialogCallback extends Task3 {
    public final ResolutionTask owner;
    public final Dialog dialog;

    public DialogCallback(ResolutionTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        this.owner.request.resolved();
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
