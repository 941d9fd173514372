package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View holder whose item view forwards clicks to the given listener.
 */
public class ClickableViewHolder extends BaseViewHolder {

    public ClickableViewHolder(LayoutInflater inflater, ViewGroup parent,
                               View.OnClickListener listener) {
        super(inflater.inflate(ResourceIds16.clickableItem, parent, false));
        this.itemView.setOnClickListener(listener);
    }
}
