/*
 * Keeps a singly linked list of nodes, each covering a bytecode-offset range from start to end,
 * and cuts one range out of every node. insertNode recurses down next first, then trims the
 * current node. A node fully inside the cut is dropped, one overlapping an edge is shortened, and
 * one straddling the cut is split in two.
 */
package app.core;

public class TreeNode4 {
    public String name;
    public TreeNode4 next;
    public Label range;
    public int count;
    public Label end;
    public Label start;

    public static TreeNode4 insertNode(TreeNode4 tree, Label newNode, Label limit) {
        if (tree == null) {
            return null;
        }
        tree.next = insertNode(tree.next, newNode, limit);
        int rangeStart = tree.start.bytecodeOffset;
        int rangeEnd = tree.end.bytecodeOffset;
        int newStart = newNode.bytecodeOffset;
        // A null limit means the cut extends to the end; ranges that merely touch the cut are left
        // unchanged.
        int newEnd = limit == null ? Integer.MAX_VALUE : limit.bytecodeOffset;
        if (newStart < rangeEnd && newEnd > rangeStart) {
            if (newStart <= rangeStart) {
                if (newEnd >= rangeEnd) {
                    return tree.next;
                }
                tree.start = limit;
                return tree;
            } else if (newEnd >= rangeEnd) {
                tree.end = newNode;
                return tree;
            } else {
                // Example: node 10–30 cut by 15–20 becomes 10–15, followed by a copy covering
                // 20–30 with the same name, range and count.
                TreeNode4 rightNode = new TreeNode4();
                rightNode.start = limit;
                rightNode.end = tree.end;
                rightNode.range = tree.range;
                rightNode.name = tree.name;
                rightNode.count = tree.count;
                rightNode.next = tree.next;
                tree.end = newNode;
                tree.next = rightNode;
                return tree;
            }
        }
        return tree;
    }
}
