/*
 * Wraps one device connection, an ApiClient2 built with the given configuration and a handler that
 * points back to this manager, and exposes its values as observable holders. Outgoing requests go
 * through singleton clients: connect asks ProximityClient for beacon details, while sendRequest
 * and subscribe use BeaconClient and report error code -3 instead when the connection is down.
 * Connection callbacks live in an insertion-ordered set that other classes reach through the
 * static accessors. buildSettings turns whichever values are already loaded into an OpenEvent.
 */
package app.core;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@Deprecated
public class BeaconManager {
    public final Context context;
    public final AddressNormalizer config;
    /**
     * A LinkedHashSet keeps callbacks in registration order and ignores a callback added twice.
     */
    public final Set<DeviceConnectionCallback> listeners;

    /**
     * Created once, in the constructor; the state, identity and observe methods all read through
     * this connection.
     */
    public final ApiClient2 noCloudConnection;
    public OpenEvent beaconSettings;
    public boolean disableSavingBeaconSettingsToCloudAfterConnect = false;

    /**
     * Uses the session's token as the configuration and then registers the listener as the next
     * constructor does.
     */
    public BeaconManager(Context context, ParcelableSession session, DeviceConnectionCallback listener) {
        this(context, session.getToken(), listener);
    }

    public BeaconManager(Context context, AddressNormalizer config, DeviceConnectionCallback listener) {
        this.context = context;
        this.config = config;
        this.listeners = new LinkedHashSet<>();
        // The listener is registered before the connection is created, so it is already in the set
        // when the handler built in createNoCloudConnection receives this manager.
        addListener(listener);
        this.noCloudConnection = createNoCloudConnection(context, config);
    }

    /**
     * Leaves the listener set empty; callbacks must be added later with addListener.
     */
    public BeaconManager(Context context, AddressNormalizer token) {
        this.context = context;
        this.config = token;
        this.listeners = new LinkedHashSet<>();
        this.noCloudConnection = createNoCloudConnection(context, token);
    }

    public void addListener(DeviceConnectionCallback listener) { this.listeners.add(listener); }

