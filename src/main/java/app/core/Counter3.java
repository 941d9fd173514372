/*
 * Holds one shared mutable static int, set to 0 when the class loads.
 */
package app.core;

public class Counter3 {
  public static int count;
  static {
      count = 0;
  }

}
