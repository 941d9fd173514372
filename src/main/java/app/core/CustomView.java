/*
 * A view type that binds BaseView to Anchor and adds only two constructors, one of which passes
 * the context and attributes to BaseView.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

public class CustomView extends BaseView<Anchor> {
    public CustomView() {
    }

    public CustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
