package app.core;

import android.content.Context;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Click action and content description (the hour) of the hour selection of a {@link ClockPresenter}. */
public class AccessibleHourView extends AccessibilityActionDelegate2 {
    public final ClockPresenter owner;

    public AccessibleHourView(ClockPresenter owner, Context context, int labelRes) {
        super(context, labelRes);
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        SettingsModel time = ClockPresenter.getTimeModel(owner);
        info.setContentDescription(host.getResources().getString(
                time.getDescriptionResId(), String.valueOf(time.getHour())));
    }
}
