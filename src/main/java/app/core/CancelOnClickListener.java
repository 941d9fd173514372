/*
 * Cancels the given dialog on click, but only while it is cancelable, showing, and its
 * shouldCancelOnClick check agrees.
 */
package app.core;

import android.view.View;

public class CancelOnClickListener implements View.OnClickListener {

        public final BottomSheetDialogImpl dialog;

        public CancelOnClickListener(BottomSheetDialogImpl bottomSheetDialog) {
            this.dialog = bottomSheetDialog;
        }

        @Override
        public void onClick(View view) {
            // The checks short-circuit in order, so shouldCancelOnClick is consulted only for a
            // cancelable, showing dialog.
            if (dialog.cancelable
                    && dialog.isShowing()
                    && dialog.shouldCancelOnClick()) {
                dialog.cancel();
            }
        }
    }
