/*
 * Drives a GATT session after service discovery. The discovered services go to the manager's
 * cookies, cache, timer and counters, and then either the send path or a request for the primary
 * id follows. The static dispatch methods let the helper callbacks (PrimaryRequestCallback,
 * SyncCallback, CharacteristicCallback6 and others) re-enter the private steps verifyVersion,
 * readAll and send. The connecting flag means send posts a ReloadTask on the main looper only
 * once. Every later send becomes an error event with code -2 through manager.config.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BLE GATT callback handler.
 * Processes service discovery, the version check and characteristic reads.
 */
public class GattServiceHandler2 implements GattCallback3 {

    public final ApiClient2 manager;
    public final Handler handler;
    public boolean connecting;

    public GattServiceHandler2(ApiClient2 manager, Context context) {
        this.manager = manager;
        this.connecting = false;
        // A Handler bound to the main looper makes ReloadTask run on the UI thread, whichever
        // thread delivers the GATT callback.
        this.handler = new Handler(context.getMainLooper());
    }

    // Entry points used by the helper callbacks.
    public static void dispatchSend(GattServiceHandler2 owner, String data, DownloadException callback) {
        owner.send(data, callback);
    }

    public static void dispatchVerifyVersion(GattServiceHandler2 owner) {
        owner.verifyVersion();
    }

    public static void dispatchReadAll(GattServiceHandler2 owner) {
        owner.readAll();
    }

    // =========================================================================
    // GattCallback3 implementation
    // =========================================================================

    @Override
    public void onServicesDiscovered(List<BluetoothGattService> gattServices) {
        // cookies is updated first because the check below reads cookies.hasServices, and the
        // other components get the same list.
        manager.cookies.setServices(gattServices);
        manager.cache.update(gattServices);
        manager.timer.schedule(gattServices);
        manager.counters.count(gattServices);

        // && binds tighter than ||, so the send path runs when there are no services, or when the
        // cache is stale and the timer has not expired. For example, hasServices true, isFresh
        // false and isExpired false still takes this branch.
        if (!manager.cookies.hasServices()
                || !manager.cache.isFresh() && !manager.timer.isExpired()) {
            Logger3.verbose(Utils2.decodeOffset("", (short) (KeySource.key() ^ 0xFFFFD4E8)));
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6330);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[index] = codec.fromValue(key + index + codec.toValue(codePoint));
                index++;
            }
            send(new String(decoded, 0, index), null);

        } else {
            // With usable services, a single request is sent for the primary id, and
            // PrimaryRequestCallback holds this handler to continue the flow.
            manager.transport.sendRequest(manager.cookies.getPrimaryId(), new PrimaryRequestCallback(this));
        }
    }

    @Override
    public void onValue(Descriptor3 descriptor3, String message) {
        // Values received here are forwarded as error events with code -2.
        manager.config.notifyError(new Event(-2, message));
    }

    @Override
    public void onDisconnected() {
        manager.config.onDisconnected();
    }

    // =========================================================================
    // Internal methods
    // =========================================================================

    private void verifyVersion() {
        // substring(1) drops the first character of the path before it is parsed as a version; an
        // empty path makes substring throw.
        String path = manager.cookies.getPath().substring(1);
        Version2 version = new Version2(path);

        // Only a non-secure session whose version is at or above the defaults loads through the
        // syncer. Otherwise the loader runs DelegatingTask2.
        if (!manager.cookies.isSecure()
                && version.compareTo(ApiClient2.getDefaults()) >= 0) {
            Logger3.verbose(StringCodec.decodeStringWithOffset("", (short) (KeyProviderI.getKey() ^ 0xFFFF90CD), (short) (KeyProviderI.getKey() ^ 0xFFFFFD59)));
            manager.syncer.load(new SyncCallback(this));
        } else {
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x6f4f);
            short key2 = (short) (SecureRandomSource.getSeedInt() ^ 0x477d);
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[index] = codec.fromValue(key + index + codec.toValue(codePoint) + key2);
                index++;
            }
            Logger3.verbose(new String(decoded, 0, index));
            manager.loader.execute(new DelegatingTask2(this));
        }
    }

    private void readAll() {
        // Every CharacteristicCallback6 gets this same list. Iterating a CopyOnWriteArrayList
        // walks a snapshot, so changes made to the list during the loop do not change which
        // characteristics are requested.
        CopyOnWriteArrayList<BluetoothGattCharacteristic> characteristics = new CopyOnWriteArrayList<>();
        characteristics.addAll(manager.cookies.getCharacteristics());

        // The extra characteristics from counters are added only for non-secure sessions.
        if (!manager.cookies.isSecure()) {
            characteristics.addAll(manager.counters.getExtraCharacteristics());
        }

        for (BluetoothGattCharacteristic characteristic : characteristics) {
            // One request is sent per characteristic, and each callback shares the list.
            manager.transport.sendRequest(characteristic, new CharacteristicCallback6(this, characteristics));
        }
    }

    private void send(String data, DownloadException callback) {
        StringBuilder builder = new StringBuilder();
        short key = (short) (SeedState.getSeed() ^ 0xffffaf03);
        int[] decoded = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.table;
            decoded[index] = codec.fromValue(value - (table[index % table.length] ^ key + index));
            index++;
        }
        // Logs a keyed prefix followed by the data, on both branches below.
        Logger3.verbose(builder.append(new String(decoded, 0, index)).append(data).toString());

        // Once a reload has been posted, every further send becomes an error event. The
        // DownloadException is attached only when one was given.
        if (connecting) {
            if (callback != null) {
                manager.config.notifyError(new Event(-2, data, callback));
            } else {
                manager.config.notifyError(new Event(-2, data));
            }
        } else {
            // The flag is set before posting so that repeated sends cannot queue a second
            // ReloadTask; nothing in this class clears it.
            connecting = true;
            handler.post(new ReloadTask(this));
        }
    }
}