    public void removeListener(DeviceConnectionCallback listener) {
        this.listeners.remove(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void connect() {
        // decode the log message
        short s = (short) (DecodeSeed.value() ^ 0x1ca3);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            int offset = shifter.toOffset(codePoint);
            short[] table = ShiftTable.shifts;
            codePoints[i] = shifter.fromOffset((table[i % table.length] ^ s + s + i) + offset);
            i++;
        }
        Logger3.debug(new String(codePoints, 0, i));
        // The reply is handled by BeaconDetailsCallback, which holds this manager; connect itself
        // makes no call on noCloudConnection.
        ProximityClient.getInstance().fetchBeaconDetails(config, new BeaconDetailsCallback(this));
    }

    public void disconnect() {
        // Only stops the connection's sync; registered listeners are kept.
        this.noCloudConnection.stopSync();
    }

    public boolean isConnected() {
        return this.noCloudConnection.isConnected();
    }

    public AddressNormalizer getConfig() {
        return config;
    }

    /**
     * May return null, which is why buildSettings checks it before use.
     */
    public Integer getConnectionId() {
        return this.noCloudConnection.getCounter();
    }

    /**
     * Returns the connection's getDeviceId value, while getDeviceId below returns the advertising
     * id.
     */
    public String getDeviceName() {
        return this.noCloudConnection.getDeviceId();
    }

    public String getDeviceId() {
        return this.noCloudConnection.getAdvertisingId();
    }

    /**
     * Each call wraps the connection's current value in a new adapter bound to this manager, and
     * nothing is cached, so buildSettings builds a fresh adapter on every call.
     */
    public ValueHolder4<DeviceMode> observeRegion() {
        return new ValueAdapter(this, this.noCloudConnection.fetchProfile());
    }

    public ValueHolder4<Integer> observeMajor() {
        return new IntegerValueAdapter(this, this.noCloudConnection.fetchTotal());
    }

    public ValueHolder4<UUID> observeUuid() {
        return new UuidTypeAdapter(this, this.noCloudConnection.fetchUserId());
    }

    public ValueHolder4<Integer> observeMinor() {
        return new IntegerDefaultsAdapter(this, this.noCloudConnection.fetchScore());
    }

    public ValueHolder4<Integer> observeInterval() {
        return new ConfigurationBinder(this, this.noCloudConnection.fetchRetryCount());
    }

    public ValueHolder4<Boolean> observeEnabled() {
        return new BooleanWriter(this, this.noCloudConnection.fetchFlag());
    }

    public ValueHolder4<Boolean> observeActive() {
        return new BooleanFieldAdapter2(this, this.noCloudConnection.fetchSummary());
    }

    public ValueHolder4<ConditionalMode> observeSchedule() {
        return new ObjectEncoder(this, this.noCloudConnection.fetchSchedule());
    }

    public ValueHolder4<Float> observeDistance() {
        return new BluetoothFloatReader(this, this.noCloudConnection.fetchRatio());
    }

    public ValueHolder4<Float> observeThreshold() {
        return new FloatSettingAdapter(this, this.noCloudConnection.fetchWeight());
    }

    public ValueHolder4<Boolean> observeNotify() {
        return new BooleanFieldCodec(this, this.noCloudConnection.fetchEnabled());
    }

    public ValueHolder4<SerializerContext> observeProfile() {
        return new TypedValueWriter(this, this.noCloudConnection.fetchRecords());
    }

    public ValueHolder4<Boolean> observeDetection() {
        return new BooleanValueAdapter(this, this.noCloudConnection.fetchActive());
    }

    /**
     * The wrapper keeps a reference to this manager; other classes reach it through the static
     * wrapper method.
     */
    private SliderListener createWrapper(SliderListener listener) {
        return new ForwardingCallback3(this, listener);
    }

    public void sendRequest(String mac, SliderListener listener) {
        if (!this.isConnected()) {
            // decode the error message
            short s1 = (short) (DecodeSeed.value() ^ 0x6cc);
            short s2 = (short) (DecodeSeed.value() ^ 0x677e);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                codePoints[i] = shifter.fromOffset(s1 + i + shifter.toOffset(codePoint) - s2);
                i++;
            }
            String message = new String(codePoints, 0, i);
            // Code -3 goes to the listener right away and no request is sent; subscribe uses the
            // same code for the same case.
            listener.onValueChanged(new Event(-3, message));
        } else {
            // The request carries the mac as the label of a new OpenEvent, and the reply reaches
            // the caller through ResultCallback12.
            this.getBus().fetchBeaconDetails(this.config, (new OpenEventBuilder()).setLabel(mac).build(), new ResultCallback12(this, listener));
        }
    }

    public void subscribe(final BeaconListener listener) {
        // Reads the connection directly; isConnected() would return the same value because it
        // delegates here.
        if (!this.noCloudConnection.isConnected()) {
            listener.onError(new Event(-3, EncodedStrings.decode("", (short) (ErrorSeed.value() ^ 0x162d))));
            return;
        }

        BeaconClient.getInstance().getFirmwareV1(this.config, new FirmwareCallback(this, listener));
    }

