package app.core;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.view.ViewCompat;

/**
 * An {@link AppCompatImageButton} that can automatically toggle between checkable states, but also
 * allows you to disable state toggling or ignore press states independently. By default, state
 * toggling based on checked and pressed states is enabled.
 */
public class CheckableImageButton extends AppCompatImageButton implements Checkable {

  public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

  public boolean checkable = true;
  public boolean pressable = true;
  public boolean checked;

  public CheckableImageButton(@NonNull Context context) {
    this(context, null);
  }

  public CheckableImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, R.attr.imageButtonStyle);
  }

  public CheckableImageButton(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ViewCompat.setAccessibilityDelegate(this, new CheckableAccessibilityDelegate(this));
  }

  @Override
  public void setChecked(boolean checked) {
    if (checkable && this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();
      sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  @Override
  public void setPressed(boolean pressed) {
    if (pressable) {
      super.setPressed(pressed);
    }
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    if (checked) {
      return mergeDrawableStates(
          super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length), CHECKED_STATE_SET);
    }
    return super.onCreateDrawableState(extraSpace);
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    BooleanSavedState saved = new BooleanSavedState(superState);
    saved.enabled = checked;
    return saved;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof BooleanSavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    BooleanSavedState saved = (BooleanSavedState) state;
    super.onRestoreInstanceState(saved.getSuperState());
    setChecked(saved.enabled);
  }

  /**
   * Sets whether this View should automatically switch between checkable states in response to
   * being pressed.
   *
   * @param checkable true if this View should automatically check/uncheck itself, false if you will
   *     manage this View's current checked state manually.
   */
  public void setCheckable(boolean checkable) {
    if (this.checkable != checkable) {
      this.checkable = checkable;
      sendAccessibilityEvent(0);
    }
  }

  /** Return whether this View automatically switches between checkable states. */
  public boolean isCheckable() {
    return checkable;
  }

  /**
   * Sets whether this View should automatically toggle the pressed state when pressed / unpressed.
   *
   * @param pressable true if this View should automatically toggle the pressed states, false if you
   *     will manage this View's current pressed state manually. Note that this does not guarantee
   *     that the View's pressed state is always 'false', only that you can manually fire the
   *     actions to change the pressed states.
   */
  public void setPressable(boolean pressable) {
    this.pressable = pressable;
  }

  /** Return whether this View automatically toggles the pressed state when pressed / unpressed. */
  public boolean isPressable() {
    return pressable;
  }
}
