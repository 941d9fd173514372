package app.core;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The motion of a view read from an animator resource: for each animated property (by name) its values and
 * its timing, from which animators for any view are made.
 */
public class AnimatorProvider {
    public final Map<String, MotionTiming> timings = new HashMap<>();

    public final Map<String, PropertyValuesHolder[]> propertyValues = new HashMap<>();

    /** The motion for one state of a view, kept in the animator resource {@code id}. */
    public static AnimatorProvider forState(Context context, int id) {
        return fromResource(context, id);
    }

    public static AnimatorProvider fromResource(Context context, int id) {
        Animator animator = AnimatorInflater.loadAnimator(context, id);
        List<Animator> animators = new ArrayList<>();
        if (animator instanceof AnimatorSet) {
            animators.addAll(((AnimatorSet) animator).getChildAnimations());
        } else {
            animators.add(animator);
        }
        AnimatorProvider provider = new AnimatorProvider();
        for (Animator child : animators) {
            if (!(child instanceof ObjectAnimator)) {
                throw new IllegalArgumentException(String.valueOf(child));
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) child;
            provider.setPropertyValues(objectAnimator.getPropertyName(), objectAnimator.getValues());
            provider.timings.put(objectAnimator.getPropertyName(), MotionTiming.fromAnimator(objectAnimator));
        }
        return provider;
    }

    /** The motion named by attribute {@code index} of {@code attributes}, or null where the attribute is not set. */
    public static AnimatorProvider fromAttribute(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int id = attributes.getResourceId(index, 0);
            if (id != 0) {
                return fromResource(context, id);
            }
        }
        return null;
    }

    public boolean hasAnimator(String name) {
        return this.timings.get(name) != null;
    }

    public boolean hasPropertyValues(String name) {
        return this.propertyValues.get(name) != null;
    }

    /** A copy of the values of {@code name}, so that callers may change them. */
    public PropertyValuesHolder[] getPropertyValues(String name) {
        PropertyValuesHolder[] values = this.propertyValues.get(name);
        if (values == null) {
            throw new IllegalArgumentException(name);
        }
        PropertyValuesHolder[] copy = new PropertyValuesHolder[values.length];
        for (int i = 0; i < values.length; i++) {
            copy[i] = values[i].clone();
        }
        return copy;
    }

    public void setPropertyValues(String name, PropertyValuesHolder[] values) {
        this.propertyValues.put(name, values);
    }

    public <T> ObjectAnimator createAnimator(String name, T target, Property<T, ?> property) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, getPropertyValues(name));
        animator.setProperty(property);
        MotionTiming timing = this.timings.get(name);
        if (timing == null) {
            throw new IllegalArgumentException(name);
        }
        timing.apply(animator);
        return animator;
    }
}
