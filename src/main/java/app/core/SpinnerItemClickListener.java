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
        if (i < 0) {
            item = DropDownAutoComplete.readPopup(spinner2).getSelectedItem();
        } else {
            item = spinner2.getAdapter().getItem(i);
        }
        DropDownAutoComplete.replaceText(this.spinner, item);
        AdapterView.OnItemClickListener onItemClickListener = this.spinner.getOnItemClickListener();
        if (onItemClickListener != null) {
            if (view == null || i < 0) {
                view = DropDownAutoComplete.readPopup(this.spinner).getSelectedView();
                i = DropDownAutoComplete.readPopup(this.spinner).getSelectedItemPosition();
                j = DropDownAutoComplete.readPopup(this.spinner).getSelectedItemId();
            }
            onItemClickListener.onItemClick(DropDownAutoComplete.readPopup(this.spinner).getListView(), view, i, j);
        }
        DropDownAutoComplete.readPopup(this.spinner).dismiss();
    }
}
