package app.core;

/** Hears of the tabs of a {@link SlidingTabs} being selected, unselected and selected again. */
public interface TabSelectionListener {
    void onTabSelected(SlidingTab tab);

    void onTabUnselected(SlidingTab tab);

    void onTabReselected(SlidingTab tab);
}
