package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashSet;

/**
 * Text input layout: holds one {@link EditText}, a floating hint label that moves above the
 * field when it has focus or text, an end icon ({@link EditorHost}) and an error text below.
 */
public class DateInputView extends LinearLayout {

  public static final int LABEL_ANIMATION_DURATION = 167;
  public static final float COLLAPSED_SCALE = 0.75f;

  public final FrameLayout inputFrame;
  public final TextView hintLabel;
  public final TextView errorView;
  public final EditorHost endLayout;
  public final HintAnimation animationTarget;
  public final LinkedHashSet<Listener> attachListeners = new LinkedHashSet<>();

  public EditText editText;
  public CharSequence hint;
  public boolean hintEnabled = true;
  public CharSequence placeholder;
  public ValueAnimator hintAnimator;

  public DateInputView(Context context) {
    this(context, null);
  }

  public DateInputView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DateInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(VERTICAL);
    setAddStatesFromChildren(true);

    inputFrame = new FrameLayout(context);
    inputFrame.setAddStatesFromChildren(true);
    super.addView(inputFrame, -1, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    hintLabel = new TextView(context);
    hintLabel.setPivotX(0f);
    hintLabel.setPivotY(0f);
    hintLabel.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    inputFrame.addView(hintLabel, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    animationTarget = new HintAnimation(this);

    errorView = new TextView(context);
    errorView.setVisibility(GONE);
    errorView.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
    super.addView(errorView, -1, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    TypedArray a = context.obtainStyledAttributes(attrs, com.zebra.ams.device.R.styleable.DateInputView, defStyleAttr, 0);
    hintEnabled = a.getBoolean(com.zebra.ams.device.R.styleable.DateInputView_hintEnabled, true);
    setHintLabel(a.getText(com.zebra.ams.device.R.styleable.DateInputView_android_hint));
    int mode = a.getInt(com.zebra.ams.device.R.styleable.DateInputView_endIconMode, 0);
    a.recycle();

    endLayout = new EditorHost(this, attrs);
    inputFrame.addView(endLayout, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    endLayout.setEndIconMode(mode);
  }

  /** The end layout that runs the pending end icon check (see {@link CallbackRunnable2}). */
  public static EditorHost getRunner(DateInputView view) {
    return view.endLayout;
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (child instanceof EditText) {
      FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(params);
      flp.gravity = Gravity.BOTTOM | (flp.gravity & ~Gravity.VERTICAL_GRAVITY_MASK);
      if (hintEnabled) {
        // Room above the field for the collapsed label.
        flp.topMargin = Math.round(((EditText) child).getTextSize() * COLLAPSED_SCALE * 1.25f);
      }
      inputFrame.addView(child, 0, flp);
      setEditText((EditText) child);
    } else {
      super.addView(child, index, params);
    }
  }

  public void addListener(Listener listener) {
    attachListeners.add(listener);
    if (editText != null) {
      listener.onEvent(this);
    }
  }

  private void setEditText(EditText edit) {
    if (editText != null) {
      throw new IllegalArgumentException("We already have an EditText, can only have one");
    }
    editText = edit;
    if (TextUtils.isEmpty(hint) && hintEnabled) {
      setHintLabel(edit.getHint());
    }
    edit.setHint(null);
    edit.addTextChangedListener(new TextWatcherBase() {
      @Override
      public void afterTextChanged(Editable s) {
        updateLabelState(true);
      }
    });
    for (Listener listener : attachListeners) {
      listener.onEvent(this);
    }
    updateLabelState(false);
  }

  @Override
  public void refreshDrawableState() {
    super.refreshDrawableState();
    updateLabelState(isLaidOut());
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (editText != null) {
      editText.setPaddingRelative(editText.getPaddingStart(), editText.getPaddingTop(),
          endLayout.getMeasuredWidth(), editText.getPaddingBottom());
    }
    animationTarget.setAnimatedValue(animationTarget.fraction);
  }

  /** Collapses the label when the field has focus or text, else lets it sit in the field. */
  public void updateLabelState(boolean animate) {
    if (editText == null) {
      return;
    }
    boolean collapse = editText.hasFocus() || !TextUtils.isEmpty(editText.getText()) || !hintEnabled;
    editText.setHint(collapse || !hasHint() ? placeholder : null);
    float target = collapse ? 1f : 0f;
    if (hintAnimator != null && hintAnimator.isRunning()) {
      hintAnimator.cancel();
    }
    if (!animate || animationTarget.fraction == target) {
      animationTarget.setAnimatedValue(target);
      return;
    }
    hintAnimator = ValueAnimator.ofFloat(animationTarget.fraction, target);
    hintAnimator.setDuration(LABEL_ANIMATION_DURATION);
    hintAnimator.addUpdateListener(new AnimatorUpdater(this));
    hintAnimator.start();
  }

  public EditText getEditText() {
    return editText;
  }

  /** Sets the live region of the error text (see {@link View#setAccessibilityLiveRegion}). */
  public void setMode(int liveRegion) {
    errorView.setAccessibilityLiveRegion(liveRegion);
  }

  /** Sets the placeholder text that the field shows while the label sits above it. */
  public void setHint(String text) {
    placeholder = text;
    updateLabelState(false);
  }

  public void setHintText(String text) {
    setHint(text);
  }

  private void setHintLabel(CharSequence text) {
    hint = text;
    hintLabel.setText(text);
    hintLabel.setVisibility(hintEnabled && !TextUtils.isEmpty(text) ? VISIBLE : GONE);
  }

  /** Whether this layout shows the hint of its field (as the floating label). */
  public boolean hasHint() {
    return hintEnabled && !TextUtils.isEmpty(hint);
  }

  public CharSequence getHintText() {
    return hintEnabled ? hint : null;
  }

  /** The end icon view, the part of the field's width that the text does not use. */
  public View getHintView() {
    return endLayout.getCheckableHelper();
  }

  /** The field's input type changed: the end icon delegate binds the field again. */
  public void notifyChanged() {
    if (editText != null) {
      endLayout.getPresenter().bindEditText(editText);
      EditorHost.attachHost(endLayout, endLayout.getPresenter());
    }
    requestLayout();
  }

  /** The error text, null when the field has no error. */
  public CharSequence getText() {
    return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
  }

  public void setText(String error) {
    errorView.setText(error);
    errorView.setVisibility(TextUtils.isEmpty(error) ? GONE : VISIBLE);
    if (editText != null) {
      editText.setError(null);
    }
  }

  public void setIconVisible(boolean visible) {
    endLayout.setEndIconVisible(visible);
  }

  /** Moves the floating label: 0 sits in the field at full size, 1 sits above it, smaller. */
  public static class HintAnimation {
    public final DateInputView layout;
    public float fraction;

    public HintAnimation(DateInputView layout) {
      this.layout = layout;
    }

    public void setAnimatedValue(float value) {
      fraction = value;
      TextView label = layout.hintLabel;
      EditText edit = layout.editText;
      float scale = 1f + (COLLAPSED_SCALE - 1f) * value;
      label.setScaleX(scale);
      label.setScaleY(scale);
      if (edit != null) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, edit.getTextSize());
        float expandedY = edit.getTop() + (edit.getHeight() - label.getHeight()) / 2f;
        float collapsedY = 0f;
        label.setTranslationX(edit.getLeft() + edit.getPaddingLeft() * (1f - value));
        label.setTranslationY(expandedY + (collapsedY - expandedY) * value);
      }
    }
  }
}
