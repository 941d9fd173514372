/*
 * A Runnable that holds a dispatcher, an index and a message. When it runs, it logs the message at
 * that index into the dispatcher's cache.
 */
package app.core;

public final class DispatchTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int index;
    public final SettingsMessage3 message;

    public DispatchTask(TaskDispatcher dispatcher, int i, SettingsMessage3 message) {
        this.dispatcher = dispatcher;
        this.index = i;
        this.message = message;
    }

    @Override
    public final void run() {
        // The cache is looked up when the task runs, not when it is built.
        TaskDispatcher.cacheOf(this.dispatcher).log(this.index, this.message);
    }
}
