/*
 * Calls the listener's onComplete on each accept and ignores the value; the constructor does not
 * keep the task argument.
 */
package app.core;

public final class UnitConsumer implements Consumer2<Void> {
    public final ActionListener callback;

    public UnitConsumer(CancelableTask task, ActionListener callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Void value) {
        callback.onComplete();
    }
}
