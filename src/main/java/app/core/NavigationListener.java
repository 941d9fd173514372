package app.core;

import android.view.MenuItem;

public interface NavigationListener {
  /**
   * Called when an item in the navigation menu is selected.
   *
   * @param item The selected item
   */
  boolean onNavigationItemSelected(MenuItem item);
}
