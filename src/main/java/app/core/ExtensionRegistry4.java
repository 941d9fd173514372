package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The extension fields that a message carries, by the descriptor of each. */
public final class ExtensionRegistry4<T> {
    public final Map<T, Object> fields = new HashMap<>();

    public Iterator<Map.Entry<T, Object>> iterator() {
        return fields.entrySet().iterator();
    }

    public static <T> ExtensionRegistry4<T> newRegistry() {
        return new ExtensionRegistry4<>();
    }
}
