/*
 * Builds a height-balanced binary tree whose in-order sequence follows insertion order, without
 * comparing keys; unfinished subtrees form a stack linked through parent, topped by root. Call
 * initialize with the total count, insert every node, then call getRoot.
 */
package app.core;

public final class BalancedTree<K, V>
{
    public Node<K, V> root;
    public int balanceCount;
    public int freeSlots;
    public int insertCount;
    
    public void initialize(final int n) {
        // freeSlots is how many leaves a perfect tree of that size would lack: n=5 gives
        // 4*2-1-5=2.
        this.freeSlots = Integer.highestOneBit(n) * 2 - 1 - n;
        this.insertCount = 0;
        this.balanceCount = 0;
        this.root = null;
    }
    
    public void insert(final Node<K, V> node) {
        node.right = null;
        node.parent = null;
        node.left = null;
        node.height = 1;
        // While slots remain, even counts are skipped as missing leaves and tallied in
        // balanceCount for the merges below.
        if (this.freeSlots > 0 && (this.insertCount & 0x1) == 0x0) {
            ++this.insertCount;
            --this.freeSlots;
            ++this.balanceCount;
        }
        node.parent = this.root;
        this.root = node;
        ++this.insertCount;
        if (this.freeSlots > 0 && (this.insertCount & 0x1) == 0x0) {
            ++this.insertCount;
            --this.freeSlots;
            ++this.balanceCount;
        }
        // When the low bits of insertCount are all ones, a subtree is complete and merges. For n=3
        // the third insert gives 3&3==3, so case 0 makes the second node parent of the first and
        // third, with height 2.
        for (int i = 4; (this.insertCount & i - 1) == i - 1; i *= 2) {
            switch (this.balanceCount) {
                case 0: {
                    final Node<K, V> root = this.root;
                    final Node<K, V> parent = root.parent;
                    final Node<K, V> parent2 = parent.parent;
                    parent.parent = parent2.parent;
                    (this.root = parent).left = parent2;
                    parent.right = root;
                    parent.height = root.height + 1;
                    parent2.parent = parent;
                    root.parent = parent;
                    continue;
                }
                case 1: {
                    final Node<K, V> root2 = this.root;
                    final Node<K, V> parent3 = root2.parent;
                    (this.root = parent3).right = root2;
                    parent3.height = root2.height + 1;
                    root2.parent = parent3;
                    this.balanceCount = 0;
                    continue;
                }
                case 2: {
                    this.balanceCount = 0;
                    continue;
                }
            }
        }
    }
    
    public Node<K, V> getRoot() {
        // A set parent means stack entries remain unmerged.
        if (this.root.parent != null) {
            throw new IllegalStateException();
        }
        return this.root;
    }
}
