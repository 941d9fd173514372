package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;

/**
 * Menu view of a navigation bar: one {@link AnimationTarget} a visible menu item; a click on an item
 * performs its action and checks it.
 */
public abstract class BaseStackLayout extends ViewGroup implements MenuView {

    public static final int LABEL_VISIBILITY_AUTO = -1;
    public static final int LABEL_VISIBILITY_SELECTED = 0;

    public final MenuItemClickListener onClickListener = new MenuItemClickListener(this);
    public MenuBuilder menu;
    public MenuPresenter presenter;
    public int labelVisibilityMode = LABEL_VISIBILITY_AUTO;
    public boolean itemsResizable;
    public int selectedItemId;
    public int selectedItemPosition;

    public BaseStackLayout(Context context) {
        super(context);
    }

    public static MenuBuilder getMenu(BaseStackLayout layout) {
        return layout.menu;
    }

    /** The presenter that menu actions are performed through. */
    public static MenuPresenter getItemFlags(BaseStackLayout layout) {
        return layout.presenter;
    }

    /** Makes a view for one menu item. */
    public abstract AnimationTarget createPresenter(Context context);

    @Override
    public void initialize(MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    public MenuBuilder getMenu() {
        return menu;
    }

    public void setPresenter(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    public void setItemsResizable(boolean resizable) {
        itemsResizable = resizable;
    }

    public int getLabelVisibilityMode() {
        return labelVisibilityMode;
    }

    public void setLabelVisibilityMode(int mode) {
        labelVisibilityMode = mode;
    }

    /** Whether items move (shift) when selected: in auto mode with more than three items, or in selected mode. */
    public boolean isShifting(int labelVisibilityMode, int childCount) {
        return labelVisibilityMode == LABEL_VISIBILITY_AUTO ? childCount > 3 : labelVisibilityMode == LABEL_VISIBILITY_SELECTED;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /** Makes the item views again from the menu. */
    public void buildMenuView() {
        removeAllViews();
        if (menu == null || menu.size() == 0) {
            selectedItemId = 0;
            selectedItemPosition = 0;
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItemImpl item = (MenuItemImpl) menu.getItem(i);
            AnimationTarget child = createPresenter(getContext());
            child.initialize(item, 0);
            AnimationTarget.runIndex(child, i);
            child.setOnClickListener(onClickListener);
            addView(child);
        }
        selectedItemPosition = Math.min(menu.size() - 1, selectedItemPosition);
        menu.getItem(selectedItemPosition).setChecked(true);
        selectedItemId = menu.getItem(selectedItemPosition).getItemId();
    }

    /** Brings the item views up to date with the menu's checked item. */
    public void updateMenuView() {
        if (menu == null || menu.size() != getChildCount()) {
            buildMenuView();
            return;
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                selectedItemId = item.getItemId();
                selectedItemPosition = i;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            ((AnimationTarget) getChildAt(i)).initialize((MenuItemImpl) menu.getItem(i), 0);
        }
    }
}
