/*
 * Forwards progress events to TransientBar's shared handler as messages that carry the owner: code
 * 0 for show, and code 1 with the percentage as the first argument, so the work runs on that
 * handler's thread.
 */
package app.core;

public class UiNotifier implements ProgressView {

    public final TransientBar owner;

    public UiNotifier(TransientBar parent) {
        this.owner = parent;
    }

    @Override
    public void show() {
        TransientBar.handler.sendMessage(TransientBar.handler.obtainMessage(0, owner));
    }

    @Override
    public void setProgress(int progressPercentage) {
        TransientBar.handler.sendMessage(TransientBar.handler.obtainMessage(1,
                progressPercentage, 0, owner));
    }
}
