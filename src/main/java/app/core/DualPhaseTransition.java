/*
 * Pairs a fade phase at alpha 0.3 with a scale phase at ratio 0.8 and hands both to
 * VisibilityTransition. The overrides pick the show or hide style attribute for enter and exit.
 */
package app.core;

import android.animation.TimeInterpolator;

/**
 * 显示和隐藏时的动画效果
 */
public final class DualPhaseTransition extends VisibilityTransition<FadeTransition2> {

  public static final float FIRST_RATIO = 0.3f;
  public static final float SECOND_RATIO = 0.8f;

  public static final int ENTER_STYLE_SHOW = StyleAttrs.enterShow;
  public static final int ENTER_STYLE_HIDE = StyleAttrs.enterHide;
  public static final int EXIT_STYLE_SHOW = StyleAttrs.exitShow;
  public static final int EXIT_STYLE_HIDE = StyleAttrs.exitHide;

  public DualPhaseTransition() {
    super(createFirstPhase(), createSecondPhase());
  }

  public static FadeTransition2 createFirstPhase() {
    FadeTransition2 provider = new FadeTransition2();
    provider.setAlpha(FIRST_RATIO);
    return provider;
  }

  public static ViewAnimatorProvider createSecondPhase() {
    ScaleAnimatorProvider provider = new ScaleAnimatorProvider();
    provider.setEnabled(false);
    provider.setRatio(SECOND_RATIO);
    return provider;
  }

  @Override
  public int getEnterStyle(boolean show) {
    return show ? ENTER_STYLE_SHOW : ENTER_STYLE_HIDE;
  }

  @Override
  public int getExitStyle(boolean show) {
    return show ? EXIT_STYLE_SHOW : EXIT_STYLE_HIDE;
  }

  @Override
  public TimeInterpolator getInterpolator(boolean show) {
    // The show flag is ignored, so both directions share IntInterpolator.DEFAULT.
    return IntInterpolator.DEFAULT;
  }
}
