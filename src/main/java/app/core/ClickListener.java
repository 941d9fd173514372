/*
 * Forwards a click to the owning ModeSwitchView, passing the Integer stored in the clicked view's
 * tag under ResourceIds30.LV.
 */
package app.core;

import android.view.View;

public class ClickListener implements View.OnClickListener {

    public final ModeSwitchView owner;

    public ClickListener(ModeSwitchView modeSwitch) {
        this.owner = modeSwitch;
    }

    @Override
    public void onClick(View v) {
        owner.accept((Integer) v.getTag(ResourceIds30.LV));
    }
}
