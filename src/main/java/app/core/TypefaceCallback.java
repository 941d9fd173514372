/*
 * Applies the ready typeface to the TextView given at construction.
 */
package app.core;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceCallback implements TypefaceCallback2 {
    public final TextView target;

    public TypefaceCallback(TextView target) {
        this.target = target;
    }

    @Override
    public void onTypefaceReady(Typeface result) {
        this.target.setTypeface(result);
    }
}
