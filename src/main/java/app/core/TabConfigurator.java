package app.core;

/** Sets up the tab of a page when a {@link TabPagerMediator} makes the tabs of a pager's pages. */
public interface TabConfigurator {
    void onConfigureTab(SlidingTab tab, int position);
}
