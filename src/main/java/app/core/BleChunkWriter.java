/*
 * Streams text to a GATT peripheral as short line chunks. The constructor splits the input into
 * lines of at most 40 characters and builds a BeaconManager whose ConnectionListener holds this
 * writer. start() then connects. After the connection comes up, the writer caches the services,
 * subscribes to notifications on one characteristic and queues up to MAX_IN_FLIGHT no-response
 * writes on another. Later sends, the sent count and the disconnect command go through the static
 * accessors, which give other classes access to the private methods. complete() closes the writer
 * once per start and reports through the callback's failure path.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BleChunkWriter {

    /**
     * Number of chunks written right after connecting, before any later send arrives through
     * advance().
     */
    public static final int MAX_IN_FLIGHT = 10;

    public final BeaconManager connector;
    public final ChunkWriteCallback callback;
    public final List<String> chunks;
    public GattConnection2 connection;
    public GattCharacteristicCache service;
    /**
     * Index of the next chunk to write. Only sendNextChunk advances it, and onConnected resets it
     * to 0, so a new connection starts again from the first chunk.
     */
    public int nextIndex;
    /**
     * Changed only through takeSentCount. onConnected resets it to 0.
     */
    public int sentCount;
    /**
     * Guards complete() so the disconnect and the callback happen at most once. start() clears it.
     */
    public boolean closed;
    /**
     * Set and read only through setPaused and isPaused. No method in this class checks it.
     */
    public boolean paused = false;

    public BleChunkWriter(Context context, AddressNormalizer addressRegistry, String data,
        ChunkWriteCallback callback) {
        this.chunks = splitChunks(data);
        this.callback = callback;
        // The listener is given this writer so that it can reach the static accessors below. The
        // DisconnectListener passed with it does nothing on either kind of disconnect.
        this.connector =
            new BeaconManager(context, addressRegistry, new ConnectionListener(this, new DisconnectListener() {
                @Override
                public void onPausedDisconnect() {
                }

                @Override
                public void onActiveDisconnect() {
                }
            }));
    }

    /**
     * Logs a built string, clears closed, sets a flag on the connector by reflection and begins
     * connecting. The rest of the flow continues when onConnected is reached through connect().
     */
    public void start() {
        short mask = (short) (SeedAlpha.get() ^ 0x4756);
        short step = (short) (SeedAlpha.get() ^ 0xf73);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toIndex(codePoint);
            short[] table = KeyTable.VALUES;
            // Each output code point comes from the input code point, a KeyTable entry chosen by
            // index modulo table length, and the two seeded values.
            codes[index] = codec.fromIndex((table[index % table.length] ^ mask + mask + index * step) + value);
            index++;
        }
        Logger3.verbose(new String(codes, 0, index));
        closed = false;
        ReflectionUtils2.setFlagField(connector);
        connector.connect();
    }

    /**
     * connection and service must be assigned before the sends below, because sendNextChunk reads
     * both.
     */
    private void onConnected(GattConnection2 connected) {
        Logger3.verbose(CharDecoder.decodeVariant("", (short) (SeedGamma.get() ^ 0xfffffa34)));
        connection = connected;

        service = new GattCharacteristicCache();
        service.cacheServices(connected.services);

        // Notifications from uuid28 go to a GattCharacteristicListener that holds both this writer
        // and the connection.
        connected.enableNotifications(service.getCharacteristic(ServiceUuids.uuid28),
            new GattCharacteristicListener(this, connected));

        nextIndex = 0;
        sentCount = 0;

        // Extra calls past the last chunk do nothing. With 3 chunks, for example, this gives 3
        // writes and 7 no-ops.
        for (int i = 0; i < MAX_IN_FLIGHT; i++) {
            sendNextChunk();
        }
    }

    /**
     * Synchronized because it can also be entered through advance(). The bounds check and the
     * post-increment of nextIndex happen together, so no chunk is sent twice or skipped. Once
     * nextIndex reaches the chunk count, calls do nothing.
     */
    private synchronized void sendNextChunk() {
        if (nextIndex < chunks.size()) {
            String chunk = chunks.get(nextIndex++);
            final BluetoothGattCharacteristic remoteChar =
                service.getCharacteristic(ServiceUuids.uuid29);
            remoteChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            // The chunk is sent as UTF-8 bytes, and CharacteristicRouter receives the write
            // result.
            remoteChar.setValue(ByteRange.fromUtf8(chunk).toByteArray());
            connection.writeCharacteristicNoResponse(remoteChar,
                new CharacteristicRouter(this));
        }
    }

    /**
     * Writes the single byte 3 to uuid27. This needs onConnected to have run first, because
     * service and connection are unset before then.
     */
    private void sendDisconnect() {
        final BluetoothGattCharacteristic remoteChar =
            service.getCharacteristic(ServiceUuids.uuid27);
        remoteChar.setValue(new byte[] { 3 });
        connection.writeCharacteristicNoResponse(remoteChar, new CharacteristicCallback4(this));
    }

    /**
     * Every completion, whatever its message, is reported to onFailure wrapped in a
     * DownloadException. Calls after the first are ignored until start() runs again.
     */
    private void complete(String message) {
        if (!closed) {
            connector.disconnect();
            closed = true;

            callback.onFailure(new DownloadException(message));
        }
    }

    public static void finish(BleChunkWriter writer, String message) {
        writer.complete(message);
    }

    public static void setPaused(BleChunkWriter writer, boolean paused) {
        writer.paused = paused;
    }

    public static boolean isPaused(BleChunkWriter writer) {
        return writer.paused;
    }

    public static BeaconManager getConnector(BleChunkWriter writer) {
        return writer.connector;
    }

    public static void connect(BleChunkWriter writer, GattConnection2 connection) {
        writer.onConnected(connection);
    }

    public static void advance(BleChunkWriter writer) {
        writer.sendNextChunk();
    }

    public static void disconnect(BleChunkWriter writer) {
        writer.sendDisconnect();
    }

    public static ChunkWriteCallback getCallback(BleChunkWriter writer) {
        return writer.callback;
    }

    public static List<String> getChunks(BleChunkWriter writer) {
        return writer.chunks;
    }

    public static int getSentCount(BleChunkWriter writer) {
        return writer.sentCount;
    }

    /**
     * Post-increment returns the count from before the call. On the first call, for example, it
     * returns 0 and leaves sentCount at 1.
     */
    public static int takeSentCount(BleChunkWriter writer) {
        return writer.sentCount++;
    }

    public static GattCharacteristicCache getService(BleChunkWriter writer) {
        return writer.service;
    }

    /**
     * Removes every match of a built regex from data, then splits the rest on a second built
     * regex. Each piece is cut to 40 characters and empty pieces are dropped. The text past 40
     * characters is discarded, not carried into a new chunk.
     */
    private List<String> splitChunks(String data) {
        short mask = (short) (SeedBeta.get() ^ 0xfffff2ae);
        short step = (short) (SeedBeta.get() ^ 0xffffdd48);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasMore()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toIndex(codePoint);
            short[] table = KeyTable.VALUES;
            codes[index] = codec.fromIndex(value - (table[index % table.length] ^ index * step + mask));
            index++;
        }
        final String[] lines = data.replaceAll(new String(codes, 0, index), "")
                .split(ShortKeyDecoder.decodeVariant("", (short) (SeedZeta.get() ^ 0xfffff889)));
        final List<String> result = new ArrayList<>();

        for (String line : lines) {
            // A 50-character line, for example, keeps its first 40 characters and loses the last
            // 10.
            if (line.length() > 40) {
                line = line.substring(0, 40);
            }

            if (!line.isEmpty()) {
                result.add(line);
            }
        }

        return result;
    }
}
