package app.core;

import android.content.Intent;

import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.splash.SplashActivity;

/**
 * Runs when the splash time is over and device admin is active: opens the dashboard while the device charges, else
 * the PIN lock, and closes the splash screen.
 */
public class SplashDelayTask implements Runnable {
    public final SplashActivity activity;

    public SplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;
        if (SplashActivity.callIsBatteryCharging(activity, activity))
            intent = new Intent(activity, MainActivity.class);
        else
            intent = new Intent(activity, PinActivity.class);
        SplashActivity.callStartCriticalAlarm(activity, intent);
        activity.finish();
    }
}
