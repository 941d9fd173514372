package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zebra.ams.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The log viewer (job 4).
 */
@RunWith(RobolectricTestRunner.class)
public class LogsActivityTest {

    @Test
    public void showsTheLinesLoggedWhileOpenAndClearsThemOnATap() {
        LogsActivity logs = Robolectric.buildActivity(LogsActivity.class).setup().get();
        TextView shown = logs.findViewById(R.id.tv_logs);

        LogsActivity.appendLog("battery 80");
        LogsActivity.appendLog("cabinet found");
        String text = shown.getText().toString();
        assertTrue(text, text.indexOf("battery 80") >= 0 && text.indexOf("battery 80") < text.indexOf("cabinet found"));

        logs.findViewById(R.id.tv_logs_clear).performClick();
        assertEquals("", shown.getText().toString());
    }

    @Test
    public void linesLoggedAfterTheViewerClosedGoToTheAppLog() {
        ActivityController<LogsActivity> controller = Robolectric.buildActivity(LogsActivity.class).setup();
        TextView shown = controller.get().findViewById(R.id.tv_logs);
        controller.pause().stop().destroy();

        LogsActivity.appendLog("after closing");

        assertEquals("", shown.getText().toString());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "after closing".equals(l.msg)));
    }
}
