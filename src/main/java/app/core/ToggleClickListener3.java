/*
 * Each click switches the dialog's toggle state from 0 to 1, or from any other value to 0, then
 * reapplies the current display value.
 */
package app.core;

import android.view.View;

public class ToggleClickListener3 implements View.OnClickListener{
    public final Dialog2 dialog;

    public ToggleClickListener3(Dialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Dialog2.setToggleState(dialog, Dialog2.getToggleState(dialog) == 0 ? 1 : 0);
        Dialog2.applyDisplayValue(dialog, Dialog2.getDisplayValue(dialog));
    }
}
