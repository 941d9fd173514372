/*
 * Runs a full-screen screen that stays on while the device charges, showing the battery level as a
 * tinted progress bar, a shield icon whose colour depends on reminder dates read from a JSON file
 * on external storage, an optional identifier and the device serial. onCreate sets the window
 * flags, checks charging, binds views, fills them and then starts two update paths: a
 * ScreenSaverTask posted on a Handler and a BatteryReceiver registered for broadcasts. The static
 * helpers take an activity and give other classes access to its fields and to the private battery
 * and shield updates. While started, the instance is registered with Consumer3 so SelectableLabel
 * events can close it or refresh the identifier. onStop resets a stored flag, finishes the
 * activity and sends an event to the service, and onDestroy removes the pending callback and the
 * receiver.
 */
package com.zebra.backsafe.android.screenSaver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.zebra.ams.device.R;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

import app.core.ScreenSaverTask;
import app.core.KeyProviderB;
import org.greenrobot.eventbus.ThreadMode;
import app.core.SelectableLabel;
import app.core.TextTools;
import app.core.ReminderDates;
import app.core.DecodeTable;
import app.core.CryptoUtil;
import app.core.ReflectionUtil;
import app.core.RandomSource;
import app.core.SecureRandomSource;
import app.core.BatteryReceiver;
import app.core.ExitOnClickListener;
import app.core.Utils2;
import core.KeyProviderI;
import app.core.Consumer3;
import app.core.SeedState;
import app.core.RandomState;
import app.core.CipherReflectionUtil;
import app.core.SecureRandomSource2;
import core.CharCodec;
import app.core.CryptoUtil2;
import app.core.AppUtils;
import app.core.KeySource;
import core.CodePointIterator;

public class ScreenSaverActivity extends AppCompatActivity {

    /**
     * Container that move() animates; bound in bindViews, so it is null until after
     * setContentView.
     */
    public ConstraintLayout batteryLayout;
    /**
     * Horizontal bar whose progress and tint colour are both set by updateBatteryDisplay.
     */
    public ProgressBar batteryProgressBar;

    /**
     * Root layout; setClickListener gives it an ExitOnClickListener built with this activity.
     */
    public LinearLayout screenSaverLayout;
    /**
     * Shown by loadIdentifier only when identifier is non-empty and differs from the
     * add_identifier string; otherwise set to GONE.
     */
    public TextView identifierView;

    /**
     * Made visible by updateShield only when both reminder dates are present.
     */
    public ImageView shieldImage;

    /**
     * Filled once at class load by the static block below and not reassigned afterwards, since it
     * is static final.
     */
    public static final String lookupKey;

