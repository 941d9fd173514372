/*
 * Deprecated view that adds nothing to ViewWrapper2; the one-argument constructor passes a null
 * attribute set.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

@Deprecated
public class LegacyView extends ViewWrapper2 {
    public LegacyView(Context context) {
        this(context, null);
    }

    public LegacyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
