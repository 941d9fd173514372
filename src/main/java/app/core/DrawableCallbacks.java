/*
 * Callback pair taking a Drawable: one method for an add and one for a remove.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface DrawableCallbacks {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
