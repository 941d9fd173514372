package app.core;

/**
 * Releases the listener from the owner's manager once the call completes, successfully or not.
 */
public class EventForwarder2 implements ResultCallback9<DeviceIdentity> {

    public final ServiceHolder owner;
    public final GeneralException listener;

    public EventForwarder2(ServiceHolder owner, GeneralException listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(DeviceIdentity deviceIdentity) {
        owner.channel.manager.release(listener);
    }

    @Override
    public void onError(HttpErrorException message) {
        owner.channel.manager.release(listener);
    }
}
