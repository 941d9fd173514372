/*
 * Clicking any dialog button dismisses the owner through DialogOwner.dismiss; the value of which
 * is not checked.
 */
package app.core;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogOwner owner;

    public DialogClickListener(DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogOwner.dismiss(owner);
    }
}
