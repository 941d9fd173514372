/*
 * Examines a list of discovered GATT services, picks one of three beacon types and assembles a
 * Bundle2 of handlers for that type. The four UUIDs it matches against are computed once during
 * class initialization by decoding text with keys derived from runtime key sources and a shared
 * KeyTable. resolveDetector tests the types in a fixed order (packet, then nearable, then
 * characteristic) and passes the first match to buildDetector. buildDetector fills five Bundle2
 * fields from the ParcelableKey and the stored Context.
 */
package app.core;

import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.List;
import java.util.UUID;

public class GattServiceDetector {

    /**
     * Decoded with two keys, each the result of XOR against KeyBias.get().
     */
    public static final UUID nearableServiceUuid =
            UUID.fromString(DualKeyDecoder.decode("",
                    (short) (KeyBias.get() ^ 0x7eb9), (short) (KeyBias.get() ^ 0x320b)));

    /**
     * Single-key decode whose key comes from KeyShift.get().
     */
    public static final UUID packetServiceUuid =
            UUID.fromString(SingleKeyDecoder.decode("",
                    (short) (KeyShift.get() ^ 0x4b2e)));

    /**
     * Declared blank here and assigned exactly once in the static block below.
     */
    public static final UUID packetCharacteristicUuid;

    static {
        // decode the characteristic UUID text
        short key = (short) (KeyMask.get() ^ 0xffff81bd);
        // Each code point is turned into a number by its CharCodec and reduced by a KeyTable entry
        // picked cyclically by position. That entry is XORed with key plus position, because +
        // binds tighter than ^. The result is then mapped back to a character, and length counts
        // the characters that the final String uses.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.codeOf(codePoint);
            short[] table = KeyTable.values;
            codes[length] = codec.charOf(value - (table[length % table.length] ^ key + length));
            length++;
        }
        packetCharacteristicUuid = UUID.fromString(new String(codes, 0, length));
    }

    public static final UUID packetSecondaryCharUuid =
            UUID.fromString(PairedKeyDecoder.decode("",
                    (short) (KeySalt.get() ^ 0xffffa2de), (short) (KeySalt.get() ^ 0xffffd4fd)));

    /**
     * Passed to the handlers built for every beacon type.
     */
    public Context context;

    public GattServiceDetector(Context context) {
        this.context = context;
    }

    /**
     * Linear scan that returns the first service whose UUID equals the target, or null when none
     * matches, including for an empty list.
     */
    private BluetoothGattService findService(List<BluetoothGattService> svList, UUID uuid) {
        for (BluetoothGattService service : svList) {
            if (service.getUuid().equals(uuid)) {
                return service;
            }
        }
        return null;
    }

    public Bundle2 resolveDetector(DiscoveryResult result, ParcelableKey key, List<BluetoothGattService> serviceList) {

        BluetoothGattService cringeService = findService(serviceList, ServiceUuids.uuid19);
        BluetoothGattService packetService = findService(serviceList, packetServiceUuid);
        // The packet type needs both packet characteristics on the packet service and no service
        // under ServiceUuids.uuid19; if that service is present, the checks fall through to the
        // nearable and characteristic tests.
        if (packetService != null && packetService.getCharacteristic(packetSecondaryCharUuid) != null && packetService.getCharacteristic(packetCharacteristicUuid) != null && cringeService == null) {
            return buildDetector(result, key, BeaconType2.PACKET);
        }

        BluetoothGattService nearableService = findService(serviceList, nearableServiceUuid);
        if (nearableService != null) {
            return buildDetector(result, key, BeaconType2.NEARABLE);
        }

        // Either of these two services is enough for the characteristic type.
        BluetoothGattService listReady = findService(serviceList, ServiceUuids.uuid01);
        BluetoothGattService listBatchReady = findService(serviceList, ServiceUuids.uuid26);
        if (listReady != null || listBatchReady != null) {
            return buildDetector(result, key, BeaconType2.CHARACTERISTIC);
        }

        // No recognized service, so callers receive null and must handle it.
        return null;
    }

    private Bundle2 buildDetector(DiscoveryResult result, ParcelableKey key, BeaconType2 type) {
        switch (type) {
            case CHARACTERISTIC: {
                Bundle2 resp = new Bundle2();
                resp.descriptor = new GattCharacteristicMap();
                resp.settings = new StreamHandler(
                        key.extra);
                resp.registry = new ProfileHandler(context);
                resp.handle = new SessionController(context, key);
                resp.items = FilterConfigs.definitions;
                return resp;
            }
            case PACKET: {
                Bundle2 resp = new Bundle2();
                resp.descriptor = new GattServiceHandler();
                resp.settings = new PacketRecordStrategy(key.extra);
                resp.registry = new RequestDispatcher2(context);
                resp.handle = new SessionController(context, key);
                resp.items = EntryRegistry.entries;
                return resp;
            }
            case NEARABLE: {
                Bundle2 resp = new Bundle2();
                resp.descriptor = new BleGattTransport();
                resp.settings = new HostView2(
                        context,
                        key.extra);
                resp.registry = new AppContextHandler(context);
                resp.handle = new RequestProcessor(context, key);
                resp.items = ParameterList.parameters;
                return resp;
            }
        }

        // Reached only when type is none of the three handled constants.
        return null;
    }

}
