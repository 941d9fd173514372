/*
 * On click, passes the view to every listener that Dialog2.getOnClickListeners returns for the
 * dialog, and only then dismisses the dialog.
 */
package app.core;

import android.view.View;

public class DismissClickListener4 implements View.OnClickListener {
    public final Dialog2 dialog;

    public DismissClickListener4(final Dialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        for (final View.OnClickListener listener : Dialog2.getOnClickListeners(this.dialog)) {
            listener.onClick(v);
        }
        this.dialog.dismiss();
    }
}
