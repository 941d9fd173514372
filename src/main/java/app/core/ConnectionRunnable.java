/*
 * Runnable that tells the owner GattSession2's callback it is ready when it runs.
 */
package app.core;

public class ConnectionRunnable implements Runnable {
    public final GattSession2 owner;

    public ConnectionRunnable(GattSession2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GattSession2.getCallback(owner).notifyReady();
    }

}
