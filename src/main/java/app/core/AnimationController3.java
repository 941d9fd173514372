/*
 * Contract for starting an animation from given parameters and stopping it.
 */
package app.core;

public interface AnimationController3 {
    void startAnimation(AnimationParams params);

    void stopAnimation();
}
