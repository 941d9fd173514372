/*
 * Bridges the ServiceStub2 status callback to a Callback5, handing each ErrorResult3 to its
 * onResult unchanged.
 */
package app.core;

public class DeviceCallbackAdapter extends ServiceStub2 {
    public final Callback5<ErrorResult3> callback;

    public DeviceCallbackAdapter(Callback5<ErrorResult3> callback) {
        this.callback = callback;
    }

    @Override
    public void onStatusChanged(ErrorResult3 info) {
        this.callback.onResult(info);
    }
}
