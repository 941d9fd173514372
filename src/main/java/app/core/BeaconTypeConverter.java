/*
 * Converts BroadcastingScheme values to and from JSON text for NEARABLE, IBEACON and
 * EDDYSTONE_URL. A static block maps each scheme's text field to the scheme, builds the reverse
 * map from it and makes both unmodifiable. serialize emits the looked-up text as a PrimitiveValue,
 * and deserialize returns the matching scheme or throws JsonReadException.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BeaconTypeConverter implements TypeSerializer<BroadcastingScheme>, Serializer3<BroadcastingScheme> {
    public static final Map<String, BroadcastingScheme> textToType;
    public static final Map<BroadcastingScheme, String> typeToText;

    static {
        Map<String, BroadcastingScheme> map = new HashMap<>();
        map.put(BroadcastingScheme.NEARABLE.text, BroadcastingScheme.NEARABLE);
        map.put(BroadcastingScheme.IBEACON.text, BroadcastingScheme.IBEACON);
        map.put(BroadcastingScheme.EDDYSTONE_URL.text, BroadcastingScheme.EDDYSTONE_URL);
        Map<BroadcastingScheme, String> map2 = new HashMap<>();
        // The reverse map is built from the forward one, so the two stay exact inverses as long as
        // the three texts differ.
        for (String str : map.keySet()) {
            map2.put(map.get(str), str);
        }
        textToType = Collections.unmodifiableMap(map);
        typeToText = Collections.unmodifiableMap(map2);
    }

    @Override // app.core.Serializer3
    public JsonElement serialize(BroadcastingScheme broadcastingScheme, Type type, AdapterFactory2 context) {
        return new PrimitiveValue(typeToText.get(broadcastingScheme));
    }

    @Override // app.core.TypeSerializer
    public BroadcastingScheme deserialize(JsonElement json, Type type, JsonDeserializer context) throws JsonReadException {
        if (textToType.containsKey(json.asText())) {
            return textToType.get(json.asText());
        }
        throw new JsonReadException(CigarHelper2.unmask("", (short) (SeedState.getSeed() ^ 0xffffaa22)));
    }
}
