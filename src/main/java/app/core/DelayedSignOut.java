/*
 * Runnable that sets the wrapped client's state to 3 when it runs.
 */
package app.core;

public class DelayedSignOut implements Runnable {
    public final InsetsHost<?> client;

    public DelayedSignOut(InsetsHost<?> client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.setState(3);
    }
}
