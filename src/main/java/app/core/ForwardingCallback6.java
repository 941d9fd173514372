/*
 * Adapts a ResultCallback5 to SliderListener; value changes pass straight to its error callback.
 */
package app.core;

public class ForwardingCallback6 implements SliderListener {
    public final ResultCallback5 source;

    public ForwardingCallback6(ResultCallback5 callback) {
        this.source = callback;
    }

    @Override
    public void onReset() {
        // Reset passes the source flag and a context-wrapped error callback to the context's
        // handler.
        BeaconManager.getNoCloudConnection(source.request.context).getHandler().handle(source.flag, BeaconManager.wrapper(source.request.context, source.errorCallback));
    }

    @Override
    public void onValueChanged(Event callback) {
        this.source.errorCallback.onValueChanged(callback);
    }
}
