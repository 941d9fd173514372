/*
 * When the floating action button's start event fires, passes the held animation's owner to
 * ToolbarHost.apply. The button argument is not used.
 */
package app.core;

public class ClearTaskAction extends EventAdapter {
    public final SlideEnterAnimation animation;

    public ClearTaskAction(SlideEnterAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onStart(FloatingActionButtonView button) {
        ToolbarHost.apply(animation.owner);
    }
}
