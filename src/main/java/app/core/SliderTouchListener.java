package app.core;

/**
 * Slider listener object for slider events.
 */
public interface SliderTouchListener extends TouchTrackingListener<FloatSlider> {
  @Override
  void onStartTrackingTouch(FloatSlider slider);

  @Override
  void onStopTrackingTouch(FloatSlider slider);
}
