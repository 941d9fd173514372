package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The app's radio button, inflated in place of the AppCompat one.
 */
public class ThemedRadioButton extends AppCompatRadioButton {
    public ThemedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
