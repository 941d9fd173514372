/*
 * Forwards a boolean setting to a BLE device. dispatch passes it to the shared BeaconClient, using
 * the connection's device info, and sendFlag queues an operation on the connection for a fixed
 * service UUID. Both hand the value and the completion to a response object.
 */
package app.core;

public class BooleanHandler implements EventDispatcher2<Boolean> {
    public BooleanHandler() {}
    @Override
    public void dispatch(BleConnection connection, CharacteristicSpec<Boolean> spec, Boolean enabled, final Completion completion) {
        BeaconClient client = BeaconClient.getInstance();
        AddressNormalizer descriptor = connection.getDeviceInfo().extra;
        client.setBeaconSecurity(descriptor, enabled, new RequestHandler2(this, enabled, completion, connection));
    }
    public void sendFlag(BleConnection connection, boolean enabled, Completion completion) {
        Holder3<?> holder = new Holder3<>(ServiceUuids.uuid10);
        MessageListener callback = new ResponseHandler4(this, enabled, connection, completion);
        connection.scheduleOperation(holder, callback);
    }
}
