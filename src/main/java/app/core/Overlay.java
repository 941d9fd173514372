/*
 * Contract for an element exposing float bounds, alpha and a MaskChangeListener.
 */
package app.core;

import android.graphics.RectF;

public interface Overlay {
    void setCallback(MaskChangeListener listener);
    RectF getBoundsF();
    void setAlpha(float alpha);
    float getAlpha();
}
