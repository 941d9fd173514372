/*
 * Keeps one shared requester that opens the enable screen from the attached activity when
 * readiness conditions are unmet, at most once per activity. attach resets the prompt flag only
 * when the activity changes, so later requests for the same activity do nothing after the first
 * launch. ignoreBluetooth lets the caller drop the Bluetooth-off reason before the decision is
 * made.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import java.util.EnumSet;

public class BluetoothEnableRequester implements ReadinessCallback {
    public static BluetoothEnableRequester INSTANCE = null;

    public Activity activity;
    // set once the enable screen has been launched for the current activity
    public boolean prompted = false;
    public boolean ignoreBluetooth = false;

    public static Activity setActivity(BluetoothEnableRequester bluetoothEnableRequester, Activity activity) {
        bluetoothEnableRequester.activity = activity;
        return activity;
    }

    public static boolean isIgnoringBluetooth(BluetoothEnableRequester bluetoothEnableRequester) {
        return bluetoothEnableRequester.ignoreBluetooth;
    }

    public static boolean setIgnoreBluetooth(BluetoothEnableRequester bluetoothEnableRequester, boolean z) {
        bluetoothEnableRequester.ignoreBluetooth = z;
        return z;
    }

    public static BluetoothEnableRequester getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BluetoothEnableRequester();
        }
        return INSTANCE;
    }

    public BluetoothEnableRequester attach(Activity activity) {
        if (this.activity != activity) {
            this.prompted = false;
        }
        this.activity = activity;
        return this;
    }

    @Override
    public void requestEnable(EnumSet<DisabledReason> enumSet) {
        if (!this.prompted) {
            // Removes the reason from the caller's own set, so the caller sees the changed set
            // after this returns.
            if (this.ignoreBluetooth) {
                enumSet.remove(DisabledReason.BLUETOOTH_DISABLED);
            }
            if (!enumSet.isEmpty()) {
                this.prompted = true;
                Activity activity = this.activity;
                Intent createIntent = DialogOwner.createIntent(activity, enumSet);
                // Any exception from refreshEntries is discarded, so the enable screen still
                // launches.
                try {
                    PayloadLoader.refreshEntries();
                } catch (Exception unused) {
                }
                activity.startActivity(createIntent);
                return;
            }
            // With nothing left to report, the activity is dropped without setting prompted, so a
            // later attach of any activity starts unprompted.
            this.activity = null;
        }
    }
}
