package com.zebra.backsafe.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zebra.backsafe.android.HostSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoStartTest {

    @Test
    public void otherActionsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        HostSupport.battery(app, true, 50);
        new AutoStart().onReceive(app, new Intent(Intent.ACTION_BATTERY_LOW));

        assertEquals(null, shadowOf(app).getNextStartedService());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
