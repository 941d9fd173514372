/*
 * Sends all four gestures that GestureTouchListener reports (single tap, long press, double tap
 * and fling) to MainActivity.openHatchLock with the stored activity, so each gesture has the same
 * effect.
 */
package app.core;

import android.content.Context;

import com.zebra.backsafe.android.main.MainActivity;

public class ActivityBridge2 extends GestureTouchListener {
    public final MainActivity activity;

    public ActivityBridge2(MainActivity activity, Context context) {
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
