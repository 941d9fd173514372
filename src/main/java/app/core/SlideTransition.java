package app.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.core.view.ViewCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Allows slide in and slide out transition animations.
 */
public final class SlideTransition implements TransitionAnimators {
  public static final int UNSET = -1;

  @GravityFlag
  public int slideEdge;
  public int distance = UNSET;

  @IntDef({
    Gravity.TOP,
    Gravity.BOTTOM,
    Gravity.START,
    Gravity.END,
    Gravity.LEFT,
    Gravity.RIGHT
  })
  @Retention(RetentionPolicy.SOURCE)
  public @interface GravityFlag {}

  /**
   * Constructs new instance.
   *
   * @param slideEdge gravity flag that determines from which view edge slide is triggered. Must be
   *     one of: {@link Gravity#TOP}, {@link Gravity#BOTTOM}, {@link Gravity#START}, {@link
   *     Gravity#END}, {@link Gravity#LEFT}, {@link Gravity#RIGHT}.
   */
  public SlideTransition(@GravityFlag int slideEdge) {
    this.slideEdge = slideEdge;
  }

  /** Returns gravity flag that determines from which view edge slide is triggered. */
  @GravityFlag
  public int getSlideEdge() {
    return slideEdge;
  }

  /**
   * Updates gravity flag that determines from which view edge slide is triggered.
   *
   * @param slideEdge gravity flag that determines from which view edge slide is triggered. Must be
   *     one of: {@link Gravity#TOP}, {@link Gravity#BOTTOM}, {@link Gravity#START}, {@link
   *     Gravity#END}, {@link Gravity#LEFT}, {@link Gravity#RIGHT}.
   */
  public void setSlideEdge(@GravityFlag int slideEdge) {
    this.slideEdge = slideEdge;
  }

  /** Returns distance used to determine translation values of view that is slided. */
  public int getDistance() {
    return distance;
  }

  /**
   * Updates distance used to determine translation values of view that is slided.
   *
   * <p>If provided distance value is negative, the IllegalArgumentException is thrown.
   *
   * @param distance distance used to determine translation values of view that is slided.
   */
  public void setDistance(int distance) {
    if (distance < 0) {
      throw new IllegalArgumentException(CryptoUtil2.decode("",
          (short) (SeedHolder.seed() ^ 0x7b8c)));
    }
    this.distance = distance;
  }

  @Override
  public Animator createExitAnimator(ViewGroup contentRoot, View exitingView) {
    return slideOutAnimator(contentRoot, exitingView, slideEdge, getDefaultDistance(exitingView.getContext()));
  }

  @Override
  public Animator createEnterAnimator(ViewGroup contentRoot, View enteringView) {
    return slideInAnimator(contentRoot, enteringView, slideEdge, getDefaultDistance(enteringView.getContext()));
  }

  private int getDefaultDistance(Context context) {
    if (distance != UNSET) {
      return distance;
    }
    return context.getResources().getDimensionPixelSize(ResourceIds5.slide_distance);
  }

  public static Animator slideOutAnimator(
      View contentRoot, View child, int slideEdge, int distance) {
    final float translationX = child.getTranslationX();
    final float translationY = child.getTranslationY();
    switch (slideEdge) {
      case Gravity.TOP:
        return verticalAnimator(child, translationY,
            translationY + distance, translationY);
      case Gravity.BOTTOM:
        return verticalAnimator(child, translationY,
            translationY - distance, translationY);
      case Gravity.LEFT:
        return horizontalAnimator(child, translationX,
            translationX - distance, translationX);
      case Gravity.RIGHT:
        return horizontalAnimator(child, translationX,
            translationX + distance, translationX);
      case Gravity.START:
        return horizontalAnimator(child, translationX,
            isRtl(contentRoot) ? translationX - distance : translationX + distance, translationX);
      case Gravity.END:
        return horizontalAnimator(child, translationX,
            isRtl(contentRoot) ? translationX + distance : translationX - distance, translationX);
      default: {
        short offset = (short) (SeedProvider.seed() ^ 0xffff8ed5);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
          int codePoint = iterator.next();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          codes[index] = codec.fromValue(codec.toValue(codePoint) - (offset + offset + offset + index));
          index++;
        }
        throw new IllegalArgumentException(new String(codes, 0, index) + slideEdge);
      }
    }
  }

  public static Animator slideInAnimator(
      View contentRoot, View child, int slideEdge, int distance) {
    final float translationX = child.getTranslationX();
    final float translationY = child.getTranslationY();
    switch (slideEdge) {
      case Gravity.TOP:
        return verticalAnimator(child, translationY - distance, translationY, translationY);
      case Gravity.BOTTOM:
        return verticalAnimator(child, translationY + distance, translationY, translationY);
      case Gravity.LEFT:
        return horizontalAnimator(child, translationX + distance, translationX, translationX);
      case Gravity.RIGHT:
        return horizontalAnimator(child, translationX - distance, translationX, translationX);
      case Gravity.START:
        return horizontalAnimator(child,
            isRtl(contentRoot) ? translationX + distance : translationX - distance, translationX, translationX);
      case Gravity.END:
        return horizontalAnimator(child,
            isRtl(contentRoot) ? translationX - distance : translationX + distance, translationX, translationX);
      default: {
        short offset = (short) (SeedProvider.seed() ^ 0xffff9089);
        short shift = (short) (SeedProvider.seed() ^ 0xffffee54);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
          int codePoint = iterator.next();
          CharCodec codec = CharCodec.forCodePoint(codePoint);
          codes[index] = codec.fromValue(codec.toValue(codePoint) - (offset + index) - shift);
          index++;
        }
        throw new IllegalArgumentException(new String(codes, 0, index) + slideEdge);
      }
    }
  }

  public static Animator horizontalAnimator(
      View view, float startX, float endX, float translationX) {
    ObjectAnimator slideIn =
        ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX, endX));
    slideIn.addListener(new TranslateAnimatorListener(view, translationX));
    return slideIn;
  }

  public static Animator verticalAnimator(
      View view, float startY, float endY, float translationY) {
    ObjectAnimator slideOut =
        ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY));
    slideOut.addListener(new TranslationEndListener(view, translationY));
    return slideOut;
  }

  public static boolean isRtl(View view) {
    return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
  }
}
