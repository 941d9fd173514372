package com.zebra.backsafe.android.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zebra.backsafe.android.HostSupport;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.service.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Launches the splash screen, answers the device-admin request with the given result, returns the screen. */
    private SplashActivity launch(boolean charging, int adminResult) {
        Application app = RuntimeEnvironment.getApplication();
        HostSupport.battery(app, charging, 80);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        HostSupport.devicePolicyUnderBlankName(controller.get().getBaseContext(), app);
        SplashActivity activity = controller.setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started;
        while ((started = shadow.getNextStartedActivityForResult()) != null) {
            if (started.requestCode == 123) {
                shadow.receiveResult(started.intent, adminResult, null);
                shadowOf(Looper.getMainLooper()).idle();
                break;
            }
        }
        return activity;
    }

    @Test
    public void startsTheServiceAsksForAdminAndOpensTheDashboardWhenCharging() {
        SplashActivity activity = launch(true, Activity.RESULT_OK);

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), service.getComponent().getClassName());
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void opensThePinLockWhenNotCharging() {
        SplashActivity activity = launch(false, Activity.RESULT_OK);

        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PinActivity.class.getName(), next.getComponent().getClassName());
    }
}
