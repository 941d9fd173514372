package com.zebra.backsafe.android;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part in the tests. The app's hidden names are blank in this source: it asks for the battery broadcast
 * under the action "", reads its status under the key "" and asks for system services under the name "", so the
 * host answers under those names as well as under the platform's.
 */
public final class HostSupport {
    private HostSupport() {
    }

    /** The sticky battery broadcast of a device that charges (or not). */
    public static void battery(Context context, boolean charging, int level) {
        int status = charging ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING;
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_STATUS, status);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, charging ? BatteryManager.BATTERY_PLUGGED_AC : 0);
        context.sendStickyBroadcast(battery);
        Intent blank = new Intent("");
        blank.putExtra("", status);
        context.sendStickyBroadcast(blank);
    }

    /** The user has granted the app's runtime permissions, which the app names "" here. */
    public static void permissionsGranted(Application app) {
        Shadows.shadowOf(app).grantPermissions("");
    }

    /** The device-policy service under the app's blank service name, on the context of one component. */
    public static void devicePolicyUnderBlankName(Context componentBase, Context app) {
        ShadowContextImpl shadow = Shadow.extract(componentBase);
        shadow.setSystemService("", app.getSystemService(DevicePolicyManager.class));
    }
}
