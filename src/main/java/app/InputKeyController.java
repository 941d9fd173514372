/*
 * Coordinates two linked text fields through key and editor-action listeners. Which field is
 * active is stored as mode 10 (primary) or 12 (secondary) in the shared SettingsModel and mirrored
 * in each holder's checked state. setupEditors must run first to attach the listeners. Typing into
 * the primary field until it holds two chars, or pressing the IME next action, moves to mode 12; a
 * delete press in an empty field while in mode 12 moves back to 10.
 */
package app;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.core.CheckableTextField;
import app.core.DateInputView;
import app.core.SettingsModel;

public class InputKeyController implements TextView.OnEditorActionListener, View.OnKeyListener {
    public boolean handling = false;
    public final CheckableTextField primaryHolder;
    public final CheckableTextField secondaryHolder;
    public final SettingsModel state;

    public InputKeyController(CheckableTextField checkableTextField, CheckableTextField textInputHolderSecondary, SettingsModel state) {
        this.primaryHolder = checkableTextField;
        this.secondaryHolder = textInputHolderSecondary;
        this.state = state;
    }

    public void setupEditors() {
        DateInputView primaryLayout = this.primaryHolder.getInputLayout();
        DateInputView secondaryLayout = this.secondaryHolder.getInputLayout();
        EditText primaryEdit = primaryLayout.getEditText();
        EditText secondaryEdit = secondaryLayout.getEditText();
        // 268435461 is IME_FLAG_NO_EXTRACT_UI with IME_ACTION_NEXT, and 268435462 is the same flag
        // with IME_ACTION_DONE. Only the primary field gets the editor-action listener, which
        // reacts to NEXT.
        primaryEdit.setImeOptions(268435461);
        secondaryEdit.setImeOptions(268435462);
        primaryEdit.setOnEditorActionListener(this);
        primaryEdit.setOnKeyListener(this);
        secondaryEdit.setOnKeyListener(this);
    }

    private void setMode(int i) {
        // Any mode other than 10 or 12 leaves both holders unchecked.
        this.secondaryHolder.setChecked(i == 12);
        this.primaryHolder.setChecked(i == 10);
        this.state.mode = i;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Action 5 is IME_ACTION_NEXT; returning true marks it handled, so the default action for
        // it is not run.
        boolean z = i == 5;
        if (z) {
            setMode(12);
        }
        return z;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handleDigitKey;
        // The flag makes an onKey call that arrives while another is being handled return false at
        // once.
        if (this.handling) {
            return false;
        }
        this.handling = true;
        EditText editText = (EditText) view;
        // Mode 12 watches for deletion back to the primary field; any other mode watches digit
        // input.
        if (this.state.mode == 12) {
            handleDigitKey = handleDeleteKey(i, keyEvent, editText);
        } else {
            handleDigitKey = handleDigitKey(i, keyEvent, editText);
        }
        this.handling = false;
        return handleDigitKey;
    }

    private boolean handleDeleteKey(int i, KeyEvent keyEvent, EditText editText) {
        // Key 67 is KEYCODE_DEL and action 0 is ACTION_DOWN, so only a delete press in an already
        // empty field switches back to mode 10.
        boolean z = i == 67 && keyEvent.getAction() == 0 && TextUtils.isEmpty(editText.getText());
        if (z) {
            setMode(10);
        } else {
            clearShortText(editText);
        }
        return z;
    }

    private boolean handleDigitKey(int i, KeyEvent keyEvent, EditText editText) {
        Editable text = editText.getText();
        if (text == null) {
            return false;
        }
        // Keys 7 to 16 are KEYCODE_0 to KEYCODE_9 and action 1 is ACTION_UP. The switch happens
        // only on a digit release while the field holds exactly two chars with the cursor after
        // them.
        boolean z = i >= 7 && i <= 16 && keyEvent.getAction() == 1 && editText.getSelectionStart() == 2 && text.length() == 2;
        if (z) {
            setMode(12);
        } else {
            clearShortText(editText);
        }
        return z;
    }

    private void clearShortText(EditText editText) {
        // With the cursor at the start of a two-char field, any key that did not switch modes
        // clears the whole field.
        if (editText.getSelectionStart() == 0 && editText.length() == 2) {
            editText.getText().clear();
        }
    }
}
