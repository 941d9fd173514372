package app.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The rows of a {@link NavigationMenuPresenter}'s list: the header views, then the menu's visible items in their
 * groups, a separator between groups, and a sub-menu as a subheader followed by its items. Rows are
 * {@link NullHandler} (the header), {@link Size} (a separator: its top and bottom padding) and
 * {@link MenuItemHolder} (an item or a subheader). It keeps the checked item.
 */
public class NavigationMenuAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_SUBHEADER = 1;
    public static final int VIEW_TYPE_SEPARATOR = 2;
    public static final int VIEW_TYPE_HEADER = 3;
    /** The key of the checked item's id in the saved state (a hidden string: blank here). */
    public static final String STATE_CHECKED_ITEM = "";

    public final NavigationMenuPresenter presenter;
    public final ArrayList<Marker3> items = new ArrayList<>();
    public MenuItemImpl checkedItem;
    public boolean updateSuspended;

    public NavigationMenuAdapter(NavigationMenuPresenter presenter) {
        this.presenter = presenter;
        prepareMenuItems();
    }

    /** The row of {@code position} among the rows that accessibility counts (no header, no separators). */
    public static int rowIndexOf(NavigationMenuAdapter adapter, int position) {
        int row = position;
        for (int i = 0; i < position; i++) {
            int type = adapter.getItemViewType(i);
            if (type == VIEW_TYPE_SEPARATOR || type == VIEW_TYPE_HEADER) {
                row--;
            }
        }
        return row;
    }

    /** The number of rows that accessibility counts: the items and subheaders. */
    public int getRowCount() {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            int type = getItemViewType(i);
            if (type == VIEW_TYPE_NORMAL || type == VIEW_TYPE_SUBHEADER) {
                count++;
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Marker3 item = items.get(position);
        if (item instanceof Size) {
            return VIEW_TYPE_SEPARATOR;
        }
        if (item instanceof NullHandler) {
            return VIEW_TYPE_HEADER;
        }
        if (item instanceof MenuItemHolder) {
            return ((MenuItemHolder) item).getItem().hasSubMenu() ? VIEW_TYPE_SUBHEADER : VIEW_TYPE_NORMAL;
        }
        throw new IllegalStateException(String.valueOf(item));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ClickableViewHolder(presenter.inflater, parent, presenter.itemClickListener);
            case VIEW_TYPE_SUBHEADER: {
                TextView subheader = new TextView(parent.getContext());
                subheader.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(subheader) {
                };
            }
            case VIEW_TYPE_SEPARATOR:
                return new LayoutHolder(presenter.inflater, parent);
            default:
                return new BaseViewHolder(presenter.headerLayout) {
                };
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL: {
                MenuItemHolder item = (MenuItemHolder) items.get(position);
                bindItem((CheckedTextView) holder.itemView, item);
                ViewCompat.setAccessibilityDelegate(holder.itemView, new CollectionItemDelegate(this, position, false));
                break;
            }
            case VIEW_TYPE_SUBHEADER: {
                TextView subheader = (TextView) holder.itemView;
                MenuItemHolder item = (MenuItemHolder) items.get(position);
                subheader.setText(item.getItem().getTitle());
                if (presenter.itemTextAppearance != 0) {
                    TextViewCompat.setTextAppearance(subheader, presenter.itemTextAppearance);
                }
                subheader.setPadding(presenter.itemHorizontalPadding, presenter.itemTopPadding,
                        presenter.itemHorizontalPadding, presenter.itemVerticalPadding);
                if (presenter.itemTextColor != null) {
                    subheader.setTextColor(presenter.itemTextColor);
                }
                ViewCompat.setAccessibilityDelegate(subheader, new CollectionItemDelegate(this, position, true));
                break;
            }
            case VIEW_TYPE_SEPARATOR: {
                Size padding = (Size) items.get(position);
                holder.itemView.setPadding(0, padding.getWidth(), 0, padding.getHeight());
                break;
            }
            default:
                ViewCompat.setAccessibilityDelegate(holder.itemView, new CollectionItemDelegate(this, position, true));
                break;
        }
    }

    private void bindItem(CheckedTextView view, MenuItemHolder holder) {
        MenuItemImpl item = holder.getItem();
        view.setText(item.getTitle());
        view.setChecked(item.isChecked());
        view.setEnabled(item.isEnabled());
        view.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        if (presenter.itemTextAppearance != 0) {
            TextViewCompat.setTextAppearance(view, presenter.itemTextAppearance);
        }
        if (presenter.itemTextColor != null) {
            view.setTextColor(presenter.itemTextColor);
        }
        Drawable background = presenter.itemBackground != null ? presenter.itemBackground.getConstantState() != null
                ? presenter.itemBackground.getConstantState().newDrawable() : presenter.itemBackground : null;
        ViewCompat.setBackground(view, background);
        if (presenter.itemHorizontalPadding != 0 || presenter.itemVerticalPadding != 0) {
            view.setPadding(presenter.itemHorizontalPadding, presenter.itemVerticalPadding,
                    presenter.itemHorizontalPadding, presenter.itemVerticalPadding);
        }
        if (presenter.itemLayoutMinHeight > 0) {
            view.setMinHeight(presenter.itemLayoutMinHeight);
        }
        view.setCompoundDrawablePadding(presenter.iconPadding);
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = DrawableCompat.wrap(icon.getConstantState() != null ? icon.getConstantState().newDrawable() : icon).mutate();
            if (presenter.iconTint != null) {
                DrawableCompat.setTintList(icon, presenter.iconTint);
            }
        } else if (holder.visible) {
            icon = new ColorDrawable(0);
        }
        if (icon != null) {
            int size = presenter.itemIconSize > 0 ? presenter.itemIconSize : icon.getIntrinsicWidth();
            icon.setBounds(0, 0, size, size);
        }
        TextViewCompat.setCompoundDrawablesRelative(view, icon, null, null, null);
    }

    public void update() {
        prepareMenuItems();
        notifyDataSetChanged();
    }

    /** Rebuilds the rows from the menu's visible items, unless updates are suspended. */
    public void prepareMenuItems() {
        if (updateSuspended || presenter.menu == null) {
            return;
        }
        updateSuspended = true;
        items.clear();
        items.add(new NullHandler());
        int separatorPadding = NavigationMenuPresenter.subheaderSpacingOf(presenter);
        int currentGroupId = -1;
        int currentGroupStart = 0;
        boolean currentGroupHasIcon = false;
        ArrayList<MenuItemImpl> visibleItems = presenter.menu.getVisibleItems();
        for (int i = 0; i < visibleItems.size(); i++) {
            MenuItemImpl item = visibleItems.get(i);
            if (item.isChecked()) {
                setCheckedItem(item);
            }
            if (item.isCheckable()) {
                item.setExclusiveCheckable(false);
            }
            if (item.hasSubMenu()) {
                SubMenu subMenu = item.getSubMenu();
                if (subMenu.hasVisibleItems()) {
                    if (i != 0) {
                        items.add(new Size(separatorPadding, 0));
                    }
                    items.add(new MenuItemHolder(item));
                    boolean subMenuHasIcon = false;
                    int subMenuStart = items.size();
                    for (int j = 0; j < subMenu.size(); j++) {
                        MenuItemImpl subMenuItem = (MenuItemImpl) subMenu.getItem(j);
                        if (subMenuItem.isVisible()) {
                            if (!subMenuHasIcon && subMenuItem.getIcon() != null) {
                                subMenuHasIcon = true;
                            }
                            if (subMenuItem.isCheckable()) {
                                subMenuItem.setExclusiveCheckable(false);
                            }
                            if (item.isChecked()) {
                                setCheckedItem(item);
                            }
                            items.add(new MenuItemHolder(subMenuItem));
                        }
                    }
                    if (subMenuHasIcon) {
                        needEmptyIcons(subMenuStart, items.size());
                    }
                }
            } else {
                int groupId = item.getGroupId();
                if (groupId != currentGroupId) {
                    currentGroupStart = items.size();
                    currentGroupHasIcon = item.getIcon() != null;
                    if (i != 0) {
                        currentGroupStart++;
                        items.add(new Size(separatorPadding, separatorPadding));
                    }
                } else if (!currentGroupHasIcon && item.getIcon() != null) {
                    currentGroupHasIcon = true;
                    needEmptyIcons(currentGroupStart, items.size());
                }
                MenuItemHolder textItem = new MenuItemHolder(item);
                textItem.visible = currentGroupHasIcon;
                items.add(textItem);
                currentGroupId = groupId;
            }
        }
        updateSuspended = false;
    }

    /** The items from {@code start} to {@code end} keep room for an icon: another item of theirs has one. */
    private void needEmptyIcons(int start, int end) {
        for (int i = start; i < end; i++) {
            ((MenuItemHolder) items.get(i)).visible = true;
        }
    }

    public void setCheckedItem(MenuItemImpl item) {
        if (this.checkedItem == item || !item.isCheckable()) {
            return;
        }
        if (this.checkedItem != null) {
            this.checkedItem.setChecked(false);
        }
        this.checkedItem = item;
        item.setChecked(true);
    }

    public MenuItemImpl getCheckedItem() {
        return checkedItem;
    }

    /** The item at a row, or null when the row is no item. */
    public MenuItemImpl itemAt(int position) {
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof MenuItemHolder)) {
            return null;
        }
        return ((MenuItemHolder) items.get(position)).getItem();
    }

    public Bundle saveInstanceState() {
        Bundle state = new Bundle();
        if (checkedItem != null) {
            state.putInt(STATE_CHECKED_ITEM, checkedItem.getItemId());
        }
        return state;
    }

    public void restoreInstanceState(Bundle state) {
        int checkedId = state.getInt(STATE_CHECKED_ITEM, 0);
        if (checkedId != 0) {
            updateSuspended = true;
            for (Marker3 row : items) {
                if (row instanceof MenuItemHolder && ((MenuItemHolder) row).getItem().getItemId() == checkedId) {
                    setCheckedItem(((MenuItemHolder) row).getItem());
                    break;
                }
            }
            updateSuspended = false;
            prepareMenuItems();
        }
    }

    public void setUpdateSuspended(boolean updateSuspended) {
        this.updateSuspended = updateSuspended;
    }
}
