/*
 * Forwards a click to every listener in the dialog's click-listener set, in the set's iteration
 * order, and dismisses the dialog only after all of them have run.
 */
package app.core;

import android.view.View;

import java.util.Iterator;
import java.util.Set;

public class DismissClickListener2 implements View.OnClickListener {
    public final Dialog2 dialog;

    public DismissClickListener2(Dialog2 dialog2) {
        this.dialog = dialog2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Iterator it = ((Set<View.OnClickListener>) Dialog2.getClickListeners(this.dialog)).iterator();
        while (it.hasNext()) {
            ((View.OnClickListener) it.next()).onClick(view);
        }
        this.dialog.dismiss();
    }
}
