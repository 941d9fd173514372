package app.core;

/**
 * Moves the given view horizontally by the owner's computed offset and sets its end action.
 */
public class SlideEnterAnimation extends EventAdapter {
    public final ToolbarHost owner;
    public final int offset;

    public SlideEnterAnimation(ToolbarHost owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public void onStop(FloatingActionButtonView fab) {
        fab.setTranslationX(ToolbarHost.computeOffsetX(owner, offset));
        fab.setEndAction(
                new ClearTaskAction(this));
    }
}
