/*
 * Handles a click in a DropDownAutoComplete's popup list. It resolves the chosen item from the
 * adapter position, or from the popup's current selection when the position is negative. It then
 * applies the item with selectItem, forwards the click to the spinner's own listener if one is
 * set, and finally dismisses the popup.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final DropDownAutoComplete spinner;

    public SpinnerItemClickListener(DropDownAutoComplete spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Object item;
        DropDownAutoComplete spinner2 = this.spinner;
        // A negative position means the click did not come from a concrete row, so the popup's
        // selected item is used instead of the adapter.
        if (i < 0) {
            item = DropDownAutoComplete.popupOf(spinner2).getSelectedItem();
        } else {
            item = spinner2.getAdapter().getItem(i);
        }
        DropDownAutoComplete.selectItem(this.spinner, item);
        AdapterView.OnItemClickListener onItemClickListener = this.spinner.getOnItemClickListener();
        if (onItemClickListener != null) {
            // The forwarded view, position and id are replaced together from the popup selection,
            // so the listener never gets a null view or a negative position.
            if (view == null || i < 0) {
                view = DropDownAutoComplete.popupOf(this.spinner).getSelectedView();
                i = DropDownAutoComplete.popupOf(this.spinner).getSelectedItemPosition();
                j = DropDownAutoComplete.popupOf(this.spinner).getSelectedItemId();
            }
            onItemClickListener.onItemClick(DropDownAutoComplete.popupOf(this.spinner).getListView(), view, i, j);
        }
        // The popup is dismissed whether or not a listener was forwarded the click.
        DropDownAutoComplete.popupOf(this.spinner).dismiss();
    }
}
