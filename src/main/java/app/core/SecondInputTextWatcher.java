package app.core;

import android.text.Editable;
import android.text.TextUtils;

/** Puts the number typed in the minute field into the time of a {@link ModeSwitchView}. */
public class SecondInputTextWatcher extends TextWatcherBase {
    public final ModeSwitchView target;

    public SecondInputTextWatcher(ModeSwitchView target) {
        this.target = target;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (TextUtils.isEmpty(s)) {
                ModeSwitchView.modelOf(this.target).setMinute(0);
            } else {
                ModeSwitchView.modelOf(this.target).setMinute(Integer.parseInt(s.toString()));
            }
        } catch (NumberFormatException e) {
            // Non-numeric input leaves the value unchanged.
        }
    }
}
