/*
 * ImageButton that records the visibility last set through setVisibility. setVisibilityInternal
 * with false changes what is shown without updating that record, so getLastVisibility keeps
 * reporting the caller's last choice.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class VisibilityButton extends ImageButton {
    /**
     * Initialized once the ImageButton constructor returns, so it starts as the visibility in
     * effect after construction.
     */
    public int lastVisibility = getVisibility();

    public VisibilityButton(Context context) {
        this(context, null);
    }

    public VisibilityButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VisibilityButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.widget.ImageButton, android.widget.ImageView, android.view.View
    public void setVisibility(int i) {
        setVisibilityInternal(i, true);
    }

    public final void setVisibilityInternal(int i, boolean z) {
        // The shown visibility is always applied; only the recorded value depends on z.
        super.setVisibility(i);
        if (z) {
            this.lastVisibility = i;
        }
    }

    public final int getLastVisibility() {
        return this.lastVisibility;
    }
}
