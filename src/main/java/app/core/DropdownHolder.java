package app.core;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/** End icon that shows or hides the text of a password field. */
public class DropdownHolder extends AccessibilityHelper {

    public final int iconResId;
    public EditText editText;
    public final View.OnClickListener toggleListener = view -> toggle();

    public DropdownHolder(EditorHost host, int iconResId) {
        super(host);
        this.iconResId = iconResId != 0 ? iconResId : android.R.drawable.ic_menu_view;
    }

    private boolean hidesText() {
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    private void toggle() {
        if (editText == null) {
            return;
        }
        int selection = editText.getSelectionEnd();
        editText.setTransformationMethod(hidesText() ? null : PasswordTransformationMethod.getInstance());
        if (selection >= 0) {
            editText.setSelection(selection);
        }
        helper.setChecked(!hidesText());
    }

    @Override
    public void attachTo(EditText editText) {
        this.editText = editText;
        helper.setChecked(!hidesText());
    }

    @Override
    public View.OnClickListener getClickListener() {
        return toggleListener;
    }

    @Override
    public int getSelectionMode() {
        return iconResId;
    }

    @Override
    public boolean isClickEnabled() {
        return true;
    }
}
