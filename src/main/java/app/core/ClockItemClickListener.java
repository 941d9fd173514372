/*
 * Passes a clicked view's Integer tag to the clock view's presenter, and does nothing while no
 * presenter is set.
 */
package app.core;

import android.view.View;

public class ClockItemClickListener implements View.OnClickListener {
    public final ClockView clockView;

    public ClockItemClickListener(ClockView clockView) {
        this.clockView = clockView;
    }

    @Override
    public void onClick(View v) {
        if (ClockView.getPresenter(this.clockView) != null) {
            ClockView.getPresenter(this.clockView).accept((Integer) v.getTag(ViewTags.ITEM_VALUE));
        }
    }
}
