/*
 * On click, reads the menu item from the clicked view, which must be an AnimationTarget. It asks
 * the layout's menu to perform that item with the layout's flags; if the menu returns false, the
 * item is marked checked.
 */
package app.core;

import android.view.MenuItem;
import android.view.View;

 	public class MenuItemClickListener implements View.OnClickListener
    {
      public final BaseStackLayout presenter;
	
      public MenuItemClickListener(BaseStackLayout layout){ presenter = layout; }
      
      @Override
      public void onClick(View view)
      {
        MenuItem item = ((AnimationTarget) view).getItemData();
        if (!BaseStackLayout.getMenu(presenter).performItemAction(item, BaseStackLayout.getItemFlags(presenter), 0)) {
          item.setChecked(true);
        }
      }
    }
