package app.core;

/**
 * The settings step of a device that speaks the packet profile (see {@link GattServiceDetector}): it would
 * authorize the connection through the cloud with packets that the device exchanges. The packet codes and the
 * order of that exchange are not in this source, so the step is a stand-in that does not authorize: it fails the
 * connection, which goes no further than it would with a refused authorization.
 */
public class PacketRecordStrategy implements Settings2 {
    public final AddressNormalizer store;

    public PacketRecordStrategy(AddressNormalizer store) {
        this.store = store;
    }

    @Override
    public void connect(BleConnection connection, StateListener2 listener) {
        listener.onResult(new GeneralException("packet-profile authorization is not available"));
    }
}
