/*
 * Callback interface with a single method that receives a MenuItem.
 */
package app.core;

import android.view.MenuItem;

public interface NavigationReselectListener {

    void onNavigationItemReselected(MenuItem item);

}
