package app.core;

import android.view.View;

/** Cancels a bottom sheet dialog once its sheet has been dragged away (hidden). */
public class HolderListener extends ViewChangeAdapter {
    public final HostView dialog;

    public HolderListener(HostView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void setAlpha(View view, float alpha) {
    }

    @Override
    public void setVisibility(View view, int visibility) {
        if (visibility == BottomSheetCallback2.STATE_HIDDEN) {
            dialog.cancel();
        }
    }
}
