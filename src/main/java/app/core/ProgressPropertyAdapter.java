package app.core;

import android.util.Property;

/** The animation progress of a {@link CircularProgressAnimator}, as a property that animators set. */
public class ProgressPropertyAdapter extends Property<CircularProgressAnimator, Float> {
    public ProgressPropertyAdapter(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public Float get(CircularProgressAnimator animator) {
        return CircularProgressAnimator.getProgressOf(animator);
    }

    @Override
    public void set(CircularProgressAnimator animator, Float value) {
        animator.setProgress(value);
    }
}
