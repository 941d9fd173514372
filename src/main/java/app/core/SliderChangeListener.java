package app.core;

/** Told when a value of a {@link FloatSlider} changes. */
public interface SliderChangeListener extends AnimationOwner.ChangeListener<FloatSlider> {
    @Override
    void onValueChange(FloatSlider slider, float value, boolean fromUser);
}
