/*
 * Shows the holder's clear button while the watched text is non-empty and hides it when the text
 * is empty, checking on every change; the before and after hooks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ClearButtonWatcher implements TextWatcher {
    public final ClearButtonHolder owner;

    public ClearButtonWatcher(ClearButtonHolder clearButtonHolder) {
        this.owner = clearButtonHolder;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int i;
        View clearButton = this.owner.clearButton;
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty field takes the button out of the
        // layout instead of leaving a blank gap.
        if (charSequence.length() > 0) {
            i = 0;
        } else {
            i = 8;
        }
        clearButton.setVisibility(i);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
