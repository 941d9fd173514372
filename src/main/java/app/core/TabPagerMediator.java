/*
 * Keeps a SlidingTabs strip and a ViewPager2 in step. attach reads the pager's adapter and
 * registers a page callback that moves the tab indicator and a tab listener that moves the pager.
 * When autoRefresh is set, it also registers an adapter observer that rebuilds the tabs. detach
 * unregisters all of these so attach can run again. The pager must already have an adapter when
 * attach is called, and attach may not be called twice without a detach in between.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class TabPagerMediator {

    /**
     * Guards against a second attach, and is cleared only by detach.
     */
    public boolean attached;
    public final TabConfigurator configurator;
    public final SlidingTabs tabLayout;

    public final boolean autoRefresh;

    public TabSelectionListener tabSelectedListener;
    public TabPageCallback pageCallback;
    public RecyclerView.Adapter<?> adapter;
    public RecyclerView.AdapterDataObserver adapterObserver;

    public final boolean smoothScroll;

    public final ViewPager2 viewPager;

    public TabPagerMediator(SlidingTabs tabLayout, ViewPager2 viewPager, TabConfigurator configurator) {
        // Both shorter constructors default autoRefresh and smoothScroll to true.
        this(tabLayout, viewPager, true, configurator);
    }

    public TabPagerMediator(SlidingTabs tabLayout, ViewPager2 viewPager, boolean autoRefresh, TabConfigurator configurator) {
        this(tabLayout, viewPager, autoRefresh, true, configurator);
    }

    public TabPagerMediator(SlidingTabs tabLayout, ViewPager2 viewPager, boolean autoRefresh, boolean smoothScroll, TabConfigurator configurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.smoothScroll = smoothScroll;
        this.configurator = configurator;
    }

    public void attach() {
        // A second attach throws instead of registering duplicate callbacks.
        if (attached) {
            throw new IllegalStateException(Utils2.decodeSum("", (short) (SecureRandomSource.getSeedInt() ^ 23335), (short) (SecureRandomSource.getSeedInt() ^ 3312)));
        }
        RecyclerView.Adapter<?> adapter2 = this.viewPager.getAdapter();
        this.adapter = adapter2;
        // Without an adapter there is nothing to mirror, so the flow falls through to throwing
        // IllegalStateException, and attached stays false.
        if (adapter2 != null) {
            this.attached = true;
            TabPageCallback callback = new TabPageCallback(this.tabLayout);
            this.pageCallback = callback;
            this.viewPager.registerOnPageChangeCallback(callback);
            PagerTabSelector selector = new PagerTabSelector(this.viewPager, this.smoothScroll);
            this.tabSelectedListener = selector;
            this.tabLayout.addTabSelectionListener(selector);
            if (this.autoRefresh) {
                RecyclerRefreshObserver observer = new RecyclerRefreshObserver(this);
                this.adapterObserver = observer;
                this.adapter.registerAdapterDataObserver(observer);
            }
            // Tabs are built before the indicator is placed, so setScrollPosition points at an
            // existing tab for the pager's current page.
            populateTabs();
            this.tabLayout.setScrollPosition(this.viewPager.getCurrentItem(), 0.0F, true);
            return;
        }
        short shift = (short) (SeedSource.seed() ^ -16812);
        short offset = (short) (SeedSource.seed() ^ -29170);
        // decode the embedded text one code point at a time
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[i] = mapper.fromCode(mapper.toCode(codePoint) - (shift + i) + offset);
            i++;
        }
        throw new IllegalStateException(new String(codes, 0, i));
    }

    public void detach() {
        // The observer exists only when autoRefresh was set and attach found an adapter, so it is
        // unregistered only in that case.
        if (this.autoRefresh) {
            RecyclerView.Adapter<?> adapter2 = this.adapter;
            if (adapter2 != null) {
                adapter2.unregisterAdapterDataObserver(this.adapterObserver);
                this.adapterObserver = null;
            }
        }
        this.tabLayout.removeTabSelectionListener(this.tabSelectedListener);
        this.viewPager.unregisterOnPageChangeCallback(this.pageCallback);
        this.tabSelectedListener = null;
        this.pageCallback = null;
        this.adapter = null;
        // Clearing the flag is what lets attach be called again later.
        this.attached = false;
    }

    public boolean isAttached() {
        return this.attached;
    }

    public void populateTabs() {
        // Each call rebuilds the strip from scratch: one new tab per adapter item, given to the
        // configurator with its position and added unselected.
        this.tabLayout.removeAllTabs();
        RecyclerView.Adapter<?> adapter2 = this.adapter;
        if (adapter2 != null) {
            int itemCount = adapter2.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                SlidingTab tab = this.tabLayout.newTab();
                this.configurator.onConfigureTab(tab, i);
                this.tabLayout.addTab(tab, false);
            }
            // Selects the tab for the pager's current item, clamped to the last tab. For example,
            // with the pager on item 5 and 3 tabs, tab 2 is chosen. Zero items leaves the strip
            // empty, and selectTab is skipped when that tab is already selected.
            if (itemCount > 0) {
                int lastIndex = this.tabLayout.getTabCount() - 1;
                int min = Math.min(this.viewPager.getCurrentItem(), lastIndex);
                if (min != this.tabLayout.getSelectedTabPosition()) {
                    SlidingTabs tabs = this.tabLayout;
                    tabs.selectTab(tabs.getTabAt(min));
                }
            }
        }
    }
}
