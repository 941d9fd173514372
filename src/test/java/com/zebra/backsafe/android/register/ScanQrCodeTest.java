package com.zebra.backsafe.android.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.zebra.ams.device.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.Consumer3;

/**
 * The camera scan (job 2). The camera is a device: the test hands in its frame as a bitmap that shows a QR code.
 * The screen is started as the dashboard starts it (a plain intent): the dashboard's own start of it goes on to
 * {@code CriticalAlarmHandling}, whose {@code MdaSdk.isMdaInstalled} throws on its blank class name.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Consumer3.defaultInstance = null;
    }

    /** The modules of a QR code (version 1, 21 x 21) that holds the text {@code cabinet-42} (byte mode). */
    private static final String[] CABINET_QR = {
            "#######...#.#.#######",
            "#.....#.....#.#.....#",
            "#.###.#.#.#...#.###.#",
            "#.###.#.....#.#.###.#",
            "#.###.#..#.##.#.###.#",
            "#.....#..###..#.....#",
            "#######.#.#.#.#######",
            "........#.#..........",
            "###.#####.#.###...#..",
            "..###..#.###..####.##",
            "##...####.##.##.#####",
            "#.#.##..#..###.#....#",
            "##....##..##.#.##...#",
            "........#.......##.##",
            "#######.#...#.###..##",
            "#.....#.###..#.....##",
            "#.###.#.#.#.##.##....",
            "#.###.#..#.#.#.#####.",
            "#.###.#.####...####.#",
            "#.....#.##.###.##..#.",
            "#######.#..#..##...##"
    };

    /** A camera frame that shows the QR code, black on white, 8 pixels a module, with a quiet zone of 4 modules. */
    private static Bitmap qrFrame(String[] modules) {
        int n = modules.length;
        int size = (n + 8) * 8;
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x / 8 - 4;
                int my = y / 8 - 4;
                boolean dark = mx >= 0 && my >= 0 && mx < n && my < n && modules[my].charAt(mx) == '#';
                frame.setPixel(x, y, dark ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }

    @Test
    public void theCameraScanGivesBackTheTextOfTheQrCode() {
        ScanQrCode scan = Robolectric.buildActivity(ScanQrCode.class).setup().get();

        assertTrue(scan.onFrame(qrFrame(CABINET_QR)));

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("cabinet-42", shadowOf(scan).getResultIntent().getStringExtra(ScanQrCode.EXTRA_SCAN_RESULT));
    }

    @Test
    public void aFrameWithoutQrCodeGivesNoResultAndTheScanGoesOn() {
        ScanQrCode scan = Robolectric.buildActivity(ScanQrCode.class).setup().get();
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);

        assertFalse(scan.onFrame(blank));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        assertEquals(app.getString(R.string.no_qr_code_found), ShadowToast.getTextOfLatestToast());
    }
}
