/*
 * Mirrors typed text into the target view's model as an integer. Empty text sets 0, and a parsable
 * number sets that value.
 */
package app.core;

import android.text.Editable;
import android.text.TextUtils;

public class IntegerTextWatcher extends TextWatcherBase {
    public final ModeSwitchView target;

    public IntegerTextWatcher(ModeSwitchView target) {
        this.target = target;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (TextUtils.isEmpty(s)) {
                ModeSwitchView.modelOf(this.target).setValue(0);
            } else {
                // Input out of int range, such as 99999999999, also throws NumberFormatException
                // and keeps the last value.
                ModeSwitchView.modelOf(this.target).setValue(Integer.parseInt(s.toString()));
            }
        } catch (NumberFormatException e) {
            // Non-numeric input leaves the value unchanged.
        }
    }
}
