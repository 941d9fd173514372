package app.core;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;

/**
 * End part of a {@link DateInputView}: the suffix text and the end icon, whose behaviour comes
 * from the {@link AccessibilityHelper} of the current icon mode.
 */
public class EditorHost extends LinearLayout {

  public final DateInputView event;
  public final CheckableIconButton endIconView;
  public final TextView suffixView;
  public final StyleCache styles;
  public final TextWatcher watcher = new TextWatcherAdapter(this);
  public int endIconMode = 0;
  public CharSequence suffix;
  public EditText editText;

  public EditorHost(DateInputView layout, AttributeSet attrs) {
    super(layout.getContext());
    this.event = layout;
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);

    suffixView = new TextView(getContext());
    suffixView.setVisibility(GONE);
    addView(suffixView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    endIconView = new CheckableIconButton(getContext());
    endIconView.setVisibility(GONE);
    addView(endIconView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, com.zebra.ams.device.R.styleable.StyleCache);
    styles = new StyleCache(this, a);
    a.recycle();

    layout.addListener(new TextInputBinder(this));
  }

  public static EditText editTextOf(EditorHost host) {
    return host.editText;
  }

  public static void setEditTextOf(EditorHost host, EditText editText) {
    host.editText = editText;
  }

  public static TextWatcher watcherOf(EditorHost host) {
    return host.watcher;
  }

  /** Gives the field and the end icon the focus listeners of the delegate, where it has them. */
  public static void attachHost(EditorHost host, AccessibilityHelper delegate) {
    if (host.editText == null) {
      return;
    }
    if (delegate.getFocusListener() != null) {
      host.editText.setOnFocusChangeListener(delegate.getFocusListener());
    }
    if (delegate.getEditFocusListener() != null) {
      host.endIconView.setOnFocusChangeListener(delegate.getEditFocusListener());
    }
  }

  public AccessibilityHelper getPresenter() {
    return styles.get(endIconMode);
  }

  public AccessibilityHelper getListener() {
    return getPresenter();
  }

  public CheckableIconButton getCheckableHelper() {
    return endIconView;
  }

  public void setEndIconMode(int mode) {
    if (endIconMode == mode) {
      return;
    }
    AccessibilityHelper previous = getPresenter();
    previous.onDetach();
    endIconMode = mode;
    AccessibilityHelper delegate = getPresenter();
    int icon = delegate.getSelectionMode();
    endIconView.setImageDrawable(icon != 0 ? getContext().getDrawable(icon) : null);
    int description = delegate.getInputType();
    endIconView.setContentDescription(description != 0 ? getResources().getText(description) : null);
    endIconView.setCheckable(delegate.isClickEnabled());
    delegate.onRefresh();
    endIconView.setOnClickListener(delegate.getClickListener());
    endIconView.setClickable(delegate.getClickListener() != null);
    setEndIconVisible(mode != 0);
    if (editText != null) {
      delegate.bindEditText(editText);
      attachHost(this, delegate);
    }
  }

  public void setEndIconVisible(boolean visible) {
    endIconView.setVisibility(visible ? VISIBLE : GONE);
  }

  public boolean isIconVisible() {
    return endIconView.getVisibility() == VISIBLE;
  }

  public void setElementFactory(View.OnLongClickListener listener) {
    endIconView.setOnLongClickListener(listener);
    endIconView.setLongClickable(listener != null);
  }

  public CharSequence getSuffix() {
    return suffix;
  }

  public void setSuffix(CharSequence text) {
    suffix = TextUtils.isEmpty(text) ? null : text;
    suffixView.setText(text);
    boolean visible = suffix != null;
    suffixView.setVisibility(visible ? VISIBLE : GONE);
    getPresenter().onEnabledChanged(visible);
  }

  /** Turns the end icon's accessibility on or off and refreshes its drawable state. */
  public void setAccessibilityEnabled(boolean enabled) {
    endIconView.setImportantForAccessibility(enabled ? IMPORTANT_FOR_ACCESSIBILITY_AUTO : IMPORTANT_FOR_ACCESSIBILITY_NO);
    endIconView.refreshDrawableState();
    ColorStateList tint = endIconView.getImageTintList();
    if (tint != null) {
      endIconView.setImageTintList(tint);
    }
  }

  /** Runs the end icon's click once more (a checked icon restored from saved state). */
  public void dispatch() {
    endIconView.performClick();
    endIconView.jumpDrawablesToCurrentState();
  }
}
