/*
 * A view holder for an item view that adds nothing beyond the base holder.
 */
package app.core;

import android.view.View;

public class ViewWrapper extends BaseViewHolder {
    public ViewWrapper(View itemView) {
        super(itemView);
    }
}
