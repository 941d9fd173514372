package core;

import android.content.Context;

import com.zebra.backsafe.android.main.MainActivity;

import app.core.GestureTouchListener;

/**
 * A gesture on the dashboard's battery bar opens the hatch lock.
 */
public class BatteryBarTouchListener extends GestureTouchListener {
    public final MainActivity activity;

    public BatteryBarTouchListener(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSingleTap() {
        MainActivity.openHatchLock(activity);
    }

    @Override
    public void onLongPress() {
        MainActivity.openHatchLock(activity);
    }

    @Override
    public void onDoubleTap() {
        MainActivity.openHatchLock(activity);
    }

    @Override
    public void onFling() {
        MainActivity.openHatchLock(activity);
    }
}
