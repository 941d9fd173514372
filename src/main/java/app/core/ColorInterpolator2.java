/*
 * Returns an unflagged pair: TransitionMath.lerp from 255 toward 0, driven by x, y and w, then a
 * fixed 255.
 */
package app.core;

public class ColorInterpolator2 implements RectCreator {

  @Override
  public IntPairFlag createRect(float w, float x, float y, float z) {
    return IntPairFlag.unflagged(TransitionMath.lerp(255, 0, x, y, w), 255);
  }

}
