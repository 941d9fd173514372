package app.core;

public class EasingFactory implements RectCreator {
  @Override public IntPairFlag createRect(float fraction, float left, float top, float bottom) {
    int fromValue = Bezier.interpolate(255, 0, left, top, fraction);
    int toValue = Bezier.interpolate(0, 255, left, top, fraction);
    return IntPairFlag.unflagged(fromValue, toValue);
  }
}
