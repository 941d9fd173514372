/*
 * Supplies accessibility information for an item view by replacing its content description with a
 * formatted string resource whose one argument is the settings model's count.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class AccessibleItemView extends AccessibilityActionDelegate2 {

    public final SettingsModel settingsModel;
    public final ModeSwitchView modeSwitchView;

    public AccessibleItemView(ModeSwitchView roomSelectionPrompt, Context context, int i, SettingsModel roomSelectionCounter) {
        super(context, i);
        this.modeSwitchView = roomSelectionPrompt;
        this.settingsModel = roomSelectionCounter;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        // The count is formatted as a string, so a count of 3 is passed as "3". This runs after
        // the superclass setup, so it overrides any description set there.
        info.setContentDescription(view.getResources().getString(this.settingsModel.getDescriptionResId(), String.valueOf(this.settingsModel.getCount())));
    }
}
