/*
 * Encodes a map as only its first entry, key then value, and decodes those two values back into an
 * immutable one-entry map.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public class MapSerializer extends BaseTypeAdapter<Map<?, ?>> {
    public MapSerializer() {
        setNoCopy(true);
    }

    @Override
    public Map<?, ?> read(AdapterContext jsonCodec, JsonReader2 jsonReader2, Class<Map<?, ?>> cls) {
        return Collections.singletonMap(jsonCodec.readValue(jsonReader2), jsonCodec.readValue(jsonReader2));
    }

    @Override
    public void write(AdapterContext jsonCodec, JsonWriter2 jsonWriter2, Map<?, ?> map) {
        // An empty map throws NoSuchElementException here, and entries after the first are not
        // written.
        Map.Entry<?, ?> entry = map.entrySet().iterator().next();
        jsonCodec.writeValue(jsonWriter2, entry.getKey());
        jsonCodec.writeValue(jsonWriter2, entry.getValue());
    }
}
