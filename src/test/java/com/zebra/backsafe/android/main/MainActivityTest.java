package com.zebra.backsafe.android.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        HostSupport.battery(app, true, 80);
        HostSupport.permissionsGranted(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The dashboard's battery receiver listens under the app's hidden (blank) battery action. */
    private void batteryLevel(MainActivity activity, int level) {
        Intent intent = new Intent("");
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDashboardOfAnUnregisteredDevice() {
        MainActivity activity = start();

        assertEquals(activity.getString(R.string.please_register_device), ShadowToast.getTextOfLatestToast());
        // no sanitisation data: shield and dates hidden, the plain battery bar shown
        assertEquals(View.GONE, activity.sanitisedLayout.getVisibility());
        assertEquals(View.GONE, activity.shieldImage.getVisibility());
        assertEquals(View.VISIBLE, activity.batteryProgressNoUv.getVisibility());
        batteryLevel(activity, 90);
        assertEquals("90", activity.batteryText.getText().toString());
        assertEquals(90, activity.batteryProgress.getProgress());
    }

    @Test
    public void batteryBarColourFollowsTheLevel() {
        MainActivity activity = start();
        int[][] cases = {{5, R.color.colorRed}, {39, R.color.colorOrange}, {40, R.color.colorYellow},
                {79, R.color.colorYellow}, {80, R.color.colorGreen}};
        for (int[] c : cases) {
            batteryLevel(activity, c[0]);
            assertEquals("level " + c[0], activity.getColor(c[1]),
                    activity.batteryProgress.getProgressTintList().getDefaultColor());
            assertEquals("level " + c[0], activity.getColor(c[1]),
                    activity.batteryProgressNoUv.getProgressTintList().getDefaultColor());
        }
    }
}
