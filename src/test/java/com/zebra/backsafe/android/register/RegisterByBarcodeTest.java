package com.zebra.backsafe.android.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.Consumer3;

/**
 * Registration and configuration by barcode (job 1): the scanner screen takes the scanner app's scan broadcasts.
 * The app's hidden names are blank in this source: the preferences file and keys are "" (answered by
 * {@code BlankKeyPreferences}), and the separators and markers
 * that the scanner screen looks for in a scan are "", so that every scan counts as an unknown pattern.
 * The screen is started as the dashboard starts it (a plain intent): the dashboard's own start of it goes on to
 * {@code CriticalAlarmHandling}, whose {@code MdaSdk.isMdaInstalled} throws on its blank class name.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterByBarcodeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Helper.loggedIn = false;
        Helper.isDeviceLoggedIn = false;
        Helper.deviceId = -1;
        Helper.key = null;
        ForegroundService.lastSendRequestData = "";
        Consumer3.defaultInstance = null;
    }

    /** The broadcast of the scanner app for one scan. */
    private Intent scan(String data, String labelType) {
        Intent intent = new Intent(app.getString(R.string.activity_intent_filter_action));
        intent.putExtra(app.getString(R.string.datawedge_intent_key_source), "scanner");
        intent.putExtra(app.getString(R.string.datawedge_intent_key_data), data);
        intent.putExtra(app.getString(R.string.datawedge_intent_key_label_type), labelType);
        return intent;
    }

    @Test
    public void theScannerRefusesAnUnknownCodeAndAsksForTheCabinetsCode() {
        ZebraScannerActivity scanner = Robolectric.buildActivity(ZebraScannerActivity.class).setup().get();

        app.sendBroadcast(scan("CAB-0042", "LABEL-TYPE-CODE128"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("CAB-0042", scanner.tvData.getText().toString());
        assertEquals("LABEL-TYPE-CODE128", scanner.tvLabelType.getText().toString());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.invalid_bar_pattern)));
        assertEquals(app.getString(R.string.please_scan_qr_code), ShadowToast.getTextOfLatestToast());
        assertEquals("", ForegroundService.lastSendRequestData);
        assertFalse(Helper.loggedIn);
    }
}
