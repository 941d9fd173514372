package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.splash.SplashActivity;

/**
 * Receives the broadcasts that the splash screen registers for: the scanner's and the service's actions route the
 * device on (to the dashboard while it charges, else to the PIN lock); the other actions are logged.
 */
public class SplashReceiver extends BroadcastReceiver {
    public final SplashActivity activity;

    public SplashReceiver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if (action.equals(activity.getResources().getString(com.zebra.ams.device.R.string.activity_intent_filter_action))
                || action.equals(activity.getResources().getString(com.zebra.ams.device.R.string.activity_action_from_service))) {
            Intent next;
            if (SplashActivity.callIsBatteryCharging(activity, context))
                next = new Intent(activity, MainActivity.class);
            else
                next = new Intent(activity, PinActivity.class);
            SplashActivity.callStartCriticalAlarm(activity, next);
            activity.finish();
        } else {
            Log.e(SplashActivity.constantText, action);
        }
    }
}
