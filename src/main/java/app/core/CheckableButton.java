package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * Checkable text chip of a {@link CheckableTextField} or of a {@link GridLayoutView}'s group, with the class
 * name given to accessibility services; it tells its group when its checked state changes.
 */
public class CheckableButton extends AppCompatCheckedTextView implements CheckableItem<CheckableButton> {

    public CharSequence accessibilityClassName;
    public ResultCallback10 checkedChangeListener;

    public CheckableButton(Context context) {
        this(context, null);
    }

    public CheckableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCheckedChangeListener(ResultCallback10 listener) {
        this.checkedChangeListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setChecked(boolean checked) {
        boolean changed = isChecked() != checked;
        super.setChecked(checked);
        if (changed && checkedChangeListener != null) {
            checkedChangeListener.onResult(this, checked);
        }
    }

    /** Sets the class name that accessibility services are told (the own class when empty). */
    public void setDefaultText(String className) {
        accessibilityClassName = className;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return TextUtils.isEmpty(accessibilityClassName) ? super.getAccessibilityClassName() : accessibilityClassName;
    }
}
