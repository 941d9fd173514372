package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

/** Image button that can be checked (the end icon of a {@link DateInputView}). */
public class CheckableIconButton extends AppCompatImageButton implements Checkable {

  private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

  public boolean checked;
  public boolean checkable = true;

  public CheckableIconButton(Context context) {
    this(context, null);
  }

  public CheckableIconButton(Context context, AttributeSet attrs) {
    this(context, attrs, androidx.appcompat.R.attr.imageButtonStyle);
  }

  public CheckableIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setCheckable(boolean checkable) {
    this.checkable = checkable;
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
  public int[] onCreateDrawableState(int extraSpace) {
    if (checked) {
      return mergeDrawableStates(super.onCreateDrawableState(extraSpace + CHECKED_STATE.length), CHECKED_STATE);
    }
    return super.onCreateDrawableState(extraSpace);
  }
}
