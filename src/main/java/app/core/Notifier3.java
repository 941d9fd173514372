/*
 * Delivers a stored value to the dispatcher's listener through onSuccess when run, so the delivery
 * can be posted elsewhere.
 */
package app.core;

public class Notifier3 implements Runnable {
    public final Dispatcher3 dispatcher;
    public final Object value;

    public Notifier3(Dispatcher3 dispatcher3, Object obj) {
        this.dispatcher = dispatcher3;
        this.value = obj;
    }

    @Override
    public void run() {
        // The listener is read at run time, not captured at construction.
        this.dispatcher.listener.onSuccess(this.value);
    }
}
