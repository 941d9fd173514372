/*
 * Callback that receives a width and a height as two ints.
 */
package app.core;

public interface SizeListener {
  void onSize(int width, int height);
}
