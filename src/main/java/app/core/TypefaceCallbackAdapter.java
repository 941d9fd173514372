/*
 * Forwards each typeface given to apply onto the TextView fixed at construction, via setTypeface.
 */
package app.core;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceCallbackAdapter implements TypefaceCallback2
{
    public final TextView target;

    public TypefaceCallbackAdapter(TextView textView) {
        target = textView;
    }

    @Override
    public void apply(Typeface typeface) {
        target.setTypeface(typeface);
    }
}
