/*
 * Adapts a connection request to Lifecycle2: release passes the owner, the BleConnection request
 * and the listener to HostView2.releaseConnection, and attach hands the given GeneralException
 * straight to the listener's onResult.
 */
package app.core;

/**
 * 将释放转交给所属的 {@link HostView2}，将结果转交给监听器。
 */
public class DelegatingTask implements Lifecycle2 {

    public final HostView2 owner;
    public final BleConnection request;
    public final StateListener2 listener;

    public DelegatingTask(HostView2 owner, BleConnection request, StateListener2 listener) {
        this.owner = owner;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void release() {
        HostView2.releaseConnection(owner, request, listener);
    }

    @Override
    public void attach(GeneralException task) {
        listener.onResult(task);
    }

}
