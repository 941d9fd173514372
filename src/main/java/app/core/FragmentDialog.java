/*
 * DialogFragment that shows an already-built Dialog. The static wrap methods require a non-null
 * dialog, clear the dialog's own cancel and dismiss listeners, and store it, with an optional
 * cancel listener, in a new fragment. onCreateDialog then hands the stored dialog to the fragment
 * framework, and onCancel forwards cancellation to the stored listener.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class FragmentDialog extends DialogFragment {
    /**
     * Set only by wrap; a fragment made by the framework's no-argument constructor starts with it
     * null, which onCreateDialog handles.
     */
    public Dialog dialog;

    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // 没有可显示的对话框，不以对话框形式显示
            setShowsDialog(false);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    /** Wraps the given dialog in a new fragment. */
    public static FragmentDialog wrap( Dialog dialog) {
        return wrap(dialog, null);
    }

    /** Wraps the given dialog in a new fragment with an optional cancel listener. */
    public static FragmentDialog wrap(Dialog dialog,  DialogInterface.OnCancelListener cancelListener) {
        FragmentDialog dialogFragment = new FragmentDialog();
        short key = (short) (ShiftSeed.value() ^ 0xffffb6b5);
        int[] codes = new int[""
                .length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.toChar(codec.toValue(codePoint) - (key + key + count));
            count++;
        }
        // Fails before the fragment is used when dialog is null, with a message built from the
        // decoded text above.
        dialog = Preconditions3.checkNotNullWithMessage(dialog, new String(codes, 0, count));
        // The dialog's own listeners are cleared so cancel and dismiss go through the fragment;
        // callers hear about cancel only through onCancel.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialogFragment.dialog = dialog;
        // Without a listener the field stays null, and onCancel then does nothing.
        if (cancelListener != null) {
            dialogFragment.cancelListener = cancelListener;
        }
        return dialogFragment;
    }

    /**
     * Only delegates to DialogFragment.show.
     */
    @Override
    public void show(FragmentManager manager,  String tag) {
        super.show(manager, tag);
    }
}
