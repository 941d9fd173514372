package app.core;

import android.view.View;

/** Finishes the dismissal of a sheet dialog fragment once its sheet has been hidden. */
public class SheetDismissCallback extends SheetCallback {
    public final SheetDialogFragment fragment;

    public SheetDismissCallback(SheetDialogFragment fragment, Object unused) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == 5) {
            SheetDialogFragment.finishDismiss(this.fragment);
        }
    }
}
