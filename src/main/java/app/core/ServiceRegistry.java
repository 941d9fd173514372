/*
 * Lazily created singleton that wraps a BeaconApi client and posts observation requests together
 * with the app token. getInstance checks the app context and token, then builds the registry from
 * AppState's context. fetchObserved wraps one beacon id in a request and hands the caller's
 * callback to the client. The static tagName and tagValue are computed once, when the class loads.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public class ServiceRegistry {

    public static ServiceRegistry instance;

    public static final String tagName;

    public static final String tagValue;

    public final BeaconApi client;

    /**
     * Returns an instance of this singleton.
     */
    public static ServiceRegistry getInstance() {
        // Both argument checks run on every call, before the existing instance is examined.
        Context context = AppState.getAppContext();
        short s = (short) (KeyProviderB.getValue() ^ 0xffffb2c8);
        short s1 = (short) (KeyProviderB.getValue() ^ 0xffffbb0c);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            is[i] = codec.fromValue((table[i % table.length] ^ s + s + i * s1) + value);
            i++;
        }
        Preconditions6.checkNotNull(context, new String(is, 0, i));
        Preconditions6.checkNotNull(AppState.getToken(), TextTools.decodeWithShifts("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x103), (short) (SecureRandomSource2.getFallbackInt() ^ 0x38f2)));

        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                // The instance is built from AppState's application context, not from any
                // argument.
                instance = new ServiceRegistry(AppState.getAppContext());
            }
        }
        return instance;
    }

    public ServiceRegistry(Context context) {
        // Request bodies go through a TextBodyConverter that wraps the codec from createInjector,
        // and a ServiceConverter holds this registry. create then produces the BeaconApi
        // implementation that every later call uses.
        this.client = new RequestBuilder()
                .setDispatcher(new TextBodyConverter(createInjector()))
                .setConverter(new ServiceConverter(this))
                .setUrlString(AppUtils.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0xa13)))
                .build()
                .create(BeaconApi.class);
    }

    /**
     * Sends a request holding exactly one item, whose id comes from the key's extra and whose type
     * is EDDYSTONE_EID. The result arrives asynchronously through the callback as a
     * BeaconResponse.
     */
    public void fetchObserved(CacheKey BUSINESS_ID_PARAM, Callback<BeaconResponse> callback) {
        ObservationRequest observedRequest = new ObservationRequest();
        observedRequest.items = new ArrayList<>();
        TelemetryPayload itemRef = new TelemetryPayload();
        itemRef.advertisedId = new ItemRef();
        itemRef.advertisedId.itemId = BUSINESS_ID_PARAM.extra.getId();
        itemRef.advertisedId.itemType = BeaconType.EDDYSTONE_EID;
        observedRequest.items.add(itemRef);
        short s = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4fa7);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The request key is built by shifting each code point up by twice s plus its index.
            is[i] = codec.fromValue(s + s + i + codec.toValue(codePoint));
            i++;
        }
        observedRequest.key = new String(is, 0, i);
        // The token is read from AppState at call time, so a token changed after creation is still
        // picked up.
        client.getForObserved(observedRequest, AppState.getToken(), callback);
    }

    /**
     * The codec turns off HTML escaping and serializes BeaconType values through TAsSerializer.
     */
    public static JsonCodec createInjector() {
        return new JsonConfigBuilder()
                .setNonHtmlEscaping()
                .registerTypeAdapter(
                        BeaconType.class, new TAsSerializer())
                .create();
    }

    static {
        // Runs at class load, before getInstance can return, so KeySource, RandomState and
        // SecureRandomSource2 must already be usable at that point.
        int seed = KeySource.key() ^ (0x661049eb ^ 0xe75f8cd0);
        short s = (short) (RandomState.getSeed() ^ seed);
        short s1 = (short) (RandomState.getSeed() ^ (0x77b4ec63 ^ 0x77b4da51));
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = KeyTable.values;
            is[i] = codec.fromValue(value - (table[i % table.length] ^ i * s1 + s));
            i++;
        }
        tagName = new String(is, 0, i);
        int valueSeed = SecureRandomSource2.getFallbackInt() ^ (0x17b456ba ^ 0xcf8347e3);
        tagValue = Utils2.decodeShifted("", (short) (RandomState.getSeed() ^ valueSeed));
    }
}
