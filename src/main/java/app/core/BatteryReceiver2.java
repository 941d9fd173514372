package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.service.ForegroundService;

/**
 * The dashboard's battery receiver: shows the level that the battery broadcast carries.
 */
public class BatteryReceiver2 extends BroadcastReceiver {
    public final MainActivity activity;

    public BatteryReceiver2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        ForegroundService.batteryLevel = level;
        MainActivity.applyBatteryLevel(this.activity, level);
    }
}
