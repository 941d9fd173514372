package app.core;

import java.util.Collections;
import java.util.Map;

/**
 * A type adapter for {@link Collections#EMPTY_MAP}s which allows blind serialization and
 * deserialization since empty maps are immutable and constant.
 */
public class EmptyMapAdapter extends BaseTypeAdapter<Map<?, ?>> {

    public EmptyMapAdapter() {
        setNoCopy(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<?, ?> read(AdapterContext c, JsonReader2 r, Class<Map<?, ?>> f) {
        return Collections.EMPTY_MAP;
    }
    @Override
    public void write(AdapterContext c, JsonWriter2 w, Map<?, ?> v) {
    }
}
