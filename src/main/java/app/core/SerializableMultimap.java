package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/** An immutable multimap: an immutable map from each key to the immutable collection of its values. */
public abstract class SerializableMultimap<K, V> implements Serializable {
    public final transient AbstractImmutableMap<K, ? extends ImmutableCollection<V>> map;
    public final transient int size;

    public SerializableMultimap(AbstractImmutableMap<K, ? extends ImmutableCollection<V>> map, int size) {
        this.map = map;
        this.size = size;
    }

    @SuppressWarnings("unchecked")
    public Map<K, Collection<V>> asMap() {
        return (Map<K, Collection<V>>) (Map<K, ?>) this.map;
    }
}
