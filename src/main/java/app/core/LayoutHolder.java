/*
 * Inflates the item layout against parent without attaching it, and hands the view to
 * BaseViewHolder.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class LayoutHolder extends BaseViewHolder {
    public LayoutHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(ResourceIds16.itemLayout, parent, false));
    }
}
