package app.core;

/**
 * After a write to the beacon failed ({@link ForwardingCallback3}), the cloud's record of the beacon's security
 * is set back; then the failure goes on to the listener.
 */
public class ValueChangedSubscriber implements ResultCallback9<DeviceIdentity> {
    public final ForwardingCallback3 owner;
    public final Event event;

    public ValueChangedSubscriber(ForwardingCallback3 owner, Event event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void onSuccess(DeviceIdentity identity) {
        this.owner.delegate.onValueChanged(this.event);
    }

    @Override
    public void onError(HttpErrorException error) {
        this.owner.delegate.onValueChanged(this.event);
    }
}
