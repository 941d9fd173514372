package app.core;

public class ReverseList<K, V> {
    public Node<K, V> head;

    public ReverseList() {
    }

    public void reverse(Node<K, V> node) {
        Node<K, V> node2 = null;
        while (node != null) {
            node.parent = node2;
            node2 = node;
            node = node.left;
        }
        this.head = node2;
    }

    public Node<K, V> popHead() {
        Node<K, V> head2 = this.head;
        if (head2 == null) {
            return null;
        }
        Node<K, V> parent = head2.parent;
        head2.parent = null;
        Node<K, V> child = head2.right;
        Node<K, V> node = parent;
        while (child != null) {
            child.parent = node;
            node = child;
            child = child.left;
        }
        this.head = node;
        return head2;
    }
}
