package app.core;

import android.animation.ValueAnimator;

public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final SessionProvider2 owner;
    
    public AnimationUpdateListener(final SessionProvider2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final float value = (Float) valueAnimator.getAnimatedValue();
        if (SessionProvider2.getUpdateListener(this.owner) != null) {
            SessionProvider2.getUpdateListener(this.owner).onValueUpdate(value);
        }
    }
}
