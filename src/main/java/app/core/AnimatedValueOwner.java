package app.core;

/**
 * What a value animator animates for ({@link AnimationUpdateListener}): the listener, if any, that hears each new
 * value of the animation.
 */
public class AnimatedValueOwner {
    public ValueUpdateListener updateListener;

    public static ValueUpdateListener getUpdateListener(AnimatedValueOwner owner) {
        return owner.updateListener;
    }
}
