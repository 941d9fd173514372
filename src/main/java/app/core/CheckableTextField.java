/*
 * A FrameLayout that stacks a CheckableButton and a DateInputView and switches between them:
 * unchecked shows the button and hides the EditText, checked hides the button and shows the
 * EditText with the cursor at its end. Text set from outside is formatted through SettingsModel
 * and shown on the button; typing in the EditText is reformatted on each change by a TextWatcher
 * and copied back onto the button, so getText reads the button. IME hint locales follow the
 * current configuration and are refreshed when it changes.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import java.util.Arrays;

public class CheckableTextField extends FrameLayout implements Checkable {

    public final CheckableButton checkable;
    public final EditText editText;
    public TextWatcher textWatcher;

    public TextView label;
    public final DateInputView inputLayout;

    public CheckableTextField(Context context) {
        this(context, null);
    }

    public CheckableTextField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so the returned view is the button itself, which can be
        // cast and configured before addView adds it below.
        checkable = (CheckableButton) inflater.inflate(ResourceIds16.checkableLayoutId, this, false);
        checkable.setDefaultText(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource.getSeedInt() ^ 0x481b)));

        inputLayout = (DateInputView) inflater.inflate(
            ResourceIds16.inputLayoutId, this, false
        );
        // The EditText starts invisible to match the unchecked start state; the watcher is kept in
        // a field so setText can detach and reattach the same instance.
        editText = inputLayout.getEditText();
        //noinspection ConstantConditions
        editText.setVisibility(View.INVISIBLE);
        //noinspection ConstantConditions
        editText.addTextChangedListener(textWatcher = new FormatTextWatcher());
        // Must follow the editText assignment, since updateHintLocales dereferences it.
        updateHintLocales();

        addView(checkable);
        addView(inputLayout);

        // findViewById searches the children just added, so the label lookup has to come after
        // both addView calls.
        label = findViewById(ResourceIds30.labelId);
        //noinspection ConstantConditions
        editText.setId(ViewCompat.generateViewId());
        // setLabelFor needs a real id, so the EditText is first given a freshly generated one; the
        // label then describes the field for accessibility.
        ViewCompat.setLabelFor(label, editText.getId());
        //noinspection ConstantConditions
        editText.setSaveEnabled(false);
        //noinspection ConstantConditions
        editText.setLongClickable(false);
    }

    private void updateHintLocales() {
        // Configuration.getLocales and setImeHintLocales exist only from API 24 (N); older devices
        // keep the default IME hints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = getContext().getResources().getConfiguration().getLocales();
            //noinspection ConstantConditions
            editText.setImeHintLocales(locales);
        }
    }

    @Override
    public boolean isChecked() {
        return checkable.isChecked();
    }

    @Override
    public void setChecked(boolean isChecked) {
        // The button becomes GONE and gives up its space, while the EditText switches between
        // VISIBLE and INVISIBLE and keeps its layout size either way.
        checkable.setChecked(isChecked);
        //noinspection ConstantConditions
        editText.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        checkable.setVisibility(isChecked ? View.GONE : View.VISIBLE);

        // The state is read back from the button rather than from the argument.
        if (isChecked()) {
            ViewUtils.moveCursorToEnd(editText);
        }
    }

    @Override
    public void toggle() {
        // Only the button's checked state flips here; unlike setChecked, no visibility is
        // switched.
        checkable.toggle();
    }

    public void setText(CharSequence value) {
        // The formatted text reaches the button even when empty, but the EditText is overwritten
        // only for non-empty text.
        value = formatText(value);
        checkable.setText(value);

        // The watcher is detached during the programmatic change so onTextChanged does not
        // reformat and reset the button a second time.
        if (!TextUtils.isEmpty(value)) {
            //noinspection ConstantConditions
            editText.removeTextChangedListener(textWatcher);
            //noinspection ConstantConditions
            editText.setText(value);
            //noinspection ConstantConditions
            editText.addTextChangedListener(textWatcher);
        }
    }

    public CharSequence getText() {
        return checkable.getText();
    }

    private String formatText(CharSequence text) {
        return SettingsModel.formatText(getResources(), text);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // The listener goes to the inner button, not this frame, so taps are handled where the
        // unchecked view is shown.
        checkable.setOnClickListener(onClickListener);
    }

    @Override
    public void setTag(int key, Object tag) {
        // Keyed tags are stored on the button; getTag(key) on this view is not overridden and does
        // not read them.
        checkable.setTag(key, tag);
    }

    public void setLabelText(CharSequence text) {
        label.setText(text);
    }

    public void setCursorVisible(boolean isVisible) {
        //noinspection ConstantConditions
        editText.setCursorVisible(isVisible);
    }

    public void addFilter(InputFilter inputFilter) {
        //noinspection ConstantConditions
        InputFilter[] filters = editText.getFilters();
        // Copies into an array one slot longer and puts the new filter last, so existing filters
        // keep their order and run before it.
        filters = Arrays.copyOf(filters, filters.length + 1);
        filters[filters.length - 1] = inputFilter;
        editText.setFilters(filters);
    }

    public DateInputView getInputLayout() {
        return inputLayout;
    }

    public void setAccessibilityCompat(AccessibilityDelegateCompat accessibilityDelegateCompat) {
        // The delegate is set on the button only, not on the EditText.
        ViewCompat.setAccessibilityDelegate(checkable, accessibilityDelegateCompat);
    }

    private class FormatTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change reformats the EditText's whole current text and mirrors it onto the
            // button.
            checkable.setText(formatText(s));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The locale list can change with configuration, so hints are refreshed after the
        // superclass has handled the change.
        updateHintLocales();
    }
}
