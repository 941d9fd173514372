/*
 * Adapts a StateListener2 to Lifecycle2: attach forwards its error to the listener, and release
 * schedules a DrainTask for this object on the view's handler.
 */
package app.core;

public class DelayedViewCallback implements Lifecycle2 {
    public final HostView2 view;
    public final StateListener2 delegate;

    public DelayedViewCallback(HostView2 v, StateListener2 listener) {
        this.view = v;
        this.delegate = listener;
    }

    @Override
    public void release() {
        HostView2.getHandler(view).postDelayed(new DrainTask(this), 500);
    }

    @Override
    public void attach(GeneralException error) {
        delegate.onResult(error);
    }
}
