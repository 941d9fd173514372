package com.zebra.backsafe.android.Lock;

import android.app.Activity;
import android.os.Bundle;

import com.zebra.backsafe.android.helpers.Helper;

/**
 * The PIN lock screen of a device out of the cradle: the user logs in with a PIN (typed or scanned), and the screen
 * closes when the cabinet accepts it.
 */
public class PinActivity extends LockActivity {
    public static Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        registerDataWedgeReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }

    /**
     * Closes the PIN screen; after an accepted PIN the device is logged in.
     */
    public static void finishActivity(boolean isUnlockSuccess) {
        if (isUnlockSuccess) {
            Helper.loggedIn = true;
            Helper.isDeviceLoggedIn = true;
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
