/*
 * Wraps a prebuilt Dialog in a DialogFragment so the fragment manager shows it; newInstance stores
 * the dialog, clears its listeners and keeps an optional cancel listener that onCancel forwards
 * to.
 */
package app.core;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogHostFragment extends DialogFragment {
  public Dialog dialog;
  public DialogInterface.OnCancelListener cancelListener;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // With no stored dialog, the fragment stops trying to show one, so the null returned below is
    // never displayed.
    if (dialog == null) {
      setShowsDialog(false);
    }
    return dialog;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    if (cancelListener != null) {
      cancelListener.onCancel(dialog);
    }
  }

  public static DialogHostFragment newInstance(Dialog dialog) {
    return newInstance(dialog, null);
  }

  public static DialogHostFragment newInstance(Dialog dialog,
                                               DialogInterface.OnCancelListener cancelListener) {
    DialogHostFragment fragment = new DialogHostFragment();
    dialog = Preconditions3.checkNotNullWithMessage(dialog, KeyedText.decodeWithKeys("", (short) (TextSeed.get() ^ 0x38f9), (short) (TextSeed.get() ^ 0x7dce)));
    // Listeners already on the dialog are removed, so cancel is reported through this fragment's
    // onCancel and the stored listener.
    dialog.setOnCancelListener(null);
    dialog.setOnDismissListener(null);
    fragment.dialog = dialog;
    if (cancelListener != null) {
      fragment.cancelListener = cancelListener;
    }
    return fragment;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }
}
