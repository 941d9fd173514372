package app.core;

import androidx.viewpager2.widget.ViewPager2;

/** Shows the page of a tab when the tab is selected. */
public final class PagerTabSelector implements TabSelectionListener {
    public final ViewPager2 viewPager;
    public final boolean smoothScroll;

    public PagerTabSelector(ViewPager2 viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void onTabSelected(SlidingTab tab) {
        viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
    }

    @Override
    public void onTabUnselected(SlidingTab tab) {
    }

    @Override
    public void onTabReselected(SlidingTab tab) {
    }
}
