package app.core;

/**
 * Wraps a subscriber's connection listener: each event of the connection reaches the listener on the thread
 * of the subscription's handler, and only while the subscription is still active.
 */
public class ConnectionHolder implements ConnectionListener7 {
    public final SubscriptionHolder owner;
    public final ConnectionListener7 callback;

    public ConnectionHolder(SubscriptionHolder owner, ConnectionListener7 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onConnected() {
        SubscriptionHolder.handlerOf(owner).post(() -> {
            if (owner.isActive()) {
                callback.onConnected();
            }
        });
    }

    @Override
    public void onReceived(GeneralException error) {
        SubscriptionHolder.handlerOf(owner).post(new DispatchTask5(this, error));
    }

    @Override
    public void onDisconnected() {
        SubscriptionHolder.handlerOf(owner).post(() -> {
            if (owner.isActive()) {
                callback.onDisconnected();
            }
        });
    }
}
