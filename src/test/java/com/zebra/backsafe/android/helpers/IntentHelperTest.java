package com.zebra.backsafe.android.helpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zebra.backsafe.android.HostSupport;
import com.zebra.backsafe.android.service.ForegroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Broadcasts to the sign-in app (job 5): with the sign-in app in charge of logins, a device put on charge while no
 * one is logged in is reported to it. The event's action and key are hidden (blank) names.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {

    @After
    public void tearDown() {
        Helper.BYPASS_ZAMS = false;
    }

    @Test
    public void plugInWithoutLoginIsReportedToTheSignInAppByBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        HostSupport.battery(app, true, 70);
        Helper.BYPASS_ZAMS = true;
        Helper.loggedIn = false;
        Robolectric.buildService(ForegroundService.class).create();

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(event ->
                (event.getFlags() & Intent.FLAG_INCLUDE_STOPPED_PACKAGES) != 0
                        && "".equals(event.getAction())
                        && event.getBooleanExtra("", false)));
    }
}
