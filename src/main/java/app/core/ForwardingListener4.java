/*
 * Relays lifecycle start and stop callbacks to an event handler, passing along the view fixed at
 * construction so the handler knows which one changed state.
 */
package app.core;

public class ForwardingListener4 implements LifecycleListener {
    public final FloatingActionButtonView    target;
    public final EventAdapter handler;

    public ForwardingListener4(FloatingActionButtonView target, EventAdapter handler) {
        this.target = target;
        this.handler = handler;
    }

    @Override
    public void onStart() {
        handler.onStart(target);
    }

    @Override
    public void onStop() {
        handler.onStop(target);
    }
}
