/*
 * Declares a tree node: MethodEntry children, parent link, value type, editability.
 */
package app.core;

public interface TreeNode {
    MethodEntry[] getChildren();

    Class<?> getValueType();

    boolean isEditable();

    TreeNode getParent();
}
