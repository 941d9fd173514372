/*
 * Callback pair told when an animation on a ToolbarHost starts and when it ends.
 */
package app.core;

public interface AnimationListener {
    void onAnimationStart(ToolbarHost toolbar);
    void onAnimationEnd(ToolbarHost toolbar);
}
