package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class NavigationMenuPresenter implements MenuPresenter {

    public static final String KEY_MENU_VIEW_STATE;
    public static final String KEY_ADAPTER_STATE;
    public static final String KEY_EXTRA_STATE;

    public static final int ZERO_PADDING = 0;

    public MenuPresenter.Callback callback;
    public MenuBuilder menu;
    public int subheaderSpacing;
    public NavigationMenuAdapter adapter;
    public LayoutInflater inflater;

    // Item appearance settings
    public ColorStateList itemTextColor;
    public ColorStateList iconTint;
    public Drawable itemBackground;
    public ColorStateList itemBackgroundTint;
    public RippleDrawable itemRipple;

    public int itemVerticalSpacing = 0;
    public int itemIconSize;
    public int itemTextAppearance = 0;
    public boolean bottomPaddingEnabled = true;
    public int itemPaddingStart;
    public int itemHorizontalPadding;
    public int iconPadding;
    public int navigationIconPadding;
    public int itemTopPadding;
    public int itemVerticalPadding;
    public int itemMinPadding;
    public int topInset;
    public boolean pendingUpdate;
    public int itemLayoutMinHeight;

    // Presenter id returned by getId()
    public int menuId;

    // Main menu view and header container
    public MenuRecyclerView menuView;
    public LinearLayout headerLayout;
    public int overScrollMode = -1;

    public final View.OnClickListener itemClickListener = new NavigationItemClickListener(this);

    static {
        int headerKey = KeySource.key() ^ (0x7fb5a9 ^ 0x7c2ea3fa);
        KEY_MENU_VIEW_STATE = Utils2.decodeTriple("", (short) (KeyProviderI.keyValue() ^ headerKey),
                (short) (KeyProviderI.keyValue() ^ (0x10ccb834 ^ 0xba497f7 ^ 0xe497d3f0)));
        int adapterKey = KeyProviderB.keyValue() ^ 0x7eb01dc1;
        KEY_ADAPTER_STATE = OffsetDecoder.decodeOffset("", (short) (SaltSource.value() ^ adapterKey),
                (short) (SaltSource.value() ^ (0x3e00499 ^ 0x2d7bc357 ^ 0xd1645041)));
        int extraKey = RandomSource.nextInt2() ^ 0xd793524b;
        KEY_EXTRA_STATE = TextTools.decodeString("", (short) (SeedSource.value() ^ extraKey));
    }

    public static int subheaderSpacingOf(NavigationMenuPresenter presenter) {
        return presenter.subheaderSpacing;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // Stores inflater and menu; resolves default min padding resource
        inflater = LayoutInflater.from(context);
        this.menu = menu;
        itemMinPadding = context.getResources().getDimensionPixelOffset(ResourceIds5.menuItemMinPadding);
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        // Lazily create recycler view and header layout
        if (menuView == null) {
            menuView = (MenuRecyclerView) inflater.inflate(ResourceIds16.menuListLayout, root, false);
            menuView.setAccessibilityDelegateCompat(new GridAccessibilityDelegate(this, menuView));
            if (adapter == null) {
                adapter = new NavigationMenuAdapter(this);
            }
            if (overScrollMode != -1) {
                menuView.setOverScrollMode(overScrollMode);
            }
            headerLayout = (LinearLayout) inflater.inflate(ResourceIds16.menuHeaderLayout, menuView, false);
            menuView.setAdapter(adapter);
        }
        return menuView;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        // Delegate refresh to adapter
        if (adapter != null) {
            adapter.update();
        }
    }

    @Override
    public void setCallback(MenuPresenter.Callback cb) {
        this.callback = cb;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // No sub-menu handling
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Forward close
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean flagActionItems() {
        // No action items
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // Expanding unsupported
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // Collapsing unsupported
        return false;
    }

    @Override
    public int getId() {
        // Return presenter ID
        return menuId;
    }

    public void setMenuId(int id) {
        // Set presenter ID
        this.menuId = id;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Save view hierarchy and adapter states
        Bundle state = new Bundle();
        if (menuView != null) {
            SparseArray<Parcelable> hierarchy = new SparseArray<>();
            menuView.saveHierarchyState(hierarchy);
            state.putSparseParcelableArray(Utils2.decodeWithKeys("", (short) (RandomSource.nextInt2() ^ 0x37b2),
                    (short) (RandomSource.nextInt2() ^ 0x284)), hierarchy);
        }
        if (adapter != null) {
            Bundle adapterState = adapter.saveInstanceState();
            state.putBundle(KeyedStrings.decodeWithPair("", (short) (RandomState.getSeed() ^ 0xe66),
                    (short) (RandomState.getSeed() ^ 0x5e62)), adapterState);
        }
        if (headerLayout != null) {
            SparseArray<Parcelable> headerState = new SparseArray<>();
            headerLayout.saveHierarchyState(headerState);
            state.putSparseParcelableArray(KeyedStrings.decodeWithKey("",
                    (short) (KeySource.key() ^ 0xffff84c0)), headerState);
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Restore view hierarchy and adapter states
        if (parcelable instanceof Bundle) {
            Bundle state = (Bundle) parcelable;
            short shift = (short) (KeyProviderB.keyValue() ^ 0xfffffe8d);
            short base = (short) (KeyProviderB.keyValue() ^ 0xfffff3bf);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int cp = reader.next();
                CharMapper mapper = CharMapper.of(cp);
                decoded[count] = mapper.fromCode(mapper.toCode(cp) - (shift + count) - base);
                count++;
            }
            SparseArray<Parcelable> hierarchy = state.getSparseParcelableArray(new String(decoded, 0, count));
            if (hierarchy != null) {
                menuView.restoreHierarchyState(hierarchy);
            }
            Bundle adapterState = state.getBundle(KeyedStrings.decodeSingle("", (short) (RandomSource.nextInt2() ^ 0x503c)));
            if (adapterState != null) {
                adapter.restoreInstanceState(adapterState);
            }
            short headerKey = (short) (KeyProviderB.keyValue() ^ 0xffffb3f5);
            int[] headerDecoded = new int["".length()];
            CodePointReader headerReader = new CodePointReader("");
            int headerCount = 0;
            while (headerReader.hasNext()) {
                int cp = headerReader.next();
                CharMapper mapper = CharMapper.of(cp);
                int code = mapper.toCode(cp);
                short[] table = KeyTable.VALUES;
                headerDecoded[headerCount] = mapper.fromCode(code - (table[headerCount % table.length] ^ headerKey + headerCount));
                headerCount++;
            }
            SparseArray<Parcelable> headerState = state.getSparseParcelableArray(new String(headerDecoded, 0, headerCount));
            if (headerState != null) {
                headerLayout.restoreHierarchyState(headerState);
            }
        }
    }

    /**
     * Sets the checked item in the adapter.
     */
    public void setSelectedItem(MenuItemImpl item) {
        // Update adapter checked item
        adapter.setCheckedItem(item);
    }

    public MenuItemImpl getCheckedItem() {
        // Return currently checked item
        return adapter.getCheckedItem();
    }

    /** Inflates a header view resource and attaches it to the header container. */
    public View inflateHeaderView(int headerLayoutResId) {
        // Inflate and attach header
        View headerView = inflater.inflate(headerLayoutResId, headerLayout, false);
        addHeaderView(headerView);
        return headerView;
    }

    /** Adds a header view to the header container. */
    public void addHeaderView(View headerView) {
        // Attach header and clear top padding
        headerLayout.addView(headerView);
        menuView.setPadding(0, 0, 0, menuView.getPaddingBottom());
    }

    /** Removes a header view from the header container. */
    public void removeHeaderView(View headerView) {
        // Remove header and possibly restore top padding
        headerLayout.removeView(headerView);
        if (headerLayout.getChildCount() == 0) {
            menuView.setPadding(0, topInset, 0, menuView.getPaddingBottom());
        }
    }

    /** Gets the number of header views. */
    public int getHeaderCount() {
        // Header child count
        return headerLayout.getChildCount();
    }

    /** Gets the header view at a specific position. */
    public View getHeaderView(int index) {
        // Header child view at index
        return headerLayout.getChildAt(index);
    }

    /** Sets the item text color. */
    public void setItemTextColor(ColorStateList textColor) {
        // Update text color and refresh
        itemTextColor = textColor;
        updateMenuView(false);
    }

    /** Sets vertical space between menu items. */
    public void setItemVerticalSpacing(int padding) {
        // Update spacing and refresh
        itemVerticalSpacing = padding;
        updateMenuView(false);
    }

    /** @return the icon tint. */
    public ColorStateList getIconTint() {
        // Return icon tint
        return iconTint;
    }

    /** Sets the icon tint. */
    public void setIconTint(ColorStateList tint) {
        // Update icon tint and refresh
        iconTint = tint;
        updateMenuView(false);
    }

    /** @return the item background tint. */
    public ColorStateList getItemBackgroundTint() {
        // Return background tint
        return itemBackgroundTint;
    }

    /** Sets the item background tint. */
    public void setItemBackgroundTint(ColorStateList tint) {
        // Update background tint and refresh
        itemBackgroundTint = tint;
        updateMenuView(false);
    }

    /** Sets the text appearance of menu items. */
    public void setItemTextAppearance(int textAppearance) {
        // Update text appearance and refresh
        itemTextAppearance = textAppearance;
        updateMenuView(false);
    }

    /** @return the item background drawable */
    public Drawable getItemBackground() {
        // Return background drawable
        return itemBackground;
    }

    /** Sets the item background drawable. */
    public void setItemBackground(Drawable itemBackground) {
        // Update background drawable and refresh
        this.itemBackground = itemBackground;
        updateMenuView(false);
    }

    /** Sets the item ripple drawable. */
    public void setItemRipple(RippleDrawable itemRipple) {
        // Update ripple and refresh
        this.itemRipple = itemRipple;
        updateMenuView(false);
    }

    /** Gets the size of menu item icons. */
    public int getItemIconSize() {
        // Return icon size
        return itemIconSize;
    }

    /** Sets the size of menu item icons. */
    public void setItemIconSize(int iconSize) {
        // Update icon size and refresh
        itemIconSize = iconSize;
        updateMenuView(false);
    }

    /** Gets the start padding of menu items. */
    public int getItemPaddingStart() {
        // Return start padding
        return itemPaddingStart;
    }

    /** Sets the start padding of menu items. */
    public void setItemPaddingStart(int itemPaddingStart) {
        // Update start padding and refresh
        this.itemPaddingStart = itemPaddingStart;
        updateMenuView(false);
    }

    /** Gets the padding between menu item icon and text. */
    public int getItemIconPadding() {
        // Return icon-text padding
        return iconPadding;
    }

    /** Sets the padding between menu item icon and text. */
    public void setItemIconPadding(int iconPadding) {
        // Update icon-text padding and refresh
        this.iconPadding = iconPadding;
        updateMenuView(false);
    }

    /** Gets the item horizontal padding. */
    public int getItemHorizontalPadding() {
        // Return horizontal padding
        return itemHorizontalPadding;
    }

    /** Sets the horizontal padding. */
    public void setItemHorizontalPadding(int itemHorizontalPadding) {
        // Update horizontal padding and refresh
        this.itemHorizontalPadding = itemHorizontalPadding;
        updateMenuView(false);
    }

    /** Gets the top padding of menu items. */
    public int getItemTopPadding() {
        // Return top padding
        return itemTopPadding;
    }

    /** Sets the top padding of menu items. */
    public void setItemTopPadding(int itemTopPadding) {
        // Update top padding and refresh
        this.itemTopPadding = itemTopPadding;
        updateMenuView(false);
    }

    /** Gets the vertical padding of menu items. */
    public int getItemVerticalPadding() {
        // Return vertical padding
        return itemVerticalPadding;
    }

    /** Sets the vertical padding of menu items. */
    public void setItemVerticalPadding(int itemVerticalPadding) {
        // Update vertical padding and refresh
        this.itemVerticalPadding = itemVerticalPadding;
        updateMenuView(false);
    }

    /** Gets the icon padding. */
    public int getIconPadding() {
        // Return icon padding
        return navigationIconPadding;
    }

    /** Sets the icon padding. */
    public void setIconPadding(int iconPadding) {
        // Update icon padding and refresh
        this.navigationIconPadding = iconPadding;
        updateMenuView(false);
    }

    /** Sets the subheader spacing. */
    public void setSubheaderSpacing(int subheaderSpacing) {
        // Update spacing and refresh
        this.subheaderSpacing = subheaderSpacing;
        updateMenuView(false);
    }

    /** Gets the subheader spacing. */
    public int getSubheaderSpacing() {
        // Return spacing
        return subheaderSpacing;
    }

    /** Sets the minimum height of navigation-view items. */
    public void setItemMinHeight(int minHeight) {
        // Update min height and request full refresh
        if (this.itemLayoutMinHeight != minHeight) {
            this.itemLayoutMinHeight = minHeight;
            this.pendingUpdate = true;
            updateMenuView(false);
        }
    }

    /** Forwards the update-suspended flag to the adapter. */
    public void setUpdateSuspended(boolean updateSuspended) {
        // Propagate to adapter
        if (adapter != null) {
            adapter.setUpdateSuspended(updateSuspended);
        }
    }

    /** Sets the padding flag and refreshes the list padding when it changes. */
    public void setBottomPaddingEnabled(boolean bottomPaddingEnabled) {
        // Toggle padding flag if changed
        if (this.bottomPaddingEnabled != bottomPaddingEnabled) {
            this.bottomPaddingEnabled = bottomPaddingEnabled;
            updatePadding();
        }
    }

    /** The same as {@link #setBottomPaddingEnabled}: whether the view lies at the top, under the status bar. */
    public void setAtTop(boolean atTop) {
        setBottomPaddingEnabled(atTop);
    }

    /** Returns the padding flag. */
    public boolean isBottomPaddingEnabled() {
        // Return padding flag
        return bottomPaddingEnabled;
    }

    // Applies the top inset only when there are no headers and the flag is set.
    private void updatePadding() {
        int top = headerLayout.getChildCount() == 0 && bottomPaddingEnabled ? topInset : 0;
        menuView.setPadding(0, top, 0, menuView.getPaddingBottom());
    }

    /** Applies system-provided insets to the list. */
    public void applyWindowInsets(WindowInsetsCompat insets) {
        // Update top inset and apply padding; also dispatch to header
        int top = insets.getSystemWindowInsetTop();
        if (this.topInset != top) {
            this.topInset = top;
            updatePadding();
        }
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getSystemWindowInsetBottom());
        ViewCompat.dispatchApplyWindowInsets(headerLayout, insets);
    }

    /** Sets the over scroll mode of the menu list. */
    public void setOverScrollMode(int overScrollMode) {
        // Update overscroll mode and apply if already created
        this.overScrollMode = overScrollMode;
        if (menuView != null) {
            menuView.setOverScrollMode(overScrollMode);
        }
    }
}
