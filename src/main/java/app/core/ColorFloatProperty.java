package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Property;

/**
 * The opacity of an extended button's label, 0 to 1 of the alpha of its own text colour; at 1 the button gets its
 * own colours back.
 */
public class ColorFloatProperty extends Property<ExtendedFloatingActionButton, Float> {
    public final AnimatorTransition transition;

    public ColorFloatProperty(AnimatorTransition transition, Class<Float> type, String name) {
        super(type, name);
        this.transition = transition;
    }

    @Override
    public Float get(ExtendedFloatingActionButton button) {
        int original = Color.alpha(button.originalTextColor.getColorForState(button.getDrawableState(), this.transition.view.originalTextColor.getDefaultColor()));
        float current = Color.alpha(button.getCurrentTextColor()) / 255f;
        return original == 0 ? 0f : Math.max(0f, Math.min(1f, current * 255f / original));
    }

    @Override
    public void set(ExtendedFloatingActionButton button, Float value) {
        int original = button.originalTextColor.getColorForState(button.getDrawableState(), this.transition.view.originalTextColor.getDefaultColor());
        if (value == 1.0f) {
            button.setTextColorInternal(button.originalTextColor);
            return;
        }
        int alpha = (int) (Color.alpha(original) / 255f * value * 255f);
        button.setTextColorInternal(ColorStateList.valueOf(Color.argb(alpha, Color.red(original), Color.green(original), Color.blue(original))));
    }
}