    static {
        // Both keys are RandomState.getSeed() XORed with a constant and cut to 16 bits; each code
        // point is moved back by key plus its position plus key2 inside its CharCodec index range.
        short key = (short) (RandomState.getSeed() ^ 0x210c);
        short key2 = (short) (RandomState.getSeed() ^ 0x73e3);
        int[] result = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.of(ch);
            result[j] = codec.fromIndex(codec.toIndex(ch) - (key + j) - key2);
            j++;
        }
        lookupKey = new String(result, 0, j);
    }

    public TextView batteryPercentageView;

    /**
     * Read from shared preferences by loadIdentifier; stays null when the preference is absent.
     */
    public String identifier;
    /**
     * Selects the animation in move(): 1 to 4 each load one animation, and any other value loads
     * none. Other classes change it through the static helpers below.
     */
    public int moveStage = 0;
    /**
     * May be null; it is always appended to the log line, but the serial text view is filled only
     * when it is non-null.
     */
    public String deviceSerial;

    public TextView serialNumberView;
    /**
     * Created together with refreshRunnable in scheduleRefresh; onDestroy removes the runnable's
     * callbacks and sets both fields to null.
     */
    public Handler handler;
    public Runnable refreshRunnable;

    /**
     * Built at field initialisation with this activity, registered at the end of onCreate and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * Set to true right before finish() in onCreate when not charging and in onStop; setFinishing
     * lets other classes set it too.
     */
    public boolean finishing = false;

    /**
     * Set to the newest instance in onCreate so finishActivity can close it without holding a
     * reference.
     */
    public static Activity currentActivity;

    /**
     * Returns the value it stores, the same way an assignment expression does.
     */
    public static boolean setFinishing(ScreenSaverActivity activity, boolean finishing) {
        activity.finishing = finishing;
        return finishing;
    }

    /**
     * Post-increment, so it returns the stage before the increase: with moveStage 2 it returns 2
     * and leaves 3.
     */
    public static int incrementMoveStage(ScreenSaverActivity activity) {
        return activity.moveStage++;
    }

    public static int getMoveStage(ScreenSaverActivity activity) {
        return activity.moveStage;
    }

    /**
     * Gives other classes access to the private updateBatteryDisplay.
     */
    public static void showBatteryLevel(ScreenSaverActivity activity, int level) {
        activity.updateBatteryDisplay(level);
    }

    public static int setMoveStage(ScreenSaverActivity activity, int stage) {
        activity.moveStage = stage;
        return stage;
    }

    /**
     * May return null once onDestroy has cleared the field.
     */
    public static Handler getHandler(ScreenSaverActivity activity) {
        return activity.handler;
    }

    public static ConstraintLayout getBatteryLayout(ScreenSaverActivity activity) {
        return activity.batteryLayout;
    }

    /**
     * Gives other classes access to the private updateShield, which re-reads the reminder file.
     */
    public static void refreshShield(ScreenSaverActivity activity) {
        activity.updateShield();
    }

    /**
     * Behaves like incrementMoveStage and returns the old stage.
     */
    public static int nextMoveStage(ScreenSaverActivity activity) {
        return incrementMoveStage(activity);
    }

    public static void setBatteryLevel(ScreenSaverActivity activity, int level) {
        showBatteryLevel(activity, level);
    }

    /**
     * Despite its name, it only re-evaluates the shield through refreshShield; the battery views
     * are not touched.
     */
    public static void refreshBattery(ScreenSaverActivity activity) {
        refreshShield(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The tag is built per code point by adding key plus the position to each CharCodec index.
        short key = (short) (KeyProviderB.getSeed() ^ 0xffffdf66);
        int[] result = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.of(ch);
            result[j] = codec.fromIndex(key + j + codec.toIndex(ch));
            j++;
        }
        String tag = new String(result, 0, j);

        short keyToTest = (short) (RandomState.getSeed() ^ 0x3eb8);
        int[] resultToTest = new int["".length()];
        CodePointIterator iteratorToTest = new CodePointIterator("");
        int k = 0;
        while (iteratorToTest.hasNext()) {
            int chToTest = iteratorToTest.next();
            CharCodec codecToTest = CharCodec.of(chToTest);
            resultToTest[k] = codecToTest.fromIndex(keyToTest + keyToTest + keyToTest + k + codecToTest.toIndex(chToTest));
            k++;
        }
        // Logs at error level under the tag just built, as every log call in this class does.
        Log.e(tag, new String(resultToTest, 0, k));

        // Window features must be requested before setContentView, and the flags go on before the
        // layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display lit for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        currentActivity = this;
        // finish() does not stop onCreate: the layout is still inflated, the views filled, the
        // task posted and the receiver registered, and onDestroy later undoes the last two.
        boolean isCharging = isCharging();
        if (!isCharging) {
            finishing = true;
            finish();
        }
        setContentView(R.layout.activity_screen_saver);
        bindViews();

        deviceSerial = Helper.getDeviceSerial(getApplicationContext());

        // The serial is logged even when it is null; the concatenation then shows the text "null".
        Log.e(tag, CryptoUtil2.decodeWithKeys("",
                (short) (KeyProviderB.getSeed() ^ 0xffffd186), (short) (KeyProviderB.getSeed() ^ 0xffffbd0d)) + deviceSerial);
        if (deviceSerial != null) {
            serialNumberView.setText(TextTools.decodeWithKey("", (short) (KeyProviderB.getSeed() ^ 0xffff8b87)) + deviceSerial);
        }
        // The identifier is loaded before the shield and the first refresh are scheduled, so both
        // start from the stored state.
        loadIdentifier();
        updateShield();

        setClickListener();
        // Posts the first run of the task with no delay.
        scheduleRefresh();
        // The filter action is whatever CryptoUtil.decodeWithKeys returns for these seed-derived
        // keys.
        registerReceiver(batteryReceiver, new IntentFilter(CryptoUtil.decodeWithKeys("",
                (short) (SeedState.getSeed() ^ 0xffffb592), (short) (SeedState.getSeed() ^ 0xffffe3d5))));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so onMessageEvent receives events only
        // while the activity is started.
        Consumer3.getDefault().register(this);
    }

    @Override
    public void onResume() {

        short key = (short) (RandomSource.getSeed() ^ 0x1ac6);
        int[] result = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.of(ch);
            result[j] = codec.fromIndex(key + key + j + codec.toIndex(ch));
            j++;
        }
        String tag = new String(result, 0, j);
        Log.e(tag, TextTools.decodeWithKeys("",
                (short) (KeySource.getSeed() ^ 0xfffffbdf), (short) (KeySource.getSeed() ^ 0xffffcec0)));
        // The log line is written before super.onResume().
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // This tag is used for the log line below and is also passed as the second argument of
        // sendEventToService.
        short key = (short) (KeySource.getSeed() ^ 0xffff9fbc);
        int[] result = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.of(ch);
            result[j] = codec.fromIndex(codec.toIndex(ch) - (key + key + key + j));
            j++;
        }
        String tag = new String(result, 0, j);

        short key2 = (short) (RandomSource.getSeed() ^ 0xd48);
        int[] result2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int k = 0;
        while (iterator2.hasNext()) {
            int ch2 = iterator2.next();
            CharCodec codec2 = CharCodec.of(ch2);
            // Each position XORs one DecodeTable entry, chosen cyclically by position modulo the
            // table length, with key2 plus the position.
            short[] table = DecodeTable.table;
            result2[k] = codec2.fromIndex(codec2.toIndex(ch2) - (table[k % table.length] ^ key2 + k));
            k++;
        }
        Log.e(tag, new String(result2, 0, k));

        super.onStop();
        // Unregistered before finishing, matching the register call in onStart.
        Consumer3.getDefault().unregister(this);

        short key4 = (short) (RandomSource.getSeed() ^ 0x6b75);
        short keyToTest = (short) (RandomSource.getSeed() ^ 0x3c70);
        int[] resultToTest = new int["".length()];
        CodePointIterator iteratorToTest = new CodePointIterator("");
        int m = 0;
        while (iteratorToTest.hasNext()) {
            int chToTest = iteratorToTest.next();
            CharCodec codecToTest = CharCodec.of(chToTest);
            resultToTest[m] = codecToTest.fromIndex(codecToTest.toIndex(chToTest) - (key4 + m) + keyToTest);
            m++;
        }
        String prefsToTest = new String(resultToTest, 0, m);
        SharedPreferences.Editor prefs;
        // If the preferences cannot be opened, the method returns here, without finishing and
        // without sending an event.
        try {
            prefs = getSharedPreferences(prefsToTest, MODE_PRIVATE).edit();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String isConfigured = Utils2.decodeWithKeys("",
                (short) (SecureRandomSource.getSeed() ^ 0xa34), (short) (SecureRandomSource.getSeed() ^ 0xd96));
        boolean ssoConfigured;
        try {
            // apply() writes asynchronously. If this block throws, the catch returns, so the event
            // below is not sent.
            prefs.putBoolean(isConfigured, false).apply();
            finishing = true;
            finish();
            // isSsoConfigured runs after finish(), which only schedules the close, so the rest of
            // onStop still runs.
            ssoConfigured = Helper.isSsoConfigured();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Both branches send one event with the same tag; only how the event name is built
        // differs. A failure to send is logged and does not stop onStop.
        if (ssoConfigured) {
            String screenSaverClosed = Utils2.decodeShifted("", (short) (KeyProviderB.getSeed() ^ 0xffffb97b));
            try {
                Helper.sendEventToService(screenSaverClosed, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            short key5 = (short) (KeyProviderI.getSeed() ^ 0xffffdcf8);
            int[] resultft = new int["".length()];
            CodePointIterator iteratorft = new CodePointIterator("");
            int n = 0;
            while (iteratorft.hasNext()) {
                int chft = iteratorft.next();
                CharCodec codecft = CharCodec.of(chft);
                resultft[n] = codecft.fromIndex(key5 + n + codecft.toIndex(chft));
                n++;
            }
            String screenSaverClosed = new String(resultft, 0, n);
            try {
                Helper.sendEventToService(screenSaverClosed, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        short key = (short) (RandomState.getSeed() ^ 0x7428);
        int[] result = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.of(ch);
            result[j] = codec.fromIndex(codec.toIndex(ch) - (key ^ j));
            j++;
        }
        String tag = new String(result, 0, j);

        String tagToTest = ReflectionUtil.decryptString("",
                (short) (RandomSource.getSeed() ^ 0x6bef), (short) (RandomSource.getSeed() ^ 0x2029));
        Log.e(tag, tagToTest);
        try {
            // Removing the callbacks before nulling the fields stops a posted ScreenSaverTask from
            // running after the activity is gone.
            if (handler != null) {
                if (refreshRunnable != null) {
                    handler.removeCallbacks(refreshRunnable);
                }
                refreshRunnable = null;
                handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every destroy, matching the unconditional registration in onCreate, including
        // the early-finish path.
        unregisterReceiver(batteryReceiver);
    }

    /**
     * Finishes the activity when the event carries the matching label, otherwise reloads the identifier.
     * @param closeActivity received event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableLabel closeActivity) {
        String tag = Utils2.decodeWithKey("", (short) (SecureRandomSource.getSeed() ^ 0x6fda));

        Log.e(tag, AppUtils.decodeString("", (short) (SeedState.getSeed() ^ 0xffffd2f9)));
        // The null check comes first because equals is called on the label. A matching label
        // closes the screen; any other label, or a null one, reloads the identifier.
        if (closeActivity.getLabel() != null &&
                closeActivity.getLabel().equals(CipherReflectionUtil.decodeStringWithKey("",
                        (short) (KeyProviderI.getSeed() ^ 0xffff91b8), (short) (KeyProviderI.getSeed() ^ 0xffffb0c6)))) {
            short key = (short) (SecureRandomSource.getSeed() ^ 0x4027);
            short key2 = (short) (SecureRandomSource.getSeed() ^ 0xa9c);
            int[] result2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int j = 0;
            while (iterator2.hasNext()) {
                int ch2 = iterator2.next();
                CharCodec codec2 = CharCodec.of(ch2);
                result2[j] = codec2.fromIndex((j * key2 ^ key) + codec2.toIndex(ch2));
                j++;
            }
            String tag2 = new String(result2, 0, j);
            Log.e(tag, tag2);

            // Unlike onCreate and onStop, this path calls finish() without setting finishing.
            finish();
            return;
        }
        loadIdentifier();
    }

    /**
     * Returns true for charging or full, and also returns true whenever the battery state cannot
     * be read, so errors keep the screen saver open.
     */
    private boolean isCharging() {
        short key0 = (short) (SeedState.getSeed() ^ 0xffffda1a);
        int[] result = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.of(ch);
            short[] table = DecodeTable.table;
            result[j] = codec.fromIndex(codec.toIndex(ch) - (table[j % table.length] ^ key0 + j));
            j++;
        }
        String isChargingTag = new String(result, 0, j);
        Intent batteryIntent;
        try {
            // A null receiver makes registerReceiver return the current sticky intent matching the
            // filter, or null, without registering anything.
            batteryIntent = registerReceiver(null, new IntentFilter(isChargingTag));
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        String key2 = CipherReflectionUtil.decodeStringAlternate("",
                (short) (KeySource.getSeed() ^ 0xffffbddd), (short) (KeySource.getSeed() ^ 0xffff9ca9));
        int status;
        try {
            // A null intent makes this call throw, which returns true. A missing extra gives -1,
            // which matches neither status and leads to false.
            status = batteryIntent.getIntExtra(key2, -1);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        short key3 = (short) (SecureRandomSource2.getSeed() ^ 0x6542);
        short key6 = (short) (SecureRandomSource2.getSeed() ^ 0x253d);
        int[] resultToTest2 = new int["".length()];
        CodePointIterator iteratorToTest2 = new CodePointIterator("");
        int last2 = 0;
        while (iteratorToTest2.hasNext()) {
            int chToTest2 = iteratorToTest2.next();
            CharCodec codecToTest2 = CharCodec.of(chToTest2);
            resultToTest2[last2] = codecToTest2.fromIndex(key3 + last2 + codecToTest2.toIndex(chToTest2) + key6);
            last2++;
        }
        String statusLevel = new String(resultToTest2, 0, last2);
        try {
            // The second extra defaults to 0 and is stored in the static
            // ForegroundService.batteryLevel as a side effect of the check.
            int intExtra = batteryIntent.getIntExtra(statusLevel, 0);
            ForegroundService.batteryLevel = intExtra;
            // For example, BATTERY_STATUS_FULL (5) gives true, and BATTERY_STATUS_DISCHARGING (3)
            // or NOT_CHARGING (4) give false.
            return status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void scheduleRefresh() {
        refreshRunnable = new ScreenSaverTask(this);
        // The no-argument Handler binds to the looper of the calling thread; it is called from
        // onCreate, so that is the main thread.
        handler = new Handler();
        // A delay of 0 runs the task on a later pass of the message loop, after onCreate has
        // returned.
        handler.postDelayed(refreshRunnable, 0);
    }

    /**
     * Must run after setContentView; before that, findViewById would return null for each id.
     */
    private void bindViews() {
        batteryLayout = findViewById(R.id.cl_screenSaver_battery);
        batteryProgressBar = findViewById(R.id.pb_screenSaver_batteryHorizontal);
        shieldImage = findViewById(R.id.iv_screenSaver_shield);
        batteryPercentageView = findViewById(R.id.tv_screenSaver_batteryPercentage);
        screenSaverLayout = findViewById(R.id.cl_screenSaver);
        identifierView = findViewById(R.id.tv_screenSaver_identifier);
        serialNumberView = findViewById(R.id.tv_device_serial_number);
    }

    /**
     * Logs the current stage, then starts at most one animation on batteryLayout. Stage 1 uses the
     * same animation whether or not there is an identifier.
     */
    public void move(View view) {
        short keyToTestFinal = (short) (KeySource.getSeed() ^ 0xffffd3ce);
        short keyToTest2 = (short) (KeySource.getSeed() ^ 0xfffff55c);
        int[] result = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.of(ch);
            result[j] = codec.fromIndex(keyToTestFinal + j + codec.toIndex(ch) + keyToTest2);
            j++;
        }
        String message = new StringBuilder().append(new String(result, 0, j)).append(moveStage).toString();

        Log.e(Utils2.decodeShifted("", (short) (RandomSource.getSeed() ^ 0x5ba8)), message);
        Animation animation = null;
        switch (moveStage) {
            case 1:
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_start_end_horizontal);
                break;
            case 2:
                // Stages 2 to 4 load the resource with the _serial suffix when hasIdentifier is
                // false. For example, stage 3 with an empty identifier loads
                // move_end_start_horizontal_serial.
                if (hasIdentifier()) {
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_end_bottom_vertical);
                } else {
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_end_bottom_vertical_serial);
                }
                break;
            case 3:
                if (hasIdentifier()) {
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_end_start_horizontal);
                } else {
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_end_start_horizontal_serial);
                }
                break;
            case 4:
                if (hasIdentifier()) {
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_start_bottom_vertical);
                } else {
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_start_bottom_vertical_serial);
                }
                break;
            default:
                break;
        }
        // For stage 0 or anything above 4, animation stays null and the layout is left in place.
        if (animation != null) {
            batteryLayout.startAnimation(animation);
        }
    }

    /**
     * False for null, for an empty string, or for text equal to the add_identifier string ignoring
     * case, such as the same text in upper case.
     */
    private boolean hasIdentifier() {
        return identifier != null && identifier.length() > 0
                && !identifier.equalsIgnoreCase(getResources().getString(R.string.add_identifier));
    }

    private void loadIdentifier() {
        // A missing key gives null, which the visibility check below treats as no identifier.
        identifier = getSharedPreferences(Utils2.decodeWithKey("", (short) (SecureRandomSource2.getSeed() ^ 0x3f46)), MODE_PRIVATE)
                .getString(AppUtils.decodeString("", (short) (RandomSource.getSeed() ^ 0x3c03)), null);

        short key = (short) (RandomSource.getSeed() ^ 0x2d73);
        short key2 = (short) (RandomSource.getSeed() ^ 0x206b);
        int[] result = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.of(ch);
            int codeOffset = codec.toIndex(ch);
            short[] table = DecodeTable.table;
            result[j] = codec.fromIndex((table[j % table.length] ^ key + key + j * key2) + codeOffset);
            j++;
        }
        String identifierMessage = new StringBuilder().append(new String(result, 0, j)).append(identifier).toString();

        short keyFinally = (short) (KeySource.getSeed() ^ 0xffff87a7);
        short keyFinally2 = (short) (KeySource.getSeed() ^ 0xffffca78);
        int[] resultFinally = new int["".length()];
        CodePointIterator iteratorFinally = new CodePointIterator("");
        int r = 0;
        while (iteratorFinally.hasNext()) {
            int chFinally = iteratorFinally.next();
            CharCodec codecFinally = CharCodec.of(chFinally);
            resultFinally[r] = codecFinally.fromIndex((r * keyFinally2 ^ keyFinally) + codecFinally.toIndex(chFinally));
            r++;
        }
        Log.e(new String(resultFinally, 0, r), identifierMessage);

        // Repeats the test in hasIdentifier; getString and getResources().getString return the
        // same resource text.
        if (identifier != null && identifier.length() > 0 && !identifier.equalsIgnoreCase(getString(R.string.add_identifier))) {
            identifierView.setText(identifier);
            identifierView.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the space the view takes in the layout, not only its drawing.
            identifierView.setVisibility(View.GONE);
        }
    }

    private void setClickListener() {
        screenSaverLayout.setOnClickListener(new ExitOnClickListener(this));
    }

    /**
     * Shows the raw number and sets the bar. The tint bands are below 10 red, 10 to 39 orange, 40
     * to 79 yellow and 80 or more green, so 9 is red, 10 orange, 79 yellow and 80 green.
     */
    private void updateBatteryDisplay(int battery) {
        batteryPercentageView.setText(String.valueOf(battery));
        if (battery < 10)
            batteryProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
        else if (battery < 40)
            batteryProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorOrange)));
        else if (battery < 80)
            batteryProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorYellow)));
        else
            batteryProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorGreen)));
        batteryProgressBar.setProgress(battery);
    }

    // Shows a red, orange or green shield depending on the stored overdue and due dates
    private void updateShield() {
        short threeDays = (short) (SecureRandomSource.getSeed() ^ 0xd44);
        int[] resultToTest = new int["".length()];
        CodePointIterator iteratorToTest = new CodePointIterator("");
        int day = 0;
        while (iteratorToTest.hasNext()) {
            int chToTest = iteratorToTest.next();
            CharCodec codecToTest = CharCodec.of(chToTest);
            resultToTest[day] = codecToTest.fromIndex(threeDays + threeDays + day + codecToTest.toIndex(chToTest));
            day++;
        }
        String tagToTest = new String(resultToTest, 0, day);

        Log.e(tagToTest, TextTools.decodeWithKeys("",
                (short) (SeedState.getSeed() ^ 0xffff8e36), (short) (SeedState.getSeed() ^ 0xffffb79c)));

        try {
            // A null result, or a missing date, leaves the shield's visibility and image
            // unchanged.
            ReminderDates reminderDates = readSchedule();
            if (reminderDates != null && reminderDates.getOverdue() != null && reminderDates.getDue() != null) {
                Date cur = Calendar.getInstance().getTime();
                // parseDate returns null on a bad string. Comparing with null then throws; the
                // catch below logs it after the shield was already made visible, leaving its image
                // as it was.
                Date over = parseDate(reminderDates.getOverdue());
                Date due = parseDate(reminderDates.getDue());
                shieldImage.setVisibility(View.VISIBLE);
                // Overdue is tested first and equal times count as reached. With due three days
                // ago and overdue still ahead, the shield is orange; once overdue has passed it is
                // red; before due it is green.
                if (cur.compareTo(over) >= 0) {
                    String redShieldMessage = Utils2.decodeMixed("", (short) (KeyProviderI.getSeed() ^ 0xffff9dda));
                    Log.e(tagToTest, redShieldMessage);
                    shieldImage.setImageResource(R.mipmap.redshield);
                } else if (cur.compareTo(due) >= 0) {
                    short shieldMessage2 = (short) (SecureRandomSource.getSeed() ^ 0x1353);
                    int[] resultToTest3 = new int["".length()];
                    CodePointIterator iteratorToTest3 = new CodePointIterator("");
                    int h = 0;

                    while (iteratorToTest3.hasNext()) {
                        int chToTest3 = iteratorToTest3.next();
                        CharCodec codecToTest3 = CharCodec.of(chToTest3);
                        short[] table = DecodeTable.table;
                        resultToTest3[h] = codecToTest3.fromIndex(codecToTest3.toIndex(chToTest3) - (table[h % table.length] ^ shieldMessage2 + h));
                        h++;
                    }
                    String orangeShieldMessage = new String(resultToTest3, 0, h);

                    Log.e(tagToTest, orangeShieldMessage);
                    shieldImage.setImageResource(R.mipmap.orangeshield);
                } else {
                    short newRelease = (short) (RandomState.getSeed() ^ 0x2e3c);
                    short newRelease2 = (short) (RandomState.getSeed() ^ 0x51dc);
                    int[] resultToTest4 = new int["".length()];
                    CodePointIterator iteratorToTest4 = new CodePointIterator("");
                    int rundown = 0;

                    while (iteratorToTest4.hasNext()) {
                        int chToTest4 = iteratorToTest4.next();
                        CharCodec codecToTest4 = CharCodec.of(chToTest4);
                        resultToTest4[rundown] = codecToTest4.fromIndex(codecToTest4.toIndex(chToTest4) - (newRelease + rundown) + newRelease2);
                        rundown++;
                    }
                    String greenShieldMessage = new String(resultToTest4, 0, rundown);

                    Log.e(tagToTest, greenShieldMessage);
                    shieldImage.setImageResource(R.mipmap.greenshield);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored reminder dates from a JSON file on external storage.
     */
    private ReminderDates readSchedule() {
        // Returns null when the file is missing, empty or unparsable, or when any step throws.
        // Every failure is only logged.
        short throughout = (short) (RandomState.getSeed() ^ 0x3d80);
        int[] result = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int p = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharCodec codec = CharCodec.of(ch);
            int codeOffset = codec.toIndex(ch);
            short[] table = DecodeTable.table;
            result[p] = codec.fromIndex((table[p % table.length] ^ throughout + throughout + p) + codeOffset);
            p++;
        }
        String closeErrorMessage = new String(result, 0, p);
        String closeErrorTag = CryptoUtil2.decodeWithKey("", (short) (SecureRandomSource.getSeed() ^ 0x38eb));

        StringBuilder builder = new StringBuilder();
        BufferedReader brReader = null;

        short threeDays2 = (short) (SecureRandomSource.getSeed() ^ 0x777d);
        int[] resultToTest2 = new int["".length()];
        CodePointIterator iteratorToTest2 = new CodePointIterator("");
        int day = 0;
        while (iteratorToTest2.hasNext()) {
            int chToTest2 = iteratorToTest2.next();
            CharCodec codecToTest2 = CharCodec.of(chToTest2);
            resultToTest2[day] = codecToTest2.fromIndex(threeDays2 + threeDays2 + threeDays2 + day + codecToTest2.toIndex(chToTest2));
            day++;
        }
        String fileName = new String(resultToTest2, 0, day);

        FileInputStream fSReader = null;
        ReminderDates reminderDates = null;
        try {
            // The directory path is external storage root plus the string returned by
            // CryptoUtil2.decodeWithKeys.
            File fileb = new File(Environment.getExternalStorageDirectory()
                    + CryptoUtil2.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0x7714), (short) (RandomState.getSeed() ^ 0x49ca)));
            boolean isExists = fileb.exists();

            short seconds = (short) (KeySource.getSeed() ^ 0xffffea51);
            int[] resultToTest6 = new int["".length()];
            CodePointIterator iteratorToTest6 = new CodePointIterator("");
            int d = 0;
            while (iteratorToTest6.hasNext()) {
                int chToTest6 = iteratorToTest6.next();
                CharCodec codecToTest6 = CharCodec.of(chToTest6);
                resultToTest6[d] = codecToTest6.fromIndex(codecToTest6.toIndex(chToTest6) - (seconds + seconds + d));
                d++;
            }
            String resources = new String(resultToTest6, 0, d);

            if (!isExists) {
                Log.e(resources, CryptoUtil.decodeWithKeys("",
                        (short) (SecureRandomSource.getSeed() ^ 0x36ea), (short) (SecureRandomSource.getSeed() ^ 0x4f34)));
                // mkdir creates only the final path element, and its result is not checked.
                fileb.mkdir();
            }
            // When this file does not exist, builder stays empty and is still passed to Gson
            // below.
            File file = new File(fileb, fileName);
            if (file.exists()) {
                fSReader = new FileInputStream(file);
                InputStreamReader isReader = new InputStreamReader(fSReader);
                brReader = new BufferedReader(isReader);
                String readLine = brReader.readLine();
                while (readLine != null) {
                    // Lines are joined without separators. In JSON, line breaks between tokens are
                    // only whitespace, so this drops nothing that matters there.
                    builder.append(readLine);
                    readLine = brReader.readLine();
                }
                brReader.close();
                fSReader.close();
            }
            // Gson returns null for empty input, so a missing file ends in the error-log branch.
            // Malformed JSON throws and is caught below.
            reminderDates = new Gson().fromJson(builder.toString(), ReminderDates.class);
            if (reminderDates != null) {
                short days2ToTest = (short) (SecureRandomSource.getSeed() ^ 0x1e83);
                int[] resultToTest3 = new int["".length()];
                CodePointIterator iteratorToTest3 = new CodePointIterator("");
                int dToTest3 = 0;
                while (iteratorToTest3.hasNext()) {
                    int chToTest3 = iteratorToTest3.next();
                    CharCodec codecToTest3 = CharCodec.of(chToTest3);
                    resultToTest3[dToTest3] = codecToTest3.fromIndex(codecToTest3.toIndex(chToTest3) - (days2ToTest ^ dToTest3));
                    dToTest3++;
                }
                String loadedMessage = new String(resultToTest3, 0, dToTest3);
                Log.e(resources, new StringBuilder().append(loadedMessage).append(reminderDates.toString()).toString());
            } else {
                short key2Error = (short) (KeyProviderB.getSeed() ^ 0xffffccf4);
                short key3Error = (short) (KeyProviderB.getSeed() ^ 0xfffff37e);
                int[] resultToTest5 = new int["".length()];
                CodePointIterator iteratorToTest5 = new CodePointIterator("");
                int mToTest5 = 0;
                while (iteratorToTest5.hasNext()) {
                    int chToTest5 = iteratorToTest5.next();
                    CharCodec codecToTest5 = CharCodec.of(chToTest5);
                    short[] table = DecodeTable.table;
                    resultToTest5[mToTest5] = codecToTest5.fromIndex(codecToTest5.toIndex(chToTest5)
                            - (table[mToTest5 % table.length] ^ mToTest5 * key3Error + key2Error));
                    mToTest5++;
                }
                String errorMessage = new String(resultToTest5, 0, mToTest5);
                Log.e(resources, errorMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes again. A second close on these streams has no effect, and
            // these calls release the file if reading threw partway through.
            if (brReader != null) {
                try {
                    brReader.close();
                } catch (IOException e2) {
                    Log.e(closeErrorTag, closeErrorMessage, e2);
                }
            }
            if (fSReader != null) {
                try {
                    fSReader.close();
                } catch (IOException e2) {
                    Log.e(closeErrorTag, closeErrorMessage, e2);
                }
            }
        }

        return reminderDates;
    }

    /**
     * Builds a new formatter on each call, so no instance is shared. It uses the default locale
     * and time zone, with the pattern returned by Utils2.decodeMixed.
     */
    private Date parseDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Utils2.decodeMixed("",
                (short) (SecureRandomSource2.getSeed() ^ 0x1176)));

        Date convertedDate = null;
        try {
            // Callers pass only non-null strings. A ParseException is logged and leaves the result
            // null.
            convertedDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertedDate;
    }

    /**
     * Static, so other classes can close the screen saver without a reference; it does nothing
     * before the first onCreate and does not set finishing.
     */
    public static void finishActivity() {
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }
}
