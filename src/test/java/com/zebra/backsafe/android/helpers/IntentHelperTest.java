package com.zebra.backsafe.android.helpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zebra.backsafe.android.service.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.PowerConnectionReceiver;
import app.core.ReportTask;

/**
 * Broadcasts to the sign-in app (job 5): the service's power receiver reports a docked device to the sign-in app
 * (its {@link ReportTask}). The event's action and key are hidden (blank) names. The task runs as the receiver
 * schedules it: the receiver's own plug-in path goes on to {@code MdaSdk.isMdaInstalled}, which throws on its blank
 * class name.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentHelperTest {

    @Test
    public void theDockedDeviceIsReportedToTheSignInAppByBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        ForegroundService service = Robolectric.buildService(ForegroundService.class).get();

        new ReportTask(new PowerConnectionReceiver(service), app, 1).run();

        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(event ->
                (event.getFlags() & Intent.FLAG_INCLUDE_STOPPED_PACKAGES) != 0
                        && "".equals(event.getAction())
                        && event.getBooleanExtra("", false)));
    }
}
