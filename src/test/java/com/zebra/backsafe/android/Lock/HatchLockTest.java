package com.zebra.backsafe.android.Lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zebra.ams.device.R;
import com.zebra.backsafe.android.BlankKeyPreferences;
import com.zebra.backsafe.android.HostSupport;
import com.zebra.backsafe.android.dto.DeviceInternalUser;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.helpers.MessageDialog;
import com.zebra.backsafe.android.receiver.SocketResponseReceiver;
import com.zebra.backsafe.android.service.ForegroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.core.Consumer3;
import app.core.StoreHub;
import standin.KioskServer;

/**
 * The PIN unlock of the hatch (job 1) and the rules it rests on: the device's internal users and the scanned PIN.
 *
 * <p>The host's part: the device has a serial and a registered id, the user granted the app's permissions, the app
 * asks for the Wi-Fi service under its blank hidden name, and its blank preference keys are answered by
 * {@link BlankKeyPreferences}. With blank names SocketConnector opens no socket (its trimServerIp cuts the address at
 * a blank suffix to "", and its stored-server path reads the address and the port from one blank key), so the test
 * carries the request that the lock handed to the service to the kiosk stand-in and lets
 * {@link SocketResponseReceiver} read the reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankKeyPreferences.class)
public class HatchLockTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The host part of MainApplication.onCreate, which stops at the hidden MDA lookup (see robolectric.properties).
        ForegroundService.context = app;
        StoreHub.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        HostSupport.permissionsGranted(app);
        ShadowBuild.setSerial("SER-1");
        ShadowContextImpl base = Shadow.extract(app.getBaseContext());
        base.setSystemService("", app.getSystemService(WifiManager.class));
        Helper.deviceId = 7;
        Helper.currentMethod = "";
        Helper.deviceInternalUser = false;
        ForegroundService.lastSendRequestData = "";
        Consumer3.defaultInstance = null;
        StoreHub.getStore().remove(Helper.KEY_INTERNAL_USERS);
    }

    private static HatchLock openLock() {
        return Robolectric.buildActivity(HatchLock.class).setup().get();
    }

    private static void typeKeys(HatchLock lock, String digits) {
        for (char c : digits.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            lock.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    @Test
    public void typedPinGoesToTheKioskServerAndItsReplyIsShownOnTheLock() throws Exception {
        HatchLock lock = openLock();

        typeKeys(lock, "1234");

        JsonObject request = JsonParser.parseString(ForegroundService.lastSendRequestData).getAsJsonObject();
        assertEquals("1234", request.get("pin").getAsString());
        assertEquals("SER-1", request.get("serial").getAsString());
        try (KioskServer server = new KioskServer(0).acceptPin("1234", "Ann");
                Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getPort())) {
            OutputStream out = socket.getOutputStream();
            out.write(ForegroundService.lastSendRequestData.getBytes(StandardCharsets.UTF_8));
            out.flush();
            socket.shutdownOutput();
            new SocketResponseReceiver(socket, app).run();
        }
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        TextView text = dialog.findViewById(R.id.tv_dialog_message);
        assertEquals(KioskServer.ACCEPTED, text.getText().toString());
    }

    /** The internal users that the cabinet sent are checked first: an inactive one is refused, an active one's PIN goes out as an internal user's. */
    @Test
    public void internalUsersArePinsOfTheirOwn() {
        List<DeviceInternalUser> users = new Gson().fromJson(
                "[{\"name\":\"Eve\",\"pin\":\"5555\",\"activated\":false},{\"name\":\"Bob\",\"pin\":\"6666\",\"activated\":true}]",
                new TypeToken<List<DeviceInternalUser>>() { }.getType());
        StoreHub.getStore().put(Helper.KEY_INTERNAL_USERS, users);
        HatchLock lock = openLock();

        typeKeys(lock, "5555");
        assertEquals("", ForegroundService.lastSendRequestData);
        assertEquals("", lock.enteredPin);

        typeKeys(lock, "6666");
        assertEquals("6666", JsonParser.parseString(ForegroundService.lastSendRequestData).getAsJsonObject().get("pin").getAsString());
        assertTrue(Helper.deviceInternalUser);
    }

    /** A PIN typed while Wi-Fi is off is not sent: the lock says that there is no network. */
    @Test
    public void typedPinWithoutWifiIsNotSent() {
        HatchLock lock = openLock();
        app.getSystemService(WifiManager.class).setWifiEnabled(false);

        typeKeys(lock, "1234");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", ForegroundService.lastSendRequestData);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage);
        assertEquals(lock.getString(R.string.network_not_available), text.getText().toString());
    }

    /** A scanned PIN of another length than the set one is refused with the lock's own toast; nothing is sent. */
    @Test
    public void scannedPinOfWrongLengthIsRefused() {
        HatchLock lock = openLock();
        Intent scan = new Intent(lock.getString(R.string.activity_intent_filter_action_scanPin));
        scan.putExtra(lock.getString(R.string.datawedge_intent_key_source), "scanner");
        scan.putExtra(lock.getString(R.string.datawedge_intent_key_data), "123");
        scan.putExtra(lock.getString(R.string.datawedge_intent_key_label_type), "LABEL-TYPE-CODE128");

        lock.sendBroadcast(scan);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", ForegroundService.lastSendRequestData);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage);
        assertEquals(lock.getString(R.string.invalid_pin), text.getText().toString());
    }
}
