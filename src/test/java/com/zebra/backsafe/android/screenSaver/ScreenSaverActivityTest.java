package com.zebra.backsafe.android.screenSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.HostSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.Consumer3;

/**
 * The screen saver (job 3). The battery broadcast that it listens to has a hidden (blank) action, and its level
 * and status have the same blank key. The screen is started as the dashboard's timer starts it (a plain intent):
 * the dashboard's own start of it goes on to {@code CriticalAlarmHandling}, whose {@code MdaSdk.isMdaInstalled}
 * throws on its blank class name.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenSaverActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setSerial("SER-9");
        Consumer3.defaultInstance = null;
    }

    private void batteryLevel(int level) {
        Intent intent = new Intent("");
        intent.putExtra("", level);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itShowsTheBatteryAndTheDeviceWhileChargingAndATapClosesIt() {
        HostSupport.battery(app, true, 80);
        ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();

        batteryLevel(57);
        assertFalse(saver.isFinishing());
        assertEquals("57", saver.batteryPercentageView.getText().toString());
        assertEquals(57, saver.batteryProgressBar.getProgress());
        assertTrue(saver.serialNumberView.getText().toString().endsWith("SER-9"));
        assertEquals(View.GONE, saver.identifierView.getVisibility());

        saver.screenSaverLayout.performClick();
        assertTrue(saver.isFinishing());
    }

    @Test
    public void closesAtOnceWhenTheDeviceDoesNotCharge() {
        HostSupport.battery(app, false, 80);
        ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();

        assertTrue(saver.isFinishing());
    }

    @Test
    public void theBatteryWidgetGoesRoundTheScreenInFourMoves() {
        // the screen's frames come only as the test's clock moves (the widget's animation would move it otherwise)
        ShadowChoreographer.setPaused(true);
        HostSupport.battery(app, true, 80);
        ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();

        List<Integer> stages = new ArrayList<>();
        stages.add(saver.moveStage);
        for (int seconds : new int[] {5, 7, 5, 7}) {
            looper.idleFor(Duration.ofSeconds(seconds));
            stages.add(saver.moveStage);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4, 1), stages);
        assertNotNull(saver.batteryLayout.getAnimation());
    }

    @Test
    public void theBatteryBarColourFollowsTheLevel() {
        HostSupport.battery(app, true, 80);
        ScreenSaverActivity saver = Robolectric.buildActivity(ScreenSaverActivity.class).setup().get();
        int[][] cases = {{9, R.color.colorRed}, {10, R.color.colorOrange}, {39, R.color.colorOrange},
                {40, R.color.colorYellow}, {79, R.color.colorYellow}, {80, R.color.colorGreen}};
        for (int[] c : cases) {
            batteryLevel(c[0]);
            assertEquals("level " + c[0], saver.getColor(c[1]),
                    saver.batteryProgressBar.getProgressTintList().getDefaultColor());
        }
    }
}
