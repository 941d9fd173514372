package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as Android does under Robolectric: the application (see robolectric.properties), then the manifest's launcher activity, and
 * follows the screens that each one opens (up to a few), printing what each shows.
 *
 * <p>Run: {@code mvn -q test -Dtest=StartApp}
 *
 * <p>The host's part: the device charges (the sticky battery broadcast); the system's "activate device admin"
 * screen answers OK. The app's hidden names are blank in this source, so it asks for the battery broadcast under
 * the action "", reads its extras under the key "" and asks for the device-policy service under the name "": the
 * host answers under those names as well as under the platform's.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static final int MAX_SCREENS = 6;

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        chargingDevice(app);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Deque<Intent> toOpen = new ArrayDeque<>();
        toOpen.add(launch);
        int screens = 0;
        while (!toOpen.isEmpty() && screens < MAX_SCREENS) {
            Intent intent = toOpen.poll();
            screens++;
            open(app, intent, toOpen);
        }
        Intent service = shadowOf(app).peekNextStartedService();
        System.out.println("service started: " + (service == null ? "none" : service.getComponent().getClassName()));
    }

    /** The host side of a charging device: the sticky battery broadcast, also under the app's blank names. */
    static void chargingDevice(Context context) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 85);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        context.sendStickyBroadcast(battery);
        Intent blank = new Intent("");
        blank.putExtra("", BatteryManager.BATTERY_STATUS_CHARGING);
        context.sendStickyBroadcast(blank);
    }

    static void open(Application app, Intent intent, Deque<Intent> toOpen) {
        String name = intent.getComponent().getClassName();
        System.out.println();
        System.out.println("== screen " + name);
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("   (not in the build: " + e.getMessage() + ")");
            return;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        Activity activity = controller.get();
        ShadowContextImpl base = Shadow.extract(activity.getBaseContext());
        base.setSystemService("", app.getSystemService(DevicePolicyManager.class));
        try {
            controller.setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        } catch (Exception e) {
            // the app's code may rethrow a checked exception unchecked (ClassNotFoundException, for one)
            System.out.println("   stopped: " + e);
            Throwable cause = e.getCause() == null ? e : e.getCause();
            for (StackTraceElement element : cause.getStackTrace()) {
                if (element.getClassName().startsWith("com.zebra") || element.getClassName().startsWith("app.")) {
                    System.out.println("     at " + element);
                    break;
                }
            }
        }
        print(activity.getWindow().getDecorView(), "   ");
        System.out.println("   finishing: " + activity.isFinishing());
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            ComponentName component = started.intent.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                System.out.println("   opens " + component.getClassName());
                toOpen.add(started.intent);
            } else if (started.requestCode >= 0) {
                System.out.println("   asks the system (request " + started.requestCode + "): answered OK");
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            }
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
