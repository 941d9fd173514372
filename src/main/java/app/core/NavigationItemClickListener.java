package app.core;

import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Performs the action of the clicked item of a {@link NavigationMenuPresenter}'s list, and checks the item. */
public class NavigationItemClickListener implements View.OnClickListener {
    public final NavigationMenuPresenter presenter;

    public NavigationItemClickListener(NavigationMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.setUpdateSuspended(true);
        MenuItemImpl item = presenter.adapter.itemAt(presenter.menuView.getChildAdapterPosition(view));
        boolean performed = item != null && presenter.menu.performItemAction(item, presenter, 0);
        boolean checkStateChanged = false;
        if (item != null && item.isCheckable() && performed) {
            presenter.adapter.setCheckedItem(item);
            checkStateChanged = true;
        }
        presenter.setUpdateSuspended(false);
        if (checkStateChanged) {
            presenter.updateMenuView(false);
        }
    }
}
