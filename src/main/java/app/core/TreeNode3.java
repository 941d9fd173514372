package app.core;

public class TreeNode3 {
    public int value;
    public ChildNode child;
    public TreeNode3 next;
}
