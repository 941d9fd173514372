/*
 * Animator listener for a ToggleOwner whose end value is always zero.
 */
package app.core;

public class ZeroSpacing extends ValueAnimatorListener {

  public final ToggleOwner source;

  public ZeroSpacing(ToggleOwner source) {
    super(source, null);
    this.source = source;
  }

  @Override
  public float computeEndValue() {
    return 0f;
  }
}