    public void requestProfile(ResultCallback2<SerializerContext> profileListener) {
        // Parsed as (connected and loaded) or null listener, so a null listener always goes to
        // load; for example, when disconnected with a listener given, the else branch runs.
        if (this.isConnected() && this.noCloudConnection.fetchRecords().isLoaded() || profileListener == null) {
            this.noCloudConnection.fetchRecords().load(profileListener);
        } else {
            // decode the warning message
            short s = (short) (WarningSeed.value() ^ 0x4433);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                codePoints[i] = shifter.fromOffset(s + s + s + i + shifter.toOffset(codePoint));
                i++;
            }
            Logger3.warn(new String(codePoints, 0, i));
            // Reached only with a non-null listener, because a null listener always takes the
            // first branch.
            profileListener.onFailure();
        }
    }

    public ValueHolder4<BeaconType> observeRegionType() {
        return new ResultDispatcher3(this, this.noCloudConnection.fetchStatus());
    }

    public ValueHolder4<String> observeName() {
        return new StringWriteAdapter(this, this.noCloudConnection.fetchMessage());
    }

    public ValueHolder4<String> observeAppKey() {
        return new StringValueAdapter(this, this.noCloudConnection.fetchLocale());
    }

    public ValueHolder4<String> observeToken() {
        return new StringSerializer3(this, this.noCloudConnection.fetchRegion());
    }

    public QueryBatch createSession() {
        return new QueryBatch(this);
    }

    public void startScan(StatusListener listener) {
        // Stopping the current sync comes first, so the scan started by LoadController does not
        // run alongside it; the listener is wrapped with this manager.
        this.disconnect();
        (new LoadController(this.context, this.config, new DelegatingListener2(this, listener))).start();
    }

    /**
     * Returns the first release whose hardware equals getDeviceId(), or null when none matches or
     * the list is empty.
     */
    FirmwareRelease findMatching(List<FirmwareRelease> firmwares) {
        for (FirmwareRelease firmware : firmwares) {
            if (firmware.hardware.equals(this.getDeviceId())) {
                return firmware;
            }
        }
        return null;
    }

    public static Set<DeviceConnectionCallback> getListeners(BeaconManager manager) {
        return manager.listeners;
    }

    public static OpenEvent getBeaconSettings(BeaconManager manager) {
        return manager.beaconSettings;
    }

    /**
     * Returns the value it stored so the call can be used inside an expression.
     */
    public static OpenEvent setBeaconSettings(BeaconManager manager, OpenEvent beaconSettings) {
        manager.beaconSettings = beaconSettings;
        return beaconSettings;
    }

    public static SliderListener wrapper(BeaconManager manager, SliderListener listener) {
        return manager.createWrapper(listener);
    }

    public static AddressNormalizer readConfig(BeaconManager manager) {
        return manager.config;
    }

    public static ApiClient2 getNoCloudConnection(BeaconManager manager) {
        return manager.noCloudConnection;
    }

    /**
     * Called from both constructors; the handler receives this manager and the same token given to
     * ApiClient2.
     */
    public ApiClient2 createNoCloudConnection(Context context, AddressNormalizer token) {
        return new ApiClient2(context, token, new CloudConnectionHandler(this, token));
    }

    public BeaconClient getBus() {
        return BeaconClient.getInstance();
    }

    /**
     * Copies the device id and name, then major, region and connection id only when they are
     * available, and wraps the result in an OpenEvent through setConfig.
     */
    OpenEvent buildSettings() {
        DeviceConfigBuilder2 eventBuilder = (new DeviceConfigBuilder2()).setDeviceId(this.getDeviceId()).setDeviceName(this.getDeviceName());
        OpenEventBuilder builder = new OpenEventBuilder();
        if (this.observeMajor().isLoaded()) {
            eventBuilder.setMajor((Integer)this.observeMajor().get());
        }

        if (this.observeRegion().isLoaded()) {
            eventBuilder.setRegion((DeviceMode)this.observeRegion().get());
        }

        if (this.getConnectionId() != null) {
            eventBuilder.setConnectionId(this.getConnectionId());
        }

        // Counts as false when the value is not loaded yet, so an unloaded flag is sent as false
        // rather than left unset.
        eventBuilder.setEnabled(this.observeEnabled().isLoaded() && (Boolean)this.observeEnabled().get());
        eventBuilder.setActive(this.observeActive().isLoaded() && (Boolean)this.observeActive().get());
        // Region type, app key, name and token are all gated on the region being loaded; for
        // example, if the major is loaded but the region is not, only the default beacon type is
        // set.
        if (this.observeRegion().isLoaded()) {
            eventBuilder.setBeaconType((BeaconType)this.observeRegionType().get());
            eventBuilder.setAppKey((String)this.observeAppKey().get());
            eventBuilder.setName((String)this.observeName().get());
            eventBuilder.setToken((String)this.observeToken().get());
        } else {
            // Sets the default beacon type when the region has not loaded.
            eventBuilder.setBeaconType(BeaconType.ESTIMOTE_DEFAULT);
        }

        return builder.setConfig(eventBuilder.build()).build();
    }
}
