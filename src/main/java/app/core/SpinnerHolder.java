package app.core;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

/** End icon that opens and closes the drop-down list of an auto-complete field. */
public class SpinnerHolder extends AccessibilityHelper {

    public AutoCompleteTextView field;
    public final View.OnClickListener toggleListener = view -> toggle();

    public SpinnerHolder(EditorHost host) {
        super(host);
    }

    private void toggle() {
        if (field == null) {
            return;
        }
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.requestFocus();
            field.showDropDown();
        }
        helper.setChecked(field.isPopupShowing());
    }

    @Override
    public void attachTo(EditText editText) {
        field = editText instanceof AutoCompleteTextView ? (AutoCompleteTextView) editText : null;
        if (field != null) {
            field.setOnDismissListener(() -> helper.setChecked(false));
        }
    }

    @Override
    public View.OnClickListener getClickListener() {
        return toggleListener;
    }

    @Override
    public int getSelectionMode() {
        return android.R.drawable.arrow_down_float;
    }

    @Override
    public boolean isClickEnabled() {
        return true;
    }
}
