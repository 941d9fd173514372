/*
 * On a click, it calls every listener registered on the sheet, in insertion order with the same
 * view, and only then dismisses the sheet.
 */
package app.core;

import android.view.View;

import java.util.LinkedHashSet;

public class DismissOnClickListener implements View.OnClickListener {
    public final IconPresenter sheet;

    public DismissOnClickListener(IconPresenter sheet) {
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        LinkedHashSet<View.OnClickListener> clickListeners = IconPresenter.getClickListeners(this.sheet);
        for (View.OnClickListener l : clickListeners) {
            l.onClick(v);
        }
        this.sheet.dismiss();
    }
}
