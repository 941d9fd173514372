package app.core;

import android.animation.ObjectAnimator;

/** An animator driver of an {@link IndeterminateDrawable} that knows the drawable it drives as its subject. */
public abstract class FloatTargetBase extends Owned<ObjectAnimator> {
    public IndeterminateDrawable subject;

    public FloatTargetBase(int segmentCount) {
        super(segmentCount);
    }

    @Override
    public void registerDrawable(IndeterminateDrawable drawable) {
        super.registerDrawable(drawable);
        this.subject = drawable;
    }
}
