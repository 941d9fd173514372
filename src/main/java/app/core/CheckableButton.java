package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/** Checkable text chip of a {@link CheckableTextField}, with the class name given to accessibility services. */
public class CheckableButton extends AppCompatCheckedTextView {

    public CharSequence accessibilityClassName;

    public CheckableButton(Context context) {
        this(context, null);
    }

    public CheckableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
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
