/*
 * Sheet callback that ignores slide offsets and cancels its dialog only when a state change
 * reports 5; any other state leaves the dialog open.
 */
package app.core;

import android.view.View;

public class SlideCallback extends SheetCallback {
    public final BottomSheetDialogImpl dialog;

    @Override // app.core.SheetCallback
    public void onSlideOffset(View bottomSheet, float slideOffset) {
    }

    @Override // app.core.SheetCallback
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == 5) {
            this.dialog.cancel();
        }
    }

    public SlideCallback(BottomSheetDialogImpl dialog2) {
        this.dialog = dialog2;
    }
}
