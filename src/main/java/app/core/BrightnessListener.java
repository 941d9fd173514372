package app.core;

import android.content.Context;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Click action and content description (the minute) of the minute field of a {@link ModeSwitchView}. */
public class BrightnessListener extends AccessibilityActionDelegate2 {

    public final ModeSwitchView modeSwitchView;
    public final SettingsModel settingsModel;

    public BrightnessListener(ModeSwitchView modeSwitchView, Context context, int labelRes, SettingsModel settingsModel) {
        super(context, labelRes);
        this.modeSwitchView = modeSwitchView;
        this.settingsModel = settingsModel;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setContentDescription(view.getResources().getString(
                StateStringIds.minuteDescription, String.valueOf(this.settingsModel.minute)));
    }
}
