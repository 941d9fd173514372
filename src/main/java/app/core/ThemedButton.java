package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button, inflated in place of the AppCompat one.
 */
public class ThemedButton extends AppCompatButton {
    public ThemedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
