/*
 * Drives a framed request/response exchange over one BLE service. onServicesDiscovered finds the
 * service and its notify and write characteristics, then wires notifications into the shared
 * requestQueue. requestQueue frames outgoing data, and the frames go into a queue that writeNext
 * drains one per call through the single writeCharacteristic. Callback objects are registered per
 * short key to route replies. The UUIDs are derived at class load, and the read and write paths
 * use the characteristics cached at discovery, so discovery must succeed first.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

public class GattServiceHandler implements GattCallbacks<Short> {
    public static final UUID serviceUuid = UUID.fromString(CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderI.getKey() ^ 0xffffd1e1), (short) (KeyProviderI.getKey() ^ 0xffffa4b0)));
    public static final UUID characteristicUuid;
    public static final UUID altCharacteristicUuid;
    /**
     * Set by onServicesDiscovered. Each outgoing frame is written into its value just before the
     * write call, so all writes share this one object.
     */
    public BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Notification source found during discovery; onConnected turns its notifications off.
     */
    public BluetoothGattCharacteristic notifyCharacteristic;
    public PacketProcessor requestQueue = new PacketProcessor();
    /**
     * Listeners keyed by the short key, added by onDescriptorRead and removed by
     * onCharacteristicWrite; adding again with the same key replaces the earlier listener.
     */
    public Map<Short, MessageListener> listeners = new HashMap();

    /**
     * Static accessors give other classes access to the queue, the listener map and writeNext.
     */
    public static PacketProcessor requestQueueOf(GattServiceHandler handler) {
        return handler.requestQueue;
    }

    public static Map listenersOf(GattServiceHandler handler) {
        return handler.listeners;
    }

    public static void writeNextOf(GattServiceHandler handler, GattConnection2 connection, Queue queue, Lifecycle2 lifecycle) {
        handler.writeNext(connection, queue, lifecycle);
    }

    @Override
    public boolean onServicesDiscovered(GattConnection2 connection, List<BluetoothGattService> services) {
        BluetoothGattService service = null;
        Iterator<BluetoothGattService> iterator = services.iterator();

        // Takes the first service that ErrorFilter.matches accepts for serviceUuid; any later
        // matches are ignored.
        while(iterator.hasNext()) {
            BluetoothGattService candidate = iterator.next();
            if (ErrorFilter.matches(serviceUuid, candidate.getUuid())) {
                service = candidate;
                break;
            }
        }

        // Each missing piece logs a warning and returns false; a characteristic found before the
        // failure stays assigned.
        if (service == null) {
            Logger3.warn(TextTools.decode("", (short) (KeyProviderB.getKey() ^ 0xffffc41e), (short) (KeyProviderB.getKey() ^ 0xffffeeee)));
            return false;
        } else {
            this.notifyCharacteristic = service.getCharacteristic(characteristicUuid);
            if (this.notifyCharacteristic == null) {
                Logger3.warn(Utils2.decodeTriple("", (short) (KeyProviderB.getKey() ^ 0xffffc5a4)));
                return false;
            } else {
                this.writeCharacteristic = service.getCharacteristic(altCharacteristicUuid);
                if (this.writeCharacteristic == null) {
                    // Builds the warning text by shifting each code point with a key from
                    // RandomState, then logs it.
                    short key = (short) (RandomState.getSeed() ^ 0x64be);
                    int[] codePoints = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharShifter shifter = CharShifter.of(codePoint);
                        int decoded = shifter.decode(codePoint);
                        short[] table = CipherTables.keys;
                        codePoints[index] = shifter.encode(decoded - (table[index % table.length] ^ key + index));
                        index++;
                    }
                    Logger3.warn(new String(codePoints, 0, index));
                    return false;
                } else {
                    // Notifications are turned off before they are enabled with the new callback,
                    // and requestQueue then routes replies through NotificationRouter.
                    connection.disableNotifications(this.notifyCharacteristic);
                    connection.enableNotifications(this.notifyCharacteristic, new BleCallbackHandler(this));
                    this.requestQueue.setCallback(new NotificationRouter(this));
                    return true;
                }
            }
        }
    }

    @Override
    public void onConnected(GattConnection2 connection) {
        // Each connection starts with notifications off and the framing state reset.
        connection.disableNotifications(this.notifyCharacteristic);
        this.requestQueue.reset();
    }

    @Override
    public void onValueChanged(final GattConnection2 connection, final Holder3<Short> descriptorHolder, byte[] data, final Lifecycle2 lifecycle) {
        Preconditions6.checkNotNull(data, CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ 0xffff8833), (short) (KeySource.key() ^ 0xffffe3dc)));
        Preconditions6.checkNotNull(descriptorHolder, Utils2.decodeSum("", (short) (SeedState.getSeed() ^ 0xfffffc98), (short) (SeedState.getSeed() ^ 0xffffa486)));
        // Splits the data into WRITE frames for this key, and registers the forwarder for the key
        // before the first frame goes out.
        List<byte[]> requests = this.requestQueue.splitPayload(Command.WRITE, descriptorHolder.value, data);
        Queue<byte[]> stack = new LinkedList(requests);
        this.requestQueue.registerCallback(descriptorHolder.value, new ChannelEventForwarder(this, lifecycle, descriptorHolder));
        this.writeNext(connection, stack, lifecycle);
    }

    /**
     * Sends only the head of the queue and passes the same queue, holding the remaining frames, to
     * the dispatcher; an empty queue does nothing.
     */
    private void writeNext(final GattConnection2 connection, final Queue<byte[]> stack, final Lifecycle2 lifecycle) {
        if (!stack.isEmpty()) {
            byte[] data = stack.poll();
            this.writeCharacteristic.setValue(data);
            connection.writeCharacteristic(this.writeCharacteristic, new GattEventDispatcher(this, connection, stack, lifecycle));
        }
    }

    @Override
    public void onCharacteristicRead(GattConnection2 connection, Holder3<Short> descriptorHolder, final MessageListener listener) {
        // A READ frame carries no payload: an empty array, zero offset and length, and two zero
        // bytes.
        byte[] packet = this.requestQueue.encodeFrame(Command.READ, descriptorHolder.value, (byte)0, (byte)0, new byte[0], 0, 0);
        this.writeCharacteristic.setValue(packet);
        this.requestQueue.registerCallback(descriptorHolder.value, new MessageRouter(this, listener, descriptorHolder));
        connection.writeCharacteristic(this.writeCharacteristic, new ReadRequestCallback(this, listener));
    }

    @Override
    public void onDescriptorRead(GattConnection2 connection, Holder3<Short> descriptorHolder, MessageListener listener) {
        this.listeners.put(descriptorHolder.value, listener);
    }

    @Override
    public void onCharacteristicWrite(GattConnection2 connection, Holder3<Short> descriptorHolder) {
        this.listeners.remove(descriptorHolder.value);
    }

    @Override
    public boolean isNotifying(Holder3<Short> descriptorHolder) {
        // Reports every key as notifying, whatever the holder contains.
        return true;
    }

    static {
        // Derives the two characteristic UUIDs by shifting each code point with keys from
        // RandomState and RandomUtils. UUID.fromString throws IllegalArgumentException if a result
        // is not a valid UUID, and that exception makes class initialization fail.
        short key = (short) (RandomState.getSeed() ^ 0x1403);
        short step = (short) (RandomState.getSeed() ^ 0x62f9);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codePoints[index] = shifter.encode((index * step ^ key) + shifter.decode(codePoint));
            index++;
        }
        characteristicUuid = UUID.fromString(new String(codePoints, 0, index));
        short altKey = (short) (RandomUtils.get32() ^ 0x1ac2);
        int[] altCodePoints = new int["".length()];
        CodePointReader altReader = new CodePointReader("");
        int altIndex = 0;
        while (altReader.hasNext()) {
            int codePoint = altReader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            altCodePoints[altIndex] = shifter.encode(altKey + altKey + altIndex + shifter.decode(codePoint));
            altIndex++;
        }
        altCharacteristicUuid = UUID.fromString(new String(altCodePoints, 0, altIndex));
    }
}
