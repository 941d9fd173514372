/*
 * Plain mutable node with a label, a value and a parent link, and its AccessMarker constructor
 * ignores its argument.
 */
package app.core;

public final class TreeNode2
{
  public String label;
  public Object value;
  public TreeNode2 parent;

  public TreeNode2()
  {
  }

  public TreeNode2(AccessMarker marker)
  {
    this();
  }
}
