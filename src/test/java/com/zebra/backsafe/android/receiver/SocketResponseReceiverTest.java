package com.zebra.backsafe.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zebra.backsafe.android.BlankKeyPreferences;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.core.Consumer3;
import app.core.SelectableLabel;
import standin.KioskServer;

/**
 * The kiosk exchange (job 3): one message to the kiosk server, one JSON line back, read by
 * {@link SocketResponseReceiver}, which posts the reply's message to the screens and logs the device in. The host's
 * part: the app's blank preference keys are answered by {@link BlankKeyPreferences}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlankKeyPreferences.class)
public class SocketResponseReceiverTest {
    private Application app;
    private final List<String> posted = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableLabel event) {
        posted.add(event.getLabel());
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Consumer3.defaultInstance = null;
        Consumer3.getInstance().register(this);
        Helper.loggedIn = false;
        Helper.isDeviceLoggedIn = false;
        Helper.currentMethod = "";
    }

    @After
    public void tearDown() {
        Consumer3.getInstance().unregister(this);
    }

    /** Sends one message over a socket and lets the receiver read the reply. */
    private static void exchange(int port, String message, Application app) throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            OutputStream out = socket.getOutputStream();
            out.write(message.getBytes(StandardCharsets.UTF_8));
            out.flush();
            socket.shutdownOutput();
            new SocketResponseReceiver(socket, app).run();
        }
    }

    @Test
    public void replyOfTheKioskServerIsPostedAndLogsTheDeviceIn() throws Exception {
        ForegroundService.lastSendRequestData = "{\"serial\":\"SER-3\"}";
        try (KioskServer server = new KioskServer(0)) {
            exchange(server.getPort(), ForegroundService.lastSendRequestData, app);
        }

        assertEquals(List.of(KioskServer.RECEIVED), posted);
        assertTrue(Helper.loggedIn);
        assertTrue(Helper.isDeviceLoggedIn);
        assertEquals("", ForegroundService.lastSendRequestData);
    }
}
