/*
 * Mutable node holding an int value, a Label child and a link to another TreeNode3 in next.
 */
package app.core;

public class TreeNode3 {
    public int value;
    public Label child;
    public TreeNode3 next;
}
