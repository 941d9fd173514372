/*
 * Reads a text, an icon drawable and an icon resource id from the styledLabel attributes once,
 * during construction, and keeps them in final fields.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

/**
 * A view that reads a text, a drawable and a resource id from its attributes.
 */
public class StyledLabelView extends View {
    public final CharSequence text;
    public final Drawable icon;
    public final int iconResId;
    
    public StyledLabelView(Context context) {
        this(context, null);
    }
    
    public StyledLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(
            context, attrs, ButtonStyleable.styledLabel);
        this.text = a.getText(ButtonStyleable.styledLabelText);
        this.icon = a.getDrawable(ButtonStyleable.styledLabelIcon);
        // Gives 0 when the attribute is not set.
        this.iconResId = a.getResourceId(ButtonStyleable.styledLabelIconResId, 0);
        // Recycled after all three reads; the array must not be used afterwards.
        a.recycle();
    }
}
