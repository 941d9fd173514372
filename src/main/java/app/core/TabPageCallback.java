package app.core;

import androidx.viewpager2.widget.ViewPager2;

/** Keeps the tab strip in step with a pager: moves the indicator as pages scroll and selects the page's tab. */
public final class TabPageCallback extends ViewPager2.OnPageChangeCallback {
    public final SlidingTabs tabLayout;
    public int previousScrollState;
    public int scrollState;

    public TabPageCallback(SlidingTabs tabLayout) {
        this.tabLayout = tabLayout;
        reset();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        previousScrollState = scrollState;
        scrollState = state;
        tabLayout.scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Follow the drag, and a settle that the user started; a settle from a tab click moves the indicator itself.
        boolean updateIndicator = scrollState != ViewPager2.SCROLL_STATE_SETTLING
                || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
        if (updateIndicator) {
            tabLayout.setScrollPosition(position, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }

    public void reset() {
        previousScrollState = scrollState = ViewPager2.SCROLL_STATE_IDLE;
    }
}
