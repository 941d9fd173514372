package app.core;

import android.content.Context;

import java.util.UUID;

/**
 * {@link BeaconManager}'s link to one beacon: the GATT connection, the beacon's services (its version, the two
 * ways of authorizing, its settings) and each setting as a {@link GattCharacteristicProperty} over its
 * characteristic. {@link GattServiceHandler2} runs the connection: services found, version read, authorized,
 * settings read; the {@link CloudConnectionHandler} hears how it goes.
 * <p>
 * The other classes name the parts of this link each in their own words: the fields below that hold the same
 * object are those names.
 */
public class ApiClient2 {

    /**
     * The minimum firmware version of each setting, and that of the second way of authorizing, are hidden strings
     * in this source: the text is blank here.
     */
    public static final String MIN_VERSION = "";

    /**
     * A setting whose characteristic the code does not name: no characteristic is found for it, as for one that
     * the beacon lacks.
     */
    public static final UUID UNNAMED = null;

    public final Context context;
    public final AddressNormalizer token;

    // the listener of the connection
    public final CloudConnectionHandler config;
    public final CloudConnectionHandler callbacks;

    // the GATT connection
    public final GattConnection2 transport;
    public final GattConnection2 connection;
    public final GattConnection2 scheduler;

    // the version service: firmware and hardware versions
    public final BleCharacteristicMap cookies;
    public final BleCharacteristicMap subscriptions;

    // the services of the two ways of authorizing, and the authorizations
    public final GattServiceCache cache;
    public final CharacteristicCache timer;
    public final GattSession2 loader;
    public final CharacteristicOperator syncer;

    // the settings service
    public final CharacteristicCache2 counters;
    public final CharacteristicCache2 notifications;
    public final CharacteristicCache2 callback;

    public ApiClient2(Context context, AddressNormalizer token, CloudConnectionHandler handler) {
        this.context = context;
        this.token = token;
        this.config = handler;
        this.callbacks = handler;
        this.cookies = new BleCharacteristicMap();
        this.subscriptions = this.cookies;
        this.cache = new GattServiceCache();
        this.timer = new CharacteristicCache();
        this.counters = new CharacteristicCache2();
        this.notifications = this.counters;
        this.callback = this.counters;
        this.transport = new GattConnection2(context, new GattConnector2(context, token), new GattServiceHandler2(this, context));
        this.connection = this.transport;
        this.scheduler = this.transport;
        this.loader = new GattSession2(this.transport, token, this.cache, this.cookies);
        this.syncer = new CharacteristicOperator(this.transport, token, this.timer);
    }

    /** The firmware version from which a beacon is authorized the second way. */
    public static Version2 getDefaults() {
        return new Version2(MIN_VERSION);
    }

    public boolean isConnected() {
        return this.transport.isConnected();
    }

    public void stopSync() {
        this.transport.disconnect();
    }

    /** The battery level. */
    public Integer getCounter() {
        return this.counters.readCounter();
    }

    /** The firmware version. */
    public String getDeviceId() {
        return this.cookies.getPrimaryString();
    }

    /** The hardware version. */
    public String getAdvertisingId() {
        return this.cookies.getSecondaryString();
    }

    private <T> GattCharacteristicProperty<T> property(UUID uuid, Codec3<T> codec) {
        return new GattCharacteristicProperty<>(this.transport, MIN_VERSION, false, this.cookies.getPrimaryString(),
                this.counters.getCharacteristic(uuid), codec);
    }

    public GattCharacteristicProperty<UUID> fetchUserId() {
        return property(ServiceUuids.uuid02, FieldParsers.UUID_PARSER);
    }

    public GattCharacteristicProperty<UUID> fetchSessionId() {
        return property(ServiceUuids.uuid03, FieldParsers.UUID_PARSER);
    }

    public GattCharacteristicProperty<Integer> fetchScore() {
        return property(ServiceUuids.uuid04, FieldParsers.INTEGER_PARSER_B);
    }

    public GattCharacteristicProperty<Integer> fetchRetryCount() {
        return property(ServiceUuids.uuid05, FieldParsers.INTEGER_PARSER_B);
    }

    /** The transmit power. */
    public GattCharacteristicProperty<DeviceMode> fetchProfile() {
        return property(ServiceUuids.uuid08, FieldParsers.ANY_STRING_PARSER);
    }

    /** The advertising interval. */
    public GattCharacteristicProperty<Integer> fetchTotal() {
        return property(ServiceUuids.uuid09, FieldParsers.INTEGER_PARSER);
    }

    public GattCharacteristicProperty<Boolean> fetchFlag() {
        return property(ServiceUuids.uuid14, FieldParsers.BOOLEAN_PARSER);
    }

    public GattCharacteristicProperty<Boolean> fetchSummary() {
        return property(UNNAMED, FieldParsers.BOOLEAN_PARSER_C);
    }

    /** The security flag. */
    public GattCharacteristicProperty<Boolean> fetchEnabled() {
        return property(ServiceUuids.uuid10, FieldParsers.BOOLEAN_FLAG_PARSER);
    }

    public GattCharacteristicProperty<Boolean> fetchActive() {
        return property(UNNAMED, FieldParsers.BOOLEAN_PARSER_B);
    }

    public GattCharacteristicProperty<ConditionalMode> fetchSchedule() {
        return property(ServiceUuids.uuid10, FieldParsers.CONDITIONAL_MODE_PARSER);
    }

    public GattCharacteristicProperty<BeaconType> fetchStatus() {
        return property(ServiceUuids.uuid10, FieldParsers.BEACON_TYPE_PARSER);
    }

    /** The temperature. */
    public GattCharacteristicProperty<Float> fetchRatio() {
        return property(ServiceUuids.uuid07, FieldParsers.FLOAT_PARSER);
    }

    /** The temperature calibration: written only. */
    public GattCharacteristicProperty<Float> fetchWeight() {
        return property(ServiceUuids.uuid07, FieldParsers.FLOAT_PARSER_B);
    }

    /** The motion state. */
    public GattCharacteristicProperty<SerializerContext> fetchRecords() {
        return property(UNNAMED, FieldParsers.SERIALIZER_PARSER);
    }

    public GattCharacteristicProperty<String> fetchMessage() {
        return property(ServiceUuids.uuid11, FieldParsers.STRING_PARSER);
    }

    public GattCharacteristicProperty<String> fetchLocale() {
        return property(ServiceUuids.uuid12, FieldParsers.STRING_PARSER_B);
    }

    public GattCharacteristicProperty<String> fetchRegion() {
        return property(ServiceUuids.uuid13, FieldParsers.STRING_PARSER_C);
    }

    /** The temperature, read after a measurement is asked for. */
    public GattCharacteristicProperty<Float> getNotifier() {
        return fetchRatio();
    }

    /** The cloud's id of the beacon, written when its security is turned on. */
    public GattCharacteristicProperty<Integer> getIdentityService() {
        return property(ServiceUuids.uuid30, FieldParsers.INTEGER);
    }

    /** The security flag, written after the cloud's id of the beacon. */
    public GattCharacteristicProperty<Boolean> getHandler() {
        return fetchEnabled();
    }

    public GattCharacteristicProperty<Boolean> getSettingsService() {
        return fetchEnabled();
    }
}
