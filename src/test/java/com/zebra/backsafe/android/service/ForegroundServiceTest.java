package com.zebra.backsafe.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zebra.backsafe.android.HostSupport;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.helpers.Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.core.PowerConnectionReceiver;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    @Test
    public void runsInTheForegroundWithItsPowerReceiverUntilDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        HostSupport.battery(app, true, 70);
        ServiceController<ForegroundService> controller = Robolectric.buildService(ForegroundService.class).create();
        ForegroundService service = controller.get();

        assertTrue(ForegroundService.isServiceRunning);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver() instanceof PowerConnectionReceiver));

        controller.destroy();
        assertFalse(ForegroundService.isServiceRunning);
    }

    @Test
    public void unpluggedWithoutLoginOpensThePinLock() {
        Application app = RuntimeEnvironment.getApplication();
        HostSupport.battery(app, false, 70);
        ForegroundService service = Robolectric.buildService(ForegroundService.class).create().get();
        Helper.loggedIn = false;

        service.processPowerDisconnection(false, 0, new Intent(Intent.ACTION_POWER_DISCONNECTED));

        assertFalse(ForegroundService.powerConnected);
        assertEquals(0, Helper.chargePlug);
        assertEquals(PinActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
