package app.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The app's check box, inflated in place of the AppCompat one.
 */
public class TintedCheckBox extends AppCompatCheckBox {
    public TintedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
