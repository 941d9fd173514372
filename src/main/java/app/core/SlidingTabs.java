package app.core;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

/**
 * A horizontal strip of tabs with an indicator under the selected one. Fixed tabs share the width of the strip;
 * scrollable ones keep their own width and the strip scrolls to the selected tab. The indicator slides between
 * tabs as they are selected, and follows a pager as its pages scroll.
 */
public class SlidingTabs extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_AUTO = 2;
    /** Fixed tabs fill the width of the strip, or are centred in it. */
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int INDICATOR_GRAVITY_BOTTOM = 0;
    public static final int ANIMATION_DURATION = 300;
    public static final int DEFAULT_INDICATOR_HEIGHT_DP = 2;

    public final ArrayList<SlidingTab> tabs = new ArrayList<>();
    public final ArrayList<TabSelectionListener> selectedListeners = new ArrayList<>();
    public SlidingTab selectedTab;
    public Drawable indicatorDrawable;
    public final TabIndicatorView slidingTabIndicator;
    /** The tab that the indicator is at. */
    public int selectedIndex = -1;
    /** How fixed tabs take the width: {@link #GRAVITY_FILL} or {@link #GRAVITY_CENTER}. */
    public int mode = GRAVITY_FILL;
    /** {@link #MODE_SCROLLABLE}, {@link #MODE_FIXED} or {@link #MODE_AUTO}. */
    public int scrollMode = MODE_FIXED;
    public int indicatorGravity = INDICATOR_GRAVITY_BOTTOM;
    /** The scroll state of the pager that the strip follows. */
    public int scrollState;
    public boolean indicatorFullWidth = true;
    public ViewBoundsHelper boundsHelper = new ViewBoundsHelper();
    public ValueAnimator scrollAnimator;

    public SlidingTabs(Context context) {
        this(context, null);
    }

    public SlidingTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        GradientDrawable indicator = new GradientDrawable();
        indicator.setColor(accentColor(context));
        indicatorDrawable = indicator;
        slidingTabIndicator = new TabIndicatorView(this, context);
        super.addView(slidingTabIndicator, 0,
                new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingTabIndicator.setIndicatorHeight(ViewUtils.dpToPx(context, DEFAULT_INDICATOR_HEIGHT_DP));
        setScrollable(false);
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.BLACK;
    }

    public static int getMode(SlidingTabs tabs) {
        return tabs.scrollState;
    }

    public static ViewBoundsHelper boundsHelper(SlidingTabs tabs) {
        return tabs.boundsHelper;
    }

    public static TimeInterpolator animationInterpolator(SlidingTabs tabs) {
        return IntInterpolator.STANDARD;
    }

    public Drawable getIndicatorDrawable() {
        return indicatorDrawable;
    }

    public boolean isIndicatorFullWidth() {
        return indicatorFullWidth;
    }

    public void addTabSelectionListener(TabSelectionListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeTabSelectionListener(TabSelectionListener listener) {
        selectedListeners.remove(listener);
    }

    /** A new tab of this strip; it shows once added. */
    public SlidingTab newTab() {
        SlidingTab tab = new SlidingTab();
        tab.parent = this;
        TabItemView view = new TabItemView(this, getContext());
        tab.view = view;
        view.setTab(tab);
        return tab;
    }

    public void addTab(SlidingTab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(SlidingTab tab, int position, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException();
        }
        tab.position = position;
        tabs.add(position, tab);
        for (int i = position + 1; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        updateTabViewLayoutParams(params);
        slidingTabIndicator.addView(tab.view, position, params);
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        slidingTabIndicator.removeAllViews();
        for (SlidingTab tab : tabs) {
            tab.parent = null;
            tab.view = null;
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public SlidingTab getTabAt(int index) {
        return index < 0 || index >= getTabCount() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.getPosition() : -1;
    }

    public int getSelectedIndex() {
        return getSelectedTabPosition();
    }

    public void selectTab(SlidingTab tab) {
        selectTab(tab, true);
    }

    public void selectTab(SlidingTab tab, boolean updateIndicator) {
        SlidingTab currentTab = selectedTab;
        if (currentTab == tab) {
            if (currentTab != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(tab);
                }
                animateToTab(tab.getPosition());
            }
            return;
        }
        int newPosition = tab != null ? tab.getPosition() : -1;
        if (updateIndicator) {
            if ((currentTab == null || currentTab.getPosition() == -1) && newPosition != -1) {
                setScrollPosition(newPosition, 0f, true);
            } else {
                animateToTab(newPosition);
            }
            if (newPosition != -1) {
                setSelectedTabView(newPosition);
            }
        }
        selectedTab = tab;
        if (currentTab != null && currentTab.parent != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(currentTab);
            }
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    /** Puts the indicator and the scroll of the strip at {@code positionOffset} past tab {@code position}. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        int roundedPosition = Math.round(position + positionOffset);
        if (roundedPosition < 0 || roundedPosition >= slidingTabIndicator.getChildCount()) {
            return;
        }
        slidingTabIndicator.onPageScrolled(position, positionOffset);
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        scrollTo(position < 0 ? 0 : calculateScrollXForTab(position, positionOffset), 0);
        if (updateSelectedText) {
            setSelectedTabView(roundedPosition);
        }
    }

    private void animateToTab(int newPosition) {
        if (newPosition == -1) {
            return;
        }
        if (getWindowToken() == null || !ViewCompat.isLaidOut(this) || slidingTabIndicator.hasUnmeasuredChild()) {
            // Not laid out yet: jump.
            setScrollPosition(newPosition, 0f, true);
            return;
        }
        int startScrollX = getScrollX();
        int targetScrollX = calculateScrollXForTab(newPosition, 0);
        if (startScrollX != targetScrollX) {
            if (scrollAnimator == null) {
                scrollAnimator = new ValueAnimator();
                scrollAnimator.setInterpolator(animationInterpolator(this));
                scrollAnimator.setDuration(ANIMATION_DURATION);
                scrollAnimator.addUpdateListener(new ScrollAnimationListener(this));
            }
            scrollAnimator.setIntValues(startScrollX, targetScrollX);
            scrollAnimator.start();
        }
        slidingTabIndicator.animateToTab(newPosition, ANIMATION_DURATION);
    }

    /** The scroll that centres tab {@code position}, moved on by {@code positionOffset} toward the next tab. */
    private int calculateScrollXForTab(int position, float positionOffset) {
        if (scrollMode != MODE_SCROLLABLE && scrollMode != MODE_AUTO) {
            return 0;
        }
        View selectedChild = slidingTabIndicator.getChildAt(position);
        if (selectedChild == null) {
            return 0;
        }
        View nextChild = position + 1 < slidingTabIndicator.getChildCount()
                ? slidingTabIndicator.getChildAt(position + 1)
                : null;
        int selectedWidth = selectedChild.getWidth();
        int nextWidth = nextChild != null ? nextChild.getWidth() : 0;
        int scrollBase = selectedChild.getLeft() + (selectedWidth / 2) - (getWidth() / 2);
        int scrollOffset = (int) ((selectedWidth + nextWidth) * 0.5f * positionOffset);
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR
                ? scrollBase + scrollOffset
                : scrollBase - scrollOffset;
    }

    private void setSelectedTabView(int position) {
        int tabCount = slidingTabIndicator.getChildCount();
        if (position < tabCount) {
            for (int i = 0; i < tabCount; i++) {
                View child = slidingTabIndicator.getChildAt(i);
                child.setSelected(i == position);
                child.setActivated(i == position);
            }
        }
    }

    /** Lays the tabs out again for the current mode and gravity. */
    public void setScrollable(boolean requestLayout) {
        setFillViewport(scrollMode != MODE_SCROLLABLE);
        for (int i = 0; i < slidingTabIndicator.getChildCount(); i++) {
            View child = slidingTabIndicator.getChildAt(i);
            updateTabViewLayoutParams((LinearLayout.LayoutParams) child.getLayoutParams());
            if (requestLayout) {
                child.requestLayout();
            }
        }
    }

    private void updateTabViewLayoutParams(LinearLayout.LayoutParams params) {
        if (scrollMode == MODE_FIXED && mode == GRAVITY_FILL) {
            params.width = 0;
            params.weight = 1;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.weight = 0;
        }
    }

    /** Shows the tabs' texts again and puts the indicator back at the selected tab. */
    public void refresh() {
        for (SlidingTab tab : tabs) {
            if (tab.view != null) {
                tab.view.update();
            }
        }
        setScrollable(true);
        TabIndicatorView.dispatchMoveToSelected(slidingTabIndicator);
    }
}
