package app.core;

/**
 * Hears how {@link BeaconManager}'s link to the beacon ({@link ApiClient2}) goes and tells the manager's listeners:
 * once the beacon's settings are read, they are saved to the cloud's record of the beacon (unless the manager says
 * not to) and the listeners are told that the beacon is connected; failures and the end of the link go to them as
 * they come.
 */
public class CloudConnectionHandler {
    public final BeaconManager owner;
    public final AddressNormalizer token;

    public CloudConnectionHandler(BeaconManager owner, AddressNormalizer token) {
        this.owner = owner;
        this.token = token;
    }

    /** The beacon is authorized and its settings are read. */
    public void unregister(CharacteristicCache2 settings) {
        OpenEvent event = this.owner.buildSettings();
        if (this.owner.disableSavingBeaconSettingsToCloudAfterConnect) {
            for (DeviceConnectionCallback listener : BeaconManager.getListeners(this.owner)) {
                listener.onEvent(event);
            }
        } else {
            this.owner.getBus().updateBeacon(this.token, event, new EventDispatcher4(this));
        }
    }

    /** The link failed. */
    public void fail(Event error) {
        for (DeviceConnectionCallback listener : BeaconManager.getListeners(this.owner)) {
            listener.onError(error);
        }
    }

    public void notifyError(Event error) {
        fail(error);
    }

    public void onDisconnected() {
        for (DeviceConnectionCallback listener : BeaconManager.getListeners(this.owner)) {
            listener.onDisconnected();
        }
    }
}
