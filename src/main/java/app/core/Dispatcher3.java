package app.core;

/**
 * Hands the outcome of a call on to a callback on the thread of the subscription's handler.
 * {@link #bus} and {@link #listener} both name that callback.
 */
public class Dispatcher3<T> implements Callback6<T> {
    public final SubscriptionHolder owner;

    public final Callback6<T> bus;

    public final Callback6<T> listener;

    public Dispatcher3(SubscriptionHolder owner, Callback6<T> consumer) {
        this.owner = owner;
        this.bus = consumer;
        this.listener = consumer;
    }

    @Override
    public void onSuccess(T value) {
        SubscriptionHolder.handlerOf(this.owner).post(new Notifier3(this, value));
    }

    @Override
    public void onError(GeneralException error) {
        SubscriptionHolder.handlerOf(this.owner).post(new DispatchTask4(this, error));
    }
}
