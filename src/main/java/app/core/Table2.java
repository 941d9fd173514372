package app.core;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that keeps its entries in insertion order: each entry is a {@link Node} on a ring through {@link #header},
 * found by key through a hash index. Its views are {@link HashEntrySet} and {@link MapKeySet3}, walked by the
 * iterators of {@link BaseIterator}, which see {@link #modCount} to fail fast.
 */
public final class Table2<K, V> extends AbstractMap<K, V> {
    public final Node<K, V> header = new Node<>();
    public final Map<Object, Node<K, V>> index = new HashMap<>();
    public int size;
    public int modCount;

    @Override
    public int size() {
        return size;
    }

    @Override
    public V get(Object key) {
        Node<K, V> node = findByObject(key);
        return node != null ? node.value : null;
    }

    @Override
    public boolean containsKey(Object key) {
        return findByObject(key) != null;
    }

    @Override
    public V put(K key, V value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        Node<K, V> node = find(key, true);
        V result = node.value;
        node.value = value;
        return result;
    }

    @Override
    public V remove(Object key) {
        Node<K, V> node = removeEntry(key);
        return node != null ? node.value : null;
    }

    @Override
    public void clear() {
        index.clear();
        size = 0;
        modCount++;
        Node<K, V> header = this.header;
        for (Node<K, V> e = header.next; e != header; ) {
            Node<K, V> next = e.next;
            e.next = e.prev = null;
            e = next;
        }
        header.next = header.prev = header;
    }

    /** The node of {@code key}; a new one at the end of the ring when there is none and {@code create} is set. */
    public Node<K, V> find(K key, boolean create) {
        Node<K, V> node = index.get(key);
        if (node != null || !create) {
            return node;
        }
        Node<K, V> header = this.header;
        node = new Node<>(null, key, key.hashCode(), header, header.prev);
        index.put(key, node);
        size++;
        modCount++;
        return node;
    }

    public Node<K, V> findByObject(Object key) {
        return key != null ? index.get(key) : null;
    }

    /** The node whose key and value equal those of {@code entry}, or null. */
    public Node<K, V> findEntry(Map.Entry<?, ?> entry) {
        Node<K, V> node = findByObject(entry.getKey());
        boolean valuesEqual = node != null
                && (node.value == null ? entry.getValue() == null : node.value.equals(entry.getValue()));
        return valuesEqual ? node : null;
    }

    /** Removes {@code node} from the index and, when {@code unlink} is set, from the ring. */
    public void removeNode(Node<K, V> node, boolean unlink) {
        if (unlink) {
            node.prev.next = node.next;
            node.next.prev = node.prev;
            node.next = node.prev = null;
        }
        index.remove(node.key);
        size--;
        modCount++;
    }

    /** Removes the node of {@code key} and gives it, or null when there is none. */
    public Node<K, V> removeEntry(Object key) {
        Node<K, V> node = findByObject(key);
        if (node != null) {
            removeNode(node, true);
        }
        return node;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Map.Entry<K, V>> entrySet() {
        return new HashEntrySet(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<K> keySet() {
        return new MapKeySet3(this);
    }
}
