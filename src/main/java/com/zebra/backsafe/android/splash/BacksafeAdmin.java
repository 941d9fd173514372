package com.zebra.backsafe.android.splash;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The app's device admin receiver (policies in res/xml/device_admin.xml); the splash screen asks for it.
 */
public class BacksafeAdmin extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        super.onEnabled(context, intent);
        Log.i(SplashActivity.constantText, String.valueOf(intent.getAction()));
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        super.onDisabled(context, intent);
        Log.i(SplashActivity.constantText, String.valueOf(intent.getAction()));
    }
}
