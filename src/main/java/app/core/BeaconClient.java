/*
 * Wraps a beacon cloud REST service: each public method turns its arguments into path strings
 * (address text or hex ids) and JSON bodies, then forwards them to a CloudApi proxy with the
 * caller's ResultCallback9 adapted by wrapCallback. The constructor builds two proxies from the
 * same base URL, JSON codec, stored access token and preferences; the second runs requests on its
 * own thread pool and is used only by getBeaconsColor. getInstance creates one shared client from
 * the application context held by AppState. Session checks and clearing work on keys in the
 * CloudPreferences store, and login hands its result to PreferenceWriter rather than straight to
 * the caller.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BeaconClient {

    /**
     * Shared client filled lazily by getInstance; stays null until the first call succeeds.
     */
    public static BeaconClient instance;
    /**
     * These three constants are computed once during class initialization, so the providers they
     * call must already work when the class is first touched.
     */
    public static final String tokenPrefix = Utils2.decodeOffset("", (short) ((SeedState.getSeed() ^ 0x5e181597) ^ KeyProviderB.value()));
    public static final String headerName = CryptoUtil2.decodeShiftString("", (short) ((KeySource.key() ^ 0x726cba4d) ^ SecureRandomSource2.getFallbackInt()));
    public static final String paramSuffix = AppUtils.decodeStringOffset("", (short) (MaskSource.value() ^ (0x13514408 ^ 0x13511877)));
    /**
     * Application context used for every preference lookup made after construction.
     */
    public final Context context;
    public final CloudApi api;
    /**
     * Same endpoints as api, but requests are executed on a fixed pool of five threads.
     */
    public final CloudApi threadedApi;

    /**
     * Static accessor that lets code holding only a BeaconClient reach its context.
     */
    public static Context getContext(BeaconClient client) {
        return client.context;
    }

    /**
     * Checks that AppState has an application context before doing anything, then builds the
     * client under the class lock with the base URL produced by the loop below.
     */
    public static BeaconClient getInstance() {
        Checks.checkNotNull(AppState.getAppContext(), CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.value() ^ 0xffffbb19), (short) (KeyProviderI.value() ^ 0xffff9bdc)));
        if (instance == null) {
            synchronized (BeaconClient.class) {
                Context context = AppState.getAppContext();
                // decode the embedded text passed to the constructor
                short seed = (short) (RandomState.getSeed() ^ 0xe0e);
                // The array is sized to the input length because each code point yields one value;
                // i counts the values written, so the String uses only that prefix.
                int[] decoded = new int["".length()];
                LongInt iterator = new LongInt("");
                int i = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each position is lowered by twice the seed plus its index; with seed 5 the
                    // third code point (i = 2) drops by 12.
                    decoded[i] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + i));
                    i++;
                }
                instance = new BeaconClient(context, new String(decoded, 0, i));
            }
        }
        return instance;
    }

    /**
     * The token and preferences are read once here and passed to both proxies, each of which gets
     * its own token store.
     */
    public BeaconClient(Context context, String baseUrl) {
        this.context = context;
        JsonCodec gson = createGson();
        String accessToken = CloudPreferences.readToken(context);
        SharedPreferences prefs = CloudPreferences.getPreferences(context);
        this.api = buildApi(baseUrl, gson, accessToken, prefs).create(CloudApi.class);
        this.threadedApi = buildThreadedApi(baseUrl, gson, accessToken, prefs).create(CloudApi.class);
    }

    /**
     * The result goes through PreferenceWriter, which receives this client and the caller's
     * callback, instead of through wrapCallback.
     */
    public void login(String login, String password, final ResultCallback9<AccountInfo> topFragment) {
        this.api.login(login, password, new PreferenceWriter(this, topFragment));
    }

    public void getBeacons(final ResultCallback9<List<OpenEvent>> topFragment) {
        this.api.getBeacons(wrapCallback(topFragment));
    }

    public void getNearables(final ResultCallback9<List<BeaconDevice>> topFragment) {
        this.api.getNearables(wrapCallback(topFragment));
    }

    /**
     * The id is sent in its hex string form, as in the other BinaryId-based calls.
     */
    public void syncNearable(BinaryId beaconId, BeaconDevice state, final ResultCallback9<BeaconDevice> topFragment) {
        this.api.syncNearable(beaconId.toHexString(), state, wrapCallback(topFragment));
    }

    public void updateBeacon(AddressNormalizer address, OpenEvent calendar, final ResultCallback9<OpenEvent> topFragment) {
        // Both arguments are checked before any request is built, so a null address or calendar
        // stops the call here.
        Checks.checkNotNull(address, StringDecoder.decode("", (short) (KeyProviderQ.value() ^ 0x1d6), (short) (KeyProviderQ.value() ^ 0x4e4d)));
        // decode the embedded text used as the check message
        short seed = (short) (KeyProviderB.value() ^ 0xffffab6a);
        int[] decoded = new int["".length()];
        LongInt iterator = new LongInt("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the shift is three times the seed plus the index; with seed 2 the second code
            // point (i = 1) drops by 7.
            decoded[i] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + seed + i));
            i++;
        }
        Checks.checkNotNull(calendar, new String(decoded, 0, i));
        this.api.updateBeacon(address.asString(), calendar, wrapCallback(topFragment));
    }

    /**
     * Delegates unchanged to updateBeacon, so it sends the same update request and runs the same
     * null checks.
     */
    public void fetchBeaconDetails(AddressNormalizer address, OpenEvent calendar, final ResultCallback9<OpenEvent> topFragment) {
        updateBeacon(address, calendar, topFragment);
    }

    /**
     * Delegates unchanged to setBeaconSecurity.
     */
    public void subscribe(AddressNormalizer address, boolean secure, final ResultCallback9<DeviceIdentity> topFragment) {
        setBeaconSecurity(address, secure, topFragment);
    }

    public void setBeaconSecurity(AddressNormalizer address, boolean secure, final ResultCallback9<DeviceIdentity> topFragment) {
        // The body is a one-entry JSON object holding the flag as a boolean primitive.
        JsonMap json = new JsonMap();
        json.add(ReflectionUtil.decodeString("", (short) (MaskSource.value() ^ 0x6265)), new PrimitiveValue(Boolean.valueOf(secure)));
        this.api.setBeaconSecurity(address.asString(), json, wrapCallback(topFragment));
    }

    public void clearSavedSession() {
        // Editor is opened before the key is built; the removal is applied with commit, which
        // writes synchronously, and its boolean result is ignored.
        SharedPreferences.Editor editor = CloudPreferences.getPreferences(context).edit();
        // decode the embedded preference key
        short seed = (short) (KeyProviderQ.value() ^ 0x42f6);
        short step = (short) (KeyProviderQ.value() ^ 0x12d3);
        int[] decoded = new int["".length()];
        LongInt iterator = new LongInt("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Precedence makes this (i * step) XOR seed, added to the value; with step 3 and seed
            // 5 at i = 2, 6 XOR 5 = 3 is added.
            decoded[i] = codec.fromValue((i * step ^ seed) + codec.toValue(codePoint));
            i++;
        }
        editor.remove(new String(decoded, 0, i)).commit();
    }

    public boolean hasSavedSession() {
        return isSessionStored(context);
    }

    /**
     * Reports only whether the key exists; the stored value is not read or validated.
     */
    public static boolean isSessionStored(Context context) {
        SharedPreferences prefs = CloudPreferences.getPreferences(context);
        // decode the embedded preference key
        short seed = (short) (KeyProviderB.value() ^ 0xfffff99f);
        short step = (short) (KeyProviderB.value() ^ 0xffffaa5e);
        int[] decoded = new int["".length()];
        LongInt iterator = new LongInt("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Same (i * step) XOR seed form, but subtracted rather than added.
            decoded[i] = codec.fromValue(codec.toValue(codePoint) - (i * step ^ seed));
            i++;
        }
        return prefs.contains(new String(decoded, 0, i));
    }

    public AccountInfo getSavedUser() {
        // Passing null as default means a missing entry reaches the codec as null.
        String json = CloudPreferences.getPreferences(context).getString(ReflectionUtil.decodeWithKeys("", (short) (MaskSource.value() ^ 0x628a), (short) (MaskSource.value() ^ 0x866)), null);
        // Uses a plain JsonCodec, not the one createGson configures, so the custom type adapters
        // registered there are not applied when reading the saved user.
        return new JsonCodec().fromJson(json, AccountInfo.class);
    }

    public static boolean isLoggedIn() {
        // Since && binds tighter than ||, a non-empty authority returns true even when AppState
        // has no context; otherwise both a context and a stored session are required.
        if (AppState.getAppContext() != null && isSessionStored(AppState.getAppContext()) || !TextUtils.isEmpty(AppState.getAuthority())) {
            return true;
        }
        return false;
    }

    public void remindPassword(AccountInfo state, final ResultCallback9<Void> topFragment) {
        this.api.remindPassword(state, wrapCallback(topFragment));
    }

    public void getBeaconEstimatedLifetime(AddressNormalizer address, final ResultCallback9<BeaconConfig> topFragment) {
        this.api.getBeaconEstimatedLifetime(address.asString(), wrapCallback(topFragment));
    }

    public void getBeaconsColor(Collection<String> ids, final ResultCallback9<List<DeviceDescriptor>> topFragment) {
        // An empty collection is answered synchronously with an empty list and no request is sent.
        if (ids.isEmpty()) {
            topFragment.onSuccess(Collections.emptyList());
            return;
        }
        // Builds one path value by appending the separator after every id.
        StringBuilder url = new StringBuilder();
        for (String id : ids) {
            StringBuilder appended = url.append(id);
            // decode the embedded separator
            short seed = (short) (KeyProviderQ.value() ^ 0x3983);
            short step = (short) (KeyProviderQ.value() ^ 0x59b9);
            int[] decoded = new int["".length()];
            LongInt iterator = new LongInt("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.table;
                // Because + binds tighter than ^, this is table entry XOR (seed + seed + i *
                // step), then plus the value; with seed 4, step 1 and i = 2 the entry is XORed
                // with 10.
                decoded[i] = codec.fromValue((table[i % table.length] ^ seed + seed + i * step) + value);
                i++;
            }
            appended.append(new String(decoded, 0, i));
        }
        // Drops the final character, which ends the separator added after the last id.
        url.deleteCharAt(url.length() - 1);
        // This is the only call routed through the threaded proxy.
        this.threadedApi.getBeaconsColor(url.toString(), wrapCallback(topFragment));
    }

    /**
     * Version 2 looks firmware up by hex id, while getFirmwareV1 uses the address string.
     */
    public void getFirmwareV2(BinaryId beaconId, final ResultCallback9<FirmwareInfo> topFragment) {
        this.api.getFirmwareV2(beaconId.toHexString(), wrapCallback(topFragment));
    }

    public void getFirmwareV1(AddressNormalizer address, final ResultCallback9<List<FirmwareRelease>> topFragment) {
        this.api.getFirmwareV1(address.asString(), wrapCallback(topFragment));
    }

    public void getNearableDetails(String id, final ResultCallback9<BeaconDevice> topFragment) {
        this.api.getNearableDetails(id, wrapCallback(topFragment));
    }

    public void claimBeacon(AddressNormalizer address, String claimCode, final ResultCallback9<Void> topFragment) {
        JsonMap json = new JsonMap();
        PrimitiveValue value = new PrimitiveValue(claimCode);
        // decode the embedded property name
        short seed = (short) (KeyProviderI.value() ^ 0xffff8b39);
        int[] decoded = new int["".length()];
        LongInt iterator = new LongInt("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The offset is seed XOR index; with seed 6 at i = 3 the code point drops by 5.
            decoded[i] = codec.fromValue(codec.toValue(codePoint) - (seed ^ i));
            i++;
        }
        // Sends the claim code as a single string property.
        json.add(new String(decoded, 0, i), value);
        this.api.claimBeacon(address.asString(), json, wrapCallback(topFragment));
    }

    public void getBeaconAuthorization(AddressNormalizer address, String value, final ResultCallback9<ChallengeResponse> topFragment) {
        JsonMap json = new JsonMap();
        // Single-entry body carrying the supplied value as a string primitive.
        json.add(AppUtils.decrypt("", (short) (KeyProviderI.value() ^ 0xffffda06)), new PrimitiveValue(value));
        this.api.getBeaconAuthorization(address.asString(), json, wrapCallback(topFragment));
    }

    public void exchangeChallenges(BinaryId beaconId, String response, final ResultCallback9<ChallengeExchange> topFragment) {
        JsonMap json = new JsonMap();
        // Like verifyChallengeResponse, the response goes in a single-entry body keyed by hex id.
        json.add(Utils2.decode("", (short) (KeyProviderB.value() ^ 0xffff981a)), new PrimitiveValue(response));
        this.api.exchangeChallenges(beaconId.toHexString(), json, wrapCallback(topFragment));
    }

    public void verifyChallengeResponse(BinaryId beaconId, String response, final ResultCallback9<Void> topFragment) {
        JsonMap json = new JsonMap();
        json.add(CryptoUtil2.decodeString("", (short) (KeyProviderB.value() ^ 0xffffe285)), new PrimitiveValue(response));
        this.api.verifyChallengeResponse(beaconId.toHexString(), json, wrapCallback(topFragment));
    }

    public void confirmNewAuthKey(AddressNormalizer address) {
        // No caller callback: the outcome is handed to NoOpSubscriber, so the caller cannot
        // observe success or failure.
        this.api.confirmNewAuthKey(address.asString(), new NoOpSubscriber(this));
    }

    public void synchronizeDeviceSettings(DiscoveryResult device, final ResultCallback9<DiscoveryResult> topFragment) {
        JsonCodec gson = createGson();
        // The whole device is serialized with the configured codec, so its registered type
        // adapters shape the body, and its identifier becomes the path id.
        this.api.synchronizeDeviceSettings(device.identifier.toHexString(), gson.toJsonTree(device), wrapCallback(topFragment));
    }

    public void getDeviceSettings(BinaryId beaconId, final ResultCallback9<DiscoveryResult> topFragment) {
        this.api.getDeviceSettings(beaconId.toHexString(), wrapCallback(topFragment));
    }

    public void storeErrorReports(BinaryId beaconId, List<CommitInfo> reports, final ResultCallback9<Void> topFragment) {
        JsonCodec gson = createGson();
        // A fresh codec is built for each call, so the list is serialized with all registered
        // adapters.
        this.api.storeErrorReports(beaconId.toHexString(), gson.toJsonTree(reports), wrapCallback(topFragment));
    }

    public void updateTelemetry(List<SensorData> data) {
        JsonCodec gson = createGson();
        // Telemetry has no caller callback; results are handled by LoggingFailureCallback.
        this.api.updateTelemetry(gson.toJsonTree(data), wrapCallback(new LoggingFailureCallback(this)));
    }

    public void postAnalyticsEvents(List<BeaconEvent> data, final ResultCallback9<Void> topFragment) {
        JsonCodec gson = createGson();
        this.api.postAnalyticsEvents(gson.toJsonTree(data), wrapCallback(topFragment));
    }

    private HttpServiceFactory buildApi(String baseUrl, JsonCodec gson, String accessToken, SharedPreferences prefs) {
        // Builds the request factory with logging set by getLogLevel, a text body converter over
        // the shared codec, a new token store and a new error parser.
        return new RequestBuilder().setMode(getLogLevel()).setDispatcher(new TextBodyConverter(gson)).setConverter(createTokenStore(accessToken, prefs)).setPolicy(createAdapter()).setUrlString(baseUrl).build();
    }

    private HttpServiceFactory buildThreadedApi(String baseUrl, JsonCodec gson, String accessToken, SharedPreferences prefs) {
        // Same chain as buildApi plus a fixed five-thread executor; the second executor argument
        // is passed as null.
        return new RequestBuilder().setMode(getLogLevel()).setExecutors(Executors.newFixedThreadPool(5), null).setDispatcher(new TextBodyConverter(gson)).setConverter(createTokenStore(accessToken, prefs)).setPolicy(createAdapter()).setUrlString(baseUrl).build();
    }

    private ServiceOptions createAdapter() {
        // Each call creates a new ErrorBodyParser bound to this client, so the two proxies get
        // separate instances.
        return new ErrorBodyParser(this);
    }

    public static JsonCodec createGson() {
        // Returns a newly built codec on every call, with adapters registered for addresses, ids,
        // enums, dates, UUIDs and the other listed types.
        return new JsonConfigBuilder().registerTypeAdapter(AddressNormalizer.class, new AddressNormalizerAdapter()).registerTypeAdapter(BinaryId.class, new PayloadJsonAdapter()).registerTypeAdapter(BeaconType.class, new BeaconTypeAdapter()).registerTypeAdapter(Flavor.class, new FlavorTypeAdapter()).registerTypeAdapter(DeviceMode.class, new DeviceModeAdapter()).registerTypeAdapter(ConditionalMode.class, new StateDeserializer()).registerTypeAdapter(ProductType.class, new ProductTypeAdapter()).registerTypeAdapter(Date.class, new DateTypeAdapter()).registerTypeAdapter(IdentifierValue.class, new ObjectTypeAdapter()).registerTypeAdapter(UUID.class, new UuidAdapter2()).registerTypeAdapter(BroadcastingScheme.class, new BeaconTypeConverter()).registerTypeAdapter(NdefRecordKind.class, new NdefRecordKindAdapter()).create();
    }

    public static EventListener4 createTokenStore(String accessToken, SharedPreferences pref) {
        // Each proxy receives its own store seeded with the token read in the constructor.
        return new PreferencesTokenStore(accessToken, pref);
    }

    public static LogLevel getLogLevel() {
        // Request logging is fixed at NONE for both proxies.
        return LogLevel.NONE;
    }

    public static <T> Callback<T> wrapCallback(ResultCallback9<T> error) {
        // Adapts a caller callback to the proxy's Callback type; every API method except login,
        // confirmNewAuthKey and updateTelemetry wraps its caller's callback this way.
        return new CallbackAdapter2<>(error);
    }
}
