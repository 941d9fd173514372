package app.core;

import android.app.Dialog;

/** Owns a dialog that its click and cancel listeners close ({@link DialogClickListener}, {@link CancelListener}). */
public class DialogOwner {
    public Dialog dialog;

    public static void dismiss(DialogOwner owner) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }

    public static void handleCancel(DialogOwner owner) {
        dismiss(owner);
    }
}
