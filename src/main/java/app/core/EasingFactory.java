/*
 * Builds an unflagged int pair from two TransitionMath.lerp calls. Both calls share left, top and
 * fraction but run between 255 and 0 in opposite orders.
 */
package app.core;

public class EasingFactory implements RectCreator {
  @Override public IntPairFlag createRect(float fraction, float left, float top, float bottom) {
    int fromValue = TransitionMath.lerp(255, 0, left, top, fraction);
    int toValue = TransitionMath.lerp(0, 255, left, top, fraction);
    return IntPairFlag.unflagged(fromValue, toValue);
  }
}
