package app.core;

/**
 * A callback that a client posts to its own thread: it hands its listener over once, unless the
 * client dropped it meanwhile (a disconnect drops every callback that is still pending).
 */
public abstract class CallbackProxy<L> {
    public final RemoteServiceClient2<?> client;
    public L listener;
    public boolean delivered;

    public CallbackProxy(RemoteServiceClient2<?> client, L listener) {
        this.client = client;
        this.listener = listener;
        synchronized (client.listeners) {
            client.listeners.add(this);
        }
    }

    /** Hands the listener over. */
    public abstract void onReceiveResult(L listener);

    /** The listener was dropped before it could be handed over. */
    public abstract void onCancelled();

    public final void deliverCallback() {
        L current;
        synchronized (this) {
            current = this.listener;
        }
        if (current != null) {
            try {
                onReceiveResult(current);
            } catch (RuntimeException e) {
                onCancelled();
                throw e;
            }
        } else {
            onCancelled();
        }
        synchronized (this) {
            this.delivered = true;
        }
        unregister();
    }

    /** Drops the listener; the callback hands nothing over any more. */
    public final void release() {
        synchronized (this) {
            this.listener = null;
        }
    }

    public final void unregister() {
        release();
        synchronized (this.client.listeners) {
            this.client.listeners.remove(this);
        }
    }
}
