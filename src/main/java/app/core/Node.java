/*
 * Map entry that is linked into a binary tree through parent, left and right, and into a doubly
 * linked list through next and prev. The no-argument constructor makes a header whose next and
 * prev point to itself. The other constructor splices a new node between a given prev and next, so
 * nodes form a circular list around that header. equals and hashCode follow the Map.Entry rules,
 * and first and last walk down the tree.
 */
package app.core;

import java.util.Map;

public final class Node<K, V> implements Map.Entry<K, V> {
    public Node<K, V> parent;
    public Node<K, V> left;
    public Node<K, V> right;
    public Node<K, V> next;
    public Node<K, V> prev;
    public final K key;
    /**
     * Set once at construction; the header uses -1.
     */
    public final int hash;
    public V value;
    /**
     * A new node starts at 1, a leaf; nothing in this class changes it afterwards.
     */
    public int height;

    public Node() {
        this.key = null;
        this.hash = -1;
        // An empty circular list: the header is its own neighbour on both sides.
        this.next = this.prev = this;
    }

    public Node(Node<K, V> parent, K key, int hash, Node<K, V> next, Node<K, V> prev) {
        this.parent = parent;
        this.key = key;
        this.hash = hash;
        this.height = 1;
        this.next = next;
        this.prev = prev;
        // The neighbours are relinked last, so after construction both prev.next and next.prev
        // point at the new node.
        prev.next = this;
        next.prev = this;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public V setValue(V value) {
        V oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    public boolean equals(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            return (key == null ? e.getKey() == null : key.equals(e.getKey()))
                    && (value == null ? e.getValue() == null : value.equals(e.getValue()));
        }
        return false;
    }

    public int hashCode() {
        // Key hash XOR value hash, with null counting as 0, as Map.Entry requires so that equal
        // entries hash alike.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        return key + TextTools.decode("", (short) (KeyProviderB.key() ^ 0xffffcd7d)) + value;
    }

    public Node<K, V> first() {
        // Follows left links to the leftmost node of this subtree, or returns this node when it
        // has no left child.
        Node<K, V> node = this;
        Node<K, V> child = node.left;
        while (child != null) {
            node = child;
            child = child.left;
        }
        return node;
    }

    public Node<K, V> last() {
        // Mirror of first: follows right links to the rightmost node of this subtree.
        Node<K, V> node = this;
        Node<K, V> child = node.right;
        while (child != null) {
            node = child;
            child = child.right;
        }
        return node;
    }
}
