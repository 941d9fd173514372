package app.core;

/**
 * Runnable that, when run, takes the owner's availability object and asks it to cancel
 * notifications for the owner's context, both fetched through static accessors.
 */
public final class DispatchRunnable3 implements Runnable {
	public final ClientConnectionManager owner;

	public DispatchRunnable3(ClientConnectionManager eConnectionManager) {
		this.owner = eConnectionManager;
	}

	@Override
	public final void run() {
		ClientConnectionManager.getAvailability(owner).cancelNotifications
						(ClientConnectionManager.getContext(owner));
	}
}
