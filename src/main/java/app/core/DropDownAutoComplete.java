/*
 * A text field with autocomplete that keeps a second, modal ListPopupWindow in step with the base
 * view's adapter, item-selected listener and background, and shows or hides that popup instead of
 * the built-in dropdown while touch exploration is on. A DateInputView found among its ancestors
 * supplies the hint text, receives input-type change notices, and lends its hint view's width to
 * measurement. Items come from a string-array resource or array wrapped in a HighlightAdapter,
 * which is asked to refresh its colors whenever the tint or tint list changes.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * An {@link AppCompatAutoCompleteTextView} that shows its items in a {@link ListPopupWindow}
 * while touch exploration is enabled.
 */
public class DropDownAutoComplete extends AppCompatAutoCompleteTextView {
  /**
   * Caps how many adapter items measureContentWidth inflates and measures in one pass.
   */
  public static final int MAX_VISIBLE_ITEMS = 15;

  public final ListPopupWindow popup;
  public final float verticalOffset;
  public final int itemLayoutId;
  public int tint;
  public ColorStateList tintList;
  public final AccessibilityManager accessibilityManager;

  /**
   * Scratch rect reused for the popup background padding during measurement, so onMeasure does not
   * allocate.
   */
  public final Rect tempRect = new Rect();

  /**
   * Gives outside code a way to run the private setTextFromSelection on a given view.
   */
  public static void selectItem(DropDownAutoComplete view, Object item) {
    view.setTextFromSelection(item);
  }

  public static int tintOf(DropDownAutoComplete view) {
    return view.tint;
  }

  public static ColorStateList tintListOf(DropDownAutoComplete view) {
    return view.tintList;
  }

  public static ListPopupWindow popupOf(DropDownAutoComplete view) {
    return view.popup;
  }

  public DropDownAutoComplete(Context context) {
    this(context, null);
  }

  public DropDownAutoComplete(Context context, AttributeSet attrs) {
    this(context, attrs, StyleAttrs.DEFAULT_STYLE_ATTR);
  }

