/*
 * Single-method contract for objects that can be refreshed.
 */
package app.core;

public interface Refreshable {
  
  void refresh();
  
}
