/*
 * Maps an int key and its previous long value to a new int.
 */
package app.core;

public interface ValueMapper2 {
  int apply(int key, long oldValue);
}
