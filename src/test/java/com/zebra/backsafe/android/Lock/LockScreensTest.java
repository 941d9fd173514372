package com.zebra.backsafe.android.Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zebra.backsafe.android.BlankKeyPreferences;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import app.core.Consumer3;
import app.core.SelectableLabel;
import app.core.StoreHub;

/**
 * The device lock screens (job 2): the PIN screen that the splash screen opens for a device out of the cradle, and
 * the user-swap lock. The host's part: the device has a serial, the app's blank preference keys are answered by
 * {@link BlankKeyPreferences}, and the activity service is asked for under its blank hidden name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankKeyPreferences.class)
public class LockScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host part of MainApplication.onCreate, which stops at the hidden MDA lookup (see robolectric.properties).
        ForegroundService.context = app;
        StoreHub.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowBuild.setSerial("SER-2");
        ForegroundService.lastSendRequestData = "";
        Consumer3.defaultInstance = null;
        Helper.userSwapped = false;
        Helper.loggedIn = false;
    }

    @Test
    public void pinScreenSendsTheTypedPinShowsTheReplyAndClosesOnLogin() {
        PinActivity screen = Robolectric.buildActivity(PinActivity.class).setup().get();

        for (int digit : new int[] {2, 4, 6, 8}) {
            screen.digitButtons[digit].performClick();
        }

        JsonObject request = JsonParser.parseString(ForegroundService.lastSendRequestData).getAsJsonObject();
        assertEquals("2468", request.get("pin").getAsString());
        assertEquals("SER-2", request.get("serial").getAsString());
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());

        Consumer3.getInstance().post(new SelectableLabel("Invalid PIN"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.enteredPin);
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        PinActivity.finishActivity(true);
        assertTrue(screen.isFinishing());
        assertTrue(Helper.loggedIn);
    }

    @Test
    public void userSwapLockShowsTheCurrentUserAndAsksForTheLockInterval() {
        Helper.loggedIn = true;
        app.getSharedPreferences("", 0).edit().putString("", "Ann").commit();
        ActivityController<UserSwapLockActivity> controller = Robolectric.buildActivity(UserSwapLockActivity.class);
        ShadowContextImpl base = Shadow.extract(app.getBaseContext());
        base.setSystemService("", app.getSystemService(ActivityManager.class));

        UserSwapLockActivity screen = controller.setup().get();

        assertEquals(View.VISIBLE, screen.linearLayoutCurrentUser.getVisibility());
        assertEquals(View.GONE, screen.linearLayoutTimer.getVisibility());
        assertEquals(View.GONE, screen.btn_lock_register.getVisibility());
        assertEquals("Ann", screen.tv_currentUser.getText().toString());
        String resumeRequest = ForegroundService.lastSendRequestData;
        assertTrue(resumeRequest.length() > 0);

        ForegroundService.lastSendRequestData = "";
        controller.pause();

        assertTrue(UserSwapLockActivity.swapActivityStopped);
        assertTrue(ForegroundService.lastSendRequestData.length() > 0);
    }
}
