/*
 * Holds a MenuItemImpl together with a mutable visible flag, which starts false.
 */
package app.core;

import androidx.appcompat.view.menu.MenuItemImpl;

public class MenuItemHolder implements Marker3 {
    public final MenuItemImpl item;
    public boolean visible;

    public MenuItemHolder(MenuItemImpl item) {
        this.item = item;
    }

    public MenuItemImpl getItem() {
        return this.item;
    }
}
