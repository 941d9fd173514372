/*
 * Dialog fragment shown as a BottomSheetDialogImpl. When the sheet can hide and dismissal is
 * animated, dismiss and dismissAllowingStateLoss first move the sheet to state 5 and finish
 * dismissing only once it gets there, remembering which variant was asked for.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialogFragment;

public class SheetDialogFragment extends AppCompatDialogFragment {
    /**
     * Gives code outside the class access to the private final dismissal step.
     */
    public static void finishDismiss(SheetDialogFragment fragment) {
        fragment.dismissByFlag();
    }

    public SheetDialogFragment() {
    }

    public SheetDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new BottomSheetDialogImpl(getContext(), getTheme());
    }

    /**
     * Records which dismiss variant started the hide so the deferred dismissal uses the same one.
     */
    public boolean stateLossAllowed;

    @Override
    public void dismiss() {
        if (!tryDismiss(false)) {
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (!tryDismiss(true)) {
            super.dismissAllowingStateLoss();
        }
    }

    private boolean tryDismiss(boolean allowingStateLoss) {
        final Dialog foundDialog = getDialog();
        if (foundDialog instanceof BottomSheetDialogImpl) {
            BottomSheetDialogImpl dialog = (BottomSheetDialogImpl) foundDialog;
            InsetsHost<FrameLayout> behavior = dialog.getBehavior();
            // Otherwise false is returned and the caller falls back to an immediate dismiss.
            if (behavior.canHide() && dialog.isDismissAnimated()) {
                hideSheet(behavior, allowingStateLoss);
                return true;
            }
        }
        return false;
    }

    private void hideSheet(InsetsHost<?> behavior, boolean allowingStateLoss) {
        stateLossAllowed = allowingStateLoss;
        // already in state 5: dismiss right away
        if (behavior.getState() == 5) {
            dismissByFlag();
        } else {
            if (getDialog() instanceof BottomSheetDialogImpl) {
                ((BottomSheetDialogImpl) getDialog()).prepareDismiss();
            }
            // The callback is set before the state change so the move to state 5 is observed.
            behavior.setCallback(new SheetDismissCallback(SheetDialogFragment.this, null));
            behavior.setState(5);
        }
    }

    private void dismissByFlag() {
        if (stateLossAllowed) {
            // The super calls skip tryDismiss, so this cannot restart the hide animation.
            super.dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }
}
