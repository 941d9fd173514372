/*
 * Sends its command to the service owner's listener as an item-changed event with code 4, on
 * whatever thread runs it.
 */
package app.core;

public class CommandRunnable implements Runnable {
    public final ExpiryChecker service;
    public final BeaconData command;

    public CommandRunnable(ExpiryChecker service, BeaconData command) {
        this.service = service;
        this.command = command;
    }

    @Override
    public void run() {
        service.owner.listener.onItemChanged(4, command);
    }
}
