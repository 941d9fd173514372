/*
 * Accessibility delegate that lets the base class fill in the node info and then sets the content
 * description to a formatted minute string, using the minute from the owning presenter's time
 * model.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class AccessibleCountView extends AccessibilityActionDelegate2 {
    public final ClockPresenter owner;

    public AccessibleCountView(ClockPresenter owner, Context context, int themeResId) {
        super(context, themeResId);
        this.owner = owner;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Runs after super, so this description replaces whatever the base class set. The minute
        // is passed as text into the format resource.
        info.setContentDescription(
                host.getResources().getString(
                        StateStringIds.minuteDescription, String.valueOf(ClockPresenter.getTimeModel(owner).minute)));
    }
}
