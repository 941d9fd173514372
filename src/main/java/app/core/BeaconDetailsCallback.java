package app.core;

/**
 * The cloud's record of the beacon that {@link BeaconManager#connect()} asks for: once it is known, the manager
 * keeps it and opens its link to the beacon; a failure goes to the manager's listeners.
 */
public class BeaconDetailsCallback implements ResultCallback9<OpenEvent> {
    public final BeaconManager owner;

    public BeaconDetailsCallback(BeaconManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OpenEvent settings) {
        BeaconManager.setBeaconSettings(this.owner, settings);
        BeaconManager.getNoCloudConnection(this.owner).transport.connectWithTimeout();
    }

    @Override
    public void onError(HttpErrorException error) {
        for (DeviceConnectionCallback listener : BeaconManager.getListeners(this.owner)) {
            listener.onError(new Event(-3, error));
        }
    }
}
