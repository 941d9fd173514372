package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared store of names that {@link ConfigGate} lets through while it is enabled. The remote configuration that
 * filled it is not part of this build, so it starts empty.
 */
public final class SharedStringMap {
    public static final SharedStringMap SHARED_STRING_MAP = new SharedStringMap();

    public final Map<String, String> values = new ConcurrentHashMap<>();

    public KeyedStore<String, String> getMap() {
        return values::containsKey;
    }
}
