/*
 * Narrows TouchTrackingListener to FloatSlider values by redeclaring its touch callbacks.
 */
package app.core;

public interface SeekListener
extends TouchTrackingListener<FloatSlider> {
    @Override
    public void onStartTrackingTouch(FloatSlider value);

    @Override
    public void onStopTrackingTouch(FloatSlider value);
}
