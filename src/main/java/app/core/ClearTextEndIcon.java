/*
 * Drives a text field's clear-text end icon. A click empties the field. Focus, text and enabled
 * changes call updateIconAnimation. That method plays a combined scale (0.8 to 1) and fade-in set
 * when the field has focus and text, and a fade-out otherwise. The animators are created only in
 * onRefresh. updateIconAnimation uses them without null checks, so onRefresh must run before any
 * focus, text, enabled or detach event reaches it. attachTo records the field and sets the icon's
 * visibility directly, without animation.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Editable;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClearTextEndIcon extends AccessibilityHelper {
  public static final int DEFAULT_SCALE_DURATION = 150;
  public static final int DEFAULT_ALPHA_DURATION = 100;
  public static final float START_SCALE = 0.8F;
  public final TimeInterpolator scaleInterpolator;
  public final TimeInterpolator alphaInterpolator;
  /**
   * scaleDuration and alphaDuration read the same theme attribute, so they differ only when it is
   * unset and the defaults of 150 and 100 apply.
   */
  public final int scaleDuration;
  public final int alphaDuration;
@Nullable public EditText editText;
  @Nullable public AnimatorSet animatorSet;
  @Nullable public ValueAnimator fadeOutAnimator;
  public final OnClickListener clearClickListener;
  public final OnFocusChangeListener focusChangeListener;

  public ClearTextEndIcon(@NonNull EditorHost textInputLayout) {
    super(textInputLayout);
    this.clearClickListener =
      (view) -> {
        // Clicks before attachTo has stored a field do nothing.
        if (this.editText == null) {
          return;
        }

        Editable text = this.editText.getText();
        if (text != null) {
          text.clear();
        }

        this.disableAccessibility();
      };
    this.focusChangeListener =
      (view, hasFocus) -> {
        this.updateIconAnimation(hasTextAndFocus());
      };
    Context context = textInputLayout.getContext();
    // Falls back to DEFAULT_SCALE_DURATION when the theme does not supply the attribute.
    this.scaleDuration =
      SliderInterpolators.resolveIntAttr(
        context, ResourceIds20.durationAttr, DEFAULT_SCALE_DURATION);
    this.alphaDuration =
      SliderInterpolators.resolveIntAttr(
        context, ResourceIds20.durationAttr, DEFAULT_ALPHA_DURATION);
    this.alphaInterpolator =
      SliderInterpolators.resolveInterpolator(
        context, ResourceIds20.alphaEasingAttr, IntInterpolator.alphaInterpolator);
    this.scaleInterpolator =
      SliderInterpolators.resolveInterpolator(
        context, ResourceIds20.scaleEasingAttr, IntInterpolator.scaleInterpolator);
  }

  @Override
  public void onRefresh() {
    this.setUpAnimators();
  }

  @Override
  public void onDetach() {
    if (this.editText != null) {
      // Posting defers the show call until the field's message queue runs it, rather than running
      // it during detach.
      this.editText.post(() -> this.updateIconAnimation(true));
    }
  }

  @Override
  public int getSelectionMode() {
    return ResourceIds.clearTextSelectionMode;
  }

  @Override
  public int getInputType() {
    return StateStringIds.clearTextInputType;
  }

  @Override
  public void onEnabledChanged(boolean enabled) {
    if (this.view.getSuffix() == null) {
      return;
    }

    this.updateIconAnimation(enabled);
  }

  @Override
  public OnClickListener getClickListener() {
    return this.clearClickListener;
  }

  @Override
  public void attachTo(@NonNull EditText editText) {
    this.editText = editText;
    // Sets visibility directly rather than animating, because nothing has animated yet for this
    // field.
    this.owner.setIconVisible(this.hasTextAndFocus());
  }

  @Override
  public void onAfterTextChanged(@NonNull Editable editable) {
    if (this.view.getSuffix() != null) {
      return;
    }

    this.updateIconAnimation(this.hasTextAndFocus());
  }

  @Nullable
  @Override
  public OnFocusChangeListener getFocusListener() {
    return this.focusChangeListener;
  }

  @Nullable
  @Override
  public OnFocusChangeListener getEditFocusListener() {
    // Returns the same listener as getFocusListener, so focus changes from either source feed the
    // same visibility check.
    return this.focusChangeListener;
  }

  private void updateIconAnimation(boolean isVisible) {
    // True when the icon's current visibility already matches the target; the started animator is
    // then ended at once, jumping to its final values instead of animating.
    boolean wasVisible = this.view.isIconVisible() == isVisible;
    // A show request while the show set is already running is ignored, so repeated focus events do
    // not restart it.
    if (isVisible && !this.animatorSet.isRunning()) {
      this.fadeOutAnimator.cancel();
      this.animatorSet.start();
      if (wasVisible) {
        this.animatorSet.end();
      }
    }
    else if (!isVisible) {
      // Cancels the show set before fading out so the two alpha animators do not both drive the
      // icon.
      this.animatorSet.cancel();
      this.fadeOutAnimator.start();
      if (wasVisible) {
        this.fadeOutAnimator.end();
      }
    }
  }

  private void setUpAnimators() {
    ValueAnimator alphaAnimator = this.createAlphaAnimator(0.0F, 1.0F);
    ValueAnimator scaleAnimator = this.createScaleAnimator();
    this.animatorSet = new AnimatorSet();
    // Scale and alpha run together; both write to helper on every frame.
    this.animatorSet.playTogether(scaleAnimator, alphaAnimator);
    this.animatorSet.addListener(new AnimatorStartListener(this));
    this.fadeOutAnimator = this.createAlphaAnimator(1.0F, 0.0F);
    this.fadeOutAnimator.addListener(new AnimationEndListener2(this));
  }

  /**
   * Called with (0, 1) for the fade-in and (1, 0) for the fade-out.
   */
  private ValueAnimator createAlphaAnimator(float... alphaValues) {
    ValueAnimator alphaAnimator = ValueAnimator.ofFloat(alphaValues);
    alphaAnimator.setInterpolator(this.alphaInterpolator);
  alphaAnimator.setDuration((long) this.alphaDuration);
    alphaAnimator.addUpdateListener(
      animation -> {
        float alpha = (float) animation.getAnimatedValue();
        this.helper.setAlpha(alpha);
      });
    return alphaAnimator;
  }

  private ValueAnimator createScaleAnimator() {
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(START_SCALE, 1.0F);
    scaleAnimator.setInterpolator(this.scaleInterpolator);
  scaleAnimator.setDuration((long) this.scaleDuration);
    scaleAnimator.addUpdateListener(
      animation -> {
        float scale = (float) animation.getAnimatedValue();
        this.helper.setScaleX(scale);
        this.helper.setScaleY(scale);
      });
    return scaleAnimator;
  }

  private boolean hasTextAndFocus() {
    // True only when a field is attached, either the field or helper has focus, and the text is
    // non-empty.
    return this.editText != null
      && (this.editText.hasFocus() || this.helper.hasFocus())
      && this.editText.getText().length() > 0;
  }
}