  public DropDownAutoComplete(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    // The base view is built with a context themed from the attributes, and getContext() then
    // returns it, so the popup and the styled attributes below use that same theme.
    super(ThemeUtils2.createThemeContext(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
    Context popupContext = getContext();
    TypedArray a =
        ThemedArrayFactory.obtainStyledAttributes(
            popupContext, attrs, ButtonStyleable.AUTO_COMPLETE_ATTRS, defStyleAttr, LegacyDefaults.DEFAULT_STYLE);
    // Input type is read only when set explicitly; an explicit TYPE_NULL removes the key listener
    // so typing cannot change the text.
    if (a.hasValue(ButtonStyleable.INPUT_TYPE)
        && a.getInt(ButtonStyleable.INPUT_TYPE, EditorInfo.TYPE_NULL) == EditorInfo.TYPE_NULL) {
      setKeyListener(null);
    }

    itemLayoutId = a.getResourceId(ButtonStyleable.ITEM_LAYOUT, ResourceIds16.NO_ID);
    verticalOffset = a.getDimensionPixelOffset(ButtonStyleable.VERTICAL_OFFSET,
        EditorContract2.DEFAULT_OFFSET);
    tint = a.getColor(ButtonStyleable.TINT, Color.TRANSPARENT);
    tintList = TintResolver.resolve(popupContext, a, ButtonStyleable.TINT_LIST);
    // Kept for the touch exploration checks; isTouchExplorationActive tolerates a null result
    // here.
    accessibilityManager =
        (AccessibilityManager) popupContext.getSystemService(
            Utils2.decodeMasked("", (short) (ServiceKeySource.getKey() ^ 0x3197)));

    popup = new ListPopupWindow(popupContext);
    popup.setModal(true);
    popup.setAnchorView(this);
    popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
    // The popup's adapter is refreshed again by the setAdapter override each time a new adapter is
    // set.
    popup.setAdapter(getAdapter());
    popup.setOnItemClickListener(
        new SpinnerItemClickListener(this));

    // Runs only after the popup exists, because setItems goes through setAdapter, which pushes the
    // adapter into the popup.
    if (a.hasValue(ButtonStyleable.POPUP_ITEMS)) {
      setItemsFromResource(a.getResourceId(ButtonStyleable.POPUP_ITEMS, 0));
    }
    a.recycle();
  }

  @Override
  public void showDropDown() {
    // With touch exploration on, the separate modal popup is shown in place of the built-in
    // dropdown; dismissDropDown makes the same choice so shown and dismissed popups match.
    if (isTouchExplorationActive()) {
      popup.show();
    } else {
      super.showDropDown();
    }
  }

  @Override
  public void dismissDropDown() {
    if (isTouchExplorationActive()) {
      popup.dismiss();
    } else {
      super.dismissDropDown();
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    // While touch exploration is on, the superclass never sees window focus changes at all.
    if (isTouchExplorationActive()) {
      return;
    }
    super.onWindowFocusChanged(hasWindowFocus);
  }

  private boolean isTouchExplorationActive() {
    return accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled();
  }

  @Override
  public <T extends ListAdapter & Filterable>
  void setAdapter(T adapter) {
    super.setAdapter(adapter);
    popup.setAdapter(getAdapter());
  }

  @Override
  public void setRawInputType(int type) {
    super.setRawInputType(type);
    notifyInputTypeChanged();
  }

  @Override
  public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
    super.setOnItemSelectedListener(listener);
    // The listener read back from the base view is copied to the popup so both report selections
    // to the same object.
    popup.setOnItemSelectedListener(getOnItemSelectedListener());
  }

  /**
   * Sets the items of this view from a string array resource, using the default adapter.
   */
  public void setItemsFromResource(int arrayRes) {
    setItems(getResources().getStringArray(arrayRes));
  }

  public void setItems(String[] items) {
    setAdapter(
        new HighlightAdapter<>(
            this,
            getContext(), itemLayoutId, items));
  }

  public void setTint(int tint) {
    // The adapter's colors are refreshed only when it is a HighlightAdapter; any other adapter
    // keeps its own colors.
    this.tint = tint;
    if (getAdapter() instanceof HighlightAdapter) {
      ((HighlightAdapter) getAdapter()).refreshColors();
    }
  }

  public int getTint() {
    return tint;
  }

  public void setTintList(ColorStateList tintList) {
    this.tintList = tintList;
    if (getAdapter() instanceof HighlightAdapter) {
      ((HighlightAdapter) getAdapter()).refreshColors();
    }
  }

  public ColorStateList getTintList() {
    return tintList;
  }

  @Override
  public void setDropDownBackgroundDrawable(Drawable background) {
    super.setDropDownBackgroundDrawable(background);
    // popup is assigned only after the super constructor returns, so a call arriving during super
    // construction sees null and only the base view gets the background.
    if (popup != null) {
      popup.setBackgroundDrawable(background);
    }
  }

  public float getVerticalOffset() {
    return verticalOffset;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    DateInputView hintAdapter = findHintHost();
    if (hintAdapter != null
        && hintAdapter.hasHint()
        && super.getHint() == null
        && VendorChecks.isVendorOne()) {
      // Keeps the own hint non-null while the host provides the hint text.
      setHint("");
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Dismisses the modal popup so it does not stay on screen after the view leaves its window.
    popup.dismiss();
  }

  @Override
  public CharSequence getHint() {
    // A hint from the nearest DateInputView ancestor takes precedence; otherwise the view's own
    // hint is returned.
    DateInputView hintAdapter = findHintHost();
    if (hintAdapter != null && hintAdapter.hasHint()) {
      return hintAdapter.getHintText();
    }

    return super.getHint();
  }

  // With a bounded width, widens the view to fit the widest item, up to the given size.
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int modeW = MeasureSpec.getMode(widthMeasureSpec);

    if (modeW == MeasureSpec.AT_MOST) {
      // Only AT_MOST widens the view: measured 100, content 180 and a limit of 150 give
      // min(max(100,180),150) = 150; EXACTLY and UNSPECIFIED keep the superclass width.
      int width = Math.min(Math.max(getMeasuredWidth(), measureContentWidth()), MeasureSpec.getSize(widthMeasureSpec));
      setMeasuredDimension(width, getMeasuredHeight());
    }
  }

  private int measureContentWidth() {
    final ListAdapter adapter = getAdapter();
    final DateInputView hintAdapter = findHintHost();
    int width = 0;

    // Returns 0 without an adapter or a DateInputView ancestor, which leaves onMeasure's width
    // unchanged.
    if (adapter == null || hintAdapter == null) {
      return width;
    }

    int widthMode = MeasureSpec.UNSPECIFIED;
    int heightMode = MeasureSpec.UNSPECIFIED;
    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), widthMode);
    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), heightMode);
    View itemView = null;
    int itemType = 0;
    // Make sure the number of items we'll measure is capped. If it's a huge data set
    // with wildly varying sizes, oh well.
    int start = Math.max(0, popup.getSelectedItemPosition());
    final int end = Math.min(adapter.getCount(), start + MAX_VISIBLE_ITEMS);
    final int count = end - start;
    // Shifts the window back so up to MAX_VISIBLE_ITEMS items are measured: with selection 20 and
    // 30 items, end = min(30,35) = 30, count = 10, start = max(0, 20-5) = 15, giving items 15 to
    // 29; with no selection (-1) start is 0.
    start = Math.max(0, start - (MAX_VISIBLE_ITEMS - count));
    for (int i = start; i < end; i++) {
      final int positionType = adapter.getItemViewType(i);
      // A view is reused only for the same view type; a new type resets itemView to null so the
      // adapter inflates a new one.
      if (positionType != itemType) {
        itemType = positionType;
        itemView = null;
      }
      // The DateInputView ancestor is passed as the parent for the adapter's item views.
      itemView = adapter.getView(i, itemView, hintAdapter);
      if (itemView.getLayoutParams() == null) {
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
      itemView.measure(widthMeasureSpec, heightMeasureSpec);
      width = Math.max(width, itemView.getMeasuredWidth());
    }

    // Add background padding to measured width
    Drawable popupBackground = popup.getBackground();
    if (popupBackground != null) {
      popupBackground.getPadding(tempRect);
      width += tempRect.left + tempRect.right;
    }

    // The host's hint view width is added on top of the widest item plus background padding.
    width += hintAdapter.getHintView().getMeasuredWidth();
    return width;
  }

  private void notifyInputTypeChanged() {
    DateInputView hintAdapter = findHintHost();
    if (hintAdapter != null) {
      hintAdapter.notifyChanged();
    }
  }

  /**
   * Walks up the parent chain and returns the nearest DateInputView ancestor, or null if none
   * exists.
   */
  private DateInputView findHintHost() {
    ViewParent parent = getParent();

    while (parent != null) {
      if (parent instanceof DateInputView) {
        return (DateInputView) parent;
      }
      parent = parent.getParent();
    }

    return null;
  }

  @SuppressWarnings("unchecked")
  private <T extends ListAdapter & Filterable> void setTextFromSelection(Object item) {
    // From API 17 the text is set without filtering; older versions detach the adapter around
    // setText so no filter runs, then restore it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      setText(convertSelectionToString(item), false);
    } else {
      T currentAdapter = (T) getAdapter();
      setAdapter(null);
      setText(convertSelectionToString(item));
      setAdapter(currentAdapter);
    }
  }
}
