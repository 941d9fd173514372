/*
 * Wraps one delivery as a Runnable: when run, it passes the stored message to the stored listener,
 * and the stored client is never read.
 */
package app.core;

public class DeliverTask implements Runnable {
    public final BrowserServiceBase client;
    public final MonitoredCallback listener;
    public final String message;

    public DeliverTask(BrowserServiceBase client, MonitoredCallback listener, String message) {
        this.client = client;
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onMessage(message);
    }
}
