package com.zebra.backsafe.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zebra.backsafe.android.HostSupport;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.service.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoStartTest {

    /** The boot broadcast, under the app's hidden (blank) action that the receiver checks. */
    private Application boot(boolean charging) {
        Application app = RuntimeEnvironment.getApplication();
        HostSupport.battery(app, charging, 50);
        new AutoStart().onReceive(app, new Intent(""));
        return app;
    }

    @Test
    public void bootStartsTheServiceAndOpensTheDashboardWhenCharging() {
        Application app = boot(true);

        assertEquals(ForegroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void bootOpensThePinLockWhenNotCharging() {
        Application app = boot(false);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherActionsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        HostSupport.battery(app, true, 50);
        new AutoStart().onReceive(app, new Intent(Intent.ACTION_BATTERY_LOW));

        assertEquals(null, shadowOf(app).getNextStartedService());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
