/*
 * Runs a device's main screen: on creation it decides whether to stay open, using SSO
 * configuration, a stored login flag, a setup flag and a Wi-Fi check or stored override, then
 * binds the views, shows battery, serial, version and sanitisation state, requests runtime
 * permissions and handles a pending registration. User taps and new intents restart a three-minute
 * screen saver timer. The register controls lead to a scanner screen and the login button to the
 * hatch lock screen. A pending registration flag triggers completeLogin, which flashes the panels
 * at full brightness, stores login flags and, after four seconds, restores brightness and finishes
 * through resetAndClose. State is shared with other components through static fields here and on
 * Helper and ForegroundService, and through SharedPreferences files whose names and keys, like the
 * log tags and permission names, are built at run time by character loops and decoder calls.
 */
package com.zebra.backsafe.android.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.zenvovo.imda.sdk.common.MdaSdkResult;
import com.zenvovo.imda.sdk.notifications.MdaCriticalAlarmActivityDelegate;
import com.zebra.ams.device.R;
import com.zebra.backsafe.android.Lock.HatchLock;
import com.zebra.backsafe.android.Lock.LockActivity;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.Lock.UserSwapLockActivity;
import com.zebra.backsafe.android.helpers.CriticalAlarmHandling;
import com.zebra.backsafe.android.helpers.DownloadsFileObserver;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.register.ScanQrCode;
import com.zebra.backsafe.android.register.ZebraScannerActivity;
import com.zebra.backsafe.android.screenSaver.ScreenSaverActivity;
import com.zebra.backsafe.android.service.ForegroundService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.core.ActivityBridge2;
import core.BatteryBarTouchListener;
import app.core.BatteryReceiver2;
import core.CharCodec;
import core.CodePointIterator;
import app.core.DismissClickListener;
import app.core.Consumer3;
import app.core.SelectableLabel;
import core.KeyProviderH;
import core.KeyProviderI;
import core.KeyProviderP;
import core.KeyProviderQ;
import core.KeyProviderR;
import core.KeyProviderX;
import core.KeyProviderY;
import core.KeyProviderZ;
import core.KeyTable;
import core.LocalEventReceiver;
import core.LockStarter;
import app.core.PermissionDialogListener2;
import app.core.ReminderDates;
import app.core.ScreenFlasher;
import core.StringDecoderA;
import core.StringDecoderB;
import core.StringDecoderC;
import core.StringDecoderD;
import core.StringDecoderE;
import core.StringDecoderV;
import core.StringDecoderW;
import org.greenrobot.eventbus.ThreadMode;
import app.core.ToastHandler;

/**
 * Static fields let other code reach the live instance: activity is set in onCreate and read by
 * updateBatteryLevel, the screen saver runnable, completeLogin and finishActivity, while
 * lockAlreadyStarted is cleared in both onCreate and onResume. Clicks on the two register controls
 * arrive in onClick because setButtonListeners passes this activity as their listener.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 当前{@link Activity}实例
     */
    public static Activity activity;

    /**
     * 锁界面是否已启动的标志，在此活动中被重置
     */
    public static boolean lockAlreadyStarted;

    /**
     * 距离值
     */
    public static double distance;

    /**
     * RSSI数值
     */
    public static int rssiValue;

    /**
     * 构造时解码的标签文字
     */
    public final String label;

    /**
     * 登录前读取的屏幕亮度，登录后恢复为此值
     */
    public static int currentBrightness;

    /**
     * 显示范围的文字
     */
    public TextView rangeText;

    /**
     * 错误提示文字
     */
    public TextView errorText;

    /**
     * 显示设备序列号的文字
     */
    public TextView serialText;

    // region Constants for Request Codes
    /**
     * 请求权限代码
     */
    public final int permissionRequestCode = 1;
    /**
     * 扫描请求代码
     */
    public final int scanRequestCode = 2;
    /**
     * 启用蓝牙请求代码
     */
    public final int bluetoothRequestCode = 222;
    // endregion

    // region Layout Views
    /**
     * 主布局，用于处理布局的点击事件
     */
    public LinearLayout mainLayout = null;
    /**
     * 电池百分比布局
     */
    public LinearLayout batteryPercentLayout;
    /**
     * 状态布局
     */
    public LinearLayout statusLayout;

    /**
     * 消毒信息布局
     */
    public LinearLayout sanitisedLayout;

    /**
     * 设备已注册时显示的布局
     */
    public LinearLayout updateSettingsLayout;

    /**
     * 设备序列号
     */
    public String deviceSerial;
    // endregion

    // region Other Views
    /**
     * 登录按钮
     */
    public Button loginButton;

    /**
     * 注册按钮
     */
    public Button registerDeviceButton;

    /**
     * 注册图标
     */
    public ImageView registerImage;

    /**
     * 无紫外线状态时的电量条
     */
    public ProgressBar batteryProgressNoUv;
    /**
     * 电量条
     */
    public ProgressBar batteryProgress;
    /**
     * 显示电池电量值的文字
     */
    public TextView batteryText;

    /**
     * 应用程序版本
     */
    public TextView versionText;
    /**
     * 标识符
     */
    public TextView identifierField;

    /**
     * 消毒图标
     */
    public ImageView shieldImage;

    /**
     * 消毒状态
     */
    public TextView sanitisedResultText;
    /**
     * 消毒日期文字
     */
    public TextView sanitisedDateText;
    // endregion

    // region Runtime Permissions

    /**
     * 待处理的运行时权限
     */
    public List<String> pendingPermissions;
    /**
     * 电池信息变化的广播接收器
     */
    public final BroadcastReceiver broadcastReceiver;
    // endregion

    //region Screen Saver Time
    /**
     * 屏保计时Handler
     */
    public Handler screenSaverHandler = null;
    /**
     * 屏保计时Runnable
     */
    public Runnable screenSaverRunnable = null;
    //endregion

    /**
     * 警告处理
     */
    public CriticalAlarmHandling criticalAlarmHandling;
    /**
     * 广播接收器注册标志
     */
    public boolean receiverRegistered;

    /**
     * Toast handler
     */
    public final Handler messageHandler;

    /**
     * 监听文件创建
     */
    public DownloadsFileObserver downloadsObserver;

    /**
     * 关键警报代理
     */
    public MdaCriticalAlarmActivityDelegate alarmDelegate;

    /**
     * 本地广播接收器，由{@link #registerLocalReceiver}注册
     */
    public final BroadcastReceiver localReceiver;

    /**
     * Builds label by walking the code points of a literal. CharCodec.forCodePoint picks a codec
     * for each code point, decode turns it into an int, the int is shifted by a table entry mixed
     * with the key and the position, and encode turns it back. The array is sized by the literal's
     * UTF-16 length, which is never smaller than its code point count, so it cannot overflow.
     * index ends at the number of code points written, which is why new String(codes, 0, index) is
     * used. Most strings in this class are built by loops of this same shape with other key
     * formulas.
     */
    public MainActivity() {
        // The cast to short keeps only the low 16 bits of the XOR, so the upper bits of the
        // constant have no effect on key.
        short key = (short) (KeyProviderI.getSeed() ^ 0xffffd0bc);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            // Java binds + tighter than ^, so this is table[...] ^ (key + index), not (table[...]
            // ^ key) + index; with an entry of 5, key 3 and index 2 it gives 5 ^ 5 = 0 rather than
            // 8. index % table.length cycles through KeyTable.values, so a literal longer than the
            // table reuses entries from the start, and an empty table would throw
            // ArithmeticException here.
            codes[index] = codec.encode(value - (table[index % table.length] ^ key + index));
            index++;
        }
        label = new String(codes, 0, index);
        // deviceSerial starts as an empty string rather than null; loadDeviceSerial replaces it
        // during onCreate.
        deviceSerial = "";
        receiverRegistered = false;
        // The two receivers and the handler are assigned here because they are final fields.
        // broadcastReceiver is registered in onStart and unregistered in onStop, while
        // localReceiver is registered by registerLocalReceiver and unregistered in onDestroy.
        broadcastReceiver = new BatteryReceiver2(this);
        // Bound to the main looper, so messages sent by postToast are handled on the UI thread
        // whichever thread sends them; onStop drops any that are still queued.
        messageHandler = new ToastHandler(this, Looper.getMainLooper());
        localReceiver = new LocalEventReceiver(this);
    }

    /**
     * Static entry point that lets code holding a MainActivity reference rerun the private
     * updateSanitisationState. It must only be used after onCreate has bound the views, because
     * that method calls batteryPercentLayout and other views without null checks.
     */
    public static void refreshSanitisationState(MainActivity activity) {
        activity.updateSanitisationState();
    }

    /**
     * Static route to the private launchHatchLock, which applies its own enable, bypass and setup
     * checks before starting anything.
     */
    public static void openHatchLock(MainActivity activity) {
        activity.launchHatchLock();
    }

    /**
     * Static route to the private updateBatteryLevel, which ignores the call while the static
     * activity field is null.
     */
    public static void applyBatteryLevel(MainActivity activity, int batLevel) {
        activity.updateBatteryLevel(batLevel);
    }

    /**
     * The checks before super.onCreate decide whether this screen stays open. Only the SSO branch
     * returns early; the later finish() calls mark the activity for closing while the rest of
     * onCreate still runs, including the view binding and timer setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //region LOGIN CHECK
        String tag = StringDecoderA.decodeShiftString("", (short) (KeyProviderP.getSeed() ^ 0xffffe13e));
        // Builds the first onCreate log line; the tag for all log calls in this block comes from
        // the decoder call just above.
        short key = (short) (KeyProviderQ.getSeed() ^ 0x7d42);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // key + key + key is computed in int after the shorts are promoted, so it cannot wrap
            // at 16 bits: a key of 20000 gives 60000 plus the position, which is then added to the
            // decoded value.
            codes[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
            index++;
        }
        Log.e(tag, new String(codes, 0, index));
        // When SSO is configured this screen is not shown at all. Returning right after finish()
        // keeps the rest of setup, including alarmDelegate creation, from running, which is why
        // finish() wraps its delegate call and onDestroy null-checks downloadsObserver.
        if (Helper.isSsoConfigured()) {
            // 配置了SSO时直接关闭此活动
            Log.e(tag, StringDecoderA.decodeOffsetString("", (short) (KeyProviderX.key() ^ 0xffff876b), (short) (KeyProviderX.key() ^ 0xffffccd2)));
            finish();
            return;
        }
        // Helper.loggedIn is refreshed from the stored flag before the close checks, so code
        // reading that static sees the current value; onResume refreshes it again.
        Helper.loggedIn = isLoggedIn();
        // Helper.currentActivity is set here and cleared to an empty string on the close paths:
        // precondition failure, resetAndClose, the close branch of onResume, and onDestroy when
        // logged in. scheduleScreenSaver sets it again each time the timer is restarted.
        Helper.currentActivity = StringDecoderC.decodeReverse("", (short) (KeyProviderH.getSeed() ^ 0xffffe930));
        // The screen closes when a user is already logged in or when isSetupComplete returns
        // false. Because isSetupComplete defaults to true, a device with no stored setup value
        // keeps the screen open.
        if (Helper.loggedIn || !isSetupComplete()) {
            Log.e(tag, StringDecoderV.decode("", (short) (KeyProviderZ.getSeedInt() ^ 0x4f2), (short) (KeyProviderZ.getSeedInt() ^ 0x3476)));
            short key2 = (short) (KeyProviderI.getSeed() ^ 0xffff8192);
            int[] codes2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes2[index2] = codec.encode(codec.decode(codePoint) - (key2 ^ index2));
                index2++;
            }
            // Appends the negated setup result to one log line and the login flag to the next, so
            // the log shows which of the two conditions caused the close.
            Log.e(tag, new String(codes2, 0, index2) + !isSetupComplete());
            Log.e(tag, StringDecoderW.decryptString("", (short) (KeyProviderX.key() ^ 0xfffffcb4), (short) (KeyProviderX.key() ^ 0xfffffb4a)) + Helper.loggedIn);
            finish();

        }
        // checkPreconditions is true when Wi-Fi is connected or a stored override flag is set;
        // when both fail the screen clears currentActivity and closes.
        if (!checkPreconditions()) {
            Helper.currentActivity = "";
            finish();
        }

        //endregion
        criticalAlarmHandling = new CriticalAlarmHandling(this);
        //重置锁初始化标志
        lockAlreadyStarted = false;
        //设置窗口属性
        configureWindow();
        // configureWindow has already run because requestWindowFeature must be called before the
        // content view is set. criticalAlarmHandling was also created above, before
        // scheduleScreenSaver starts the timer whose runnable uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // From here on Helper.context and the static activity both point at this instance;
        // updateBatteryLevel and the screen saver runnable check activity for null before using
        // it.
        Helper.context = this;
        activity = this;
        // bindViews must run before the calls below, which read views such as
        // batteryPercentLayout, versionText, serialText and the register controls directly.
        bindViews();
        updateSanitisationState();
        showVersion();
        Helper.configureRSSICalibrations();
        // The observer watches the path returned by the decoder call; it is started right away and
        // stopped in onDestroy.
        downloadsObserver = new DownloadsFileObserver(StringDecoderD.decodeString("", (short) (KeyProviderX.key() ^ 0xffffc1da)));
        downloadsObserver.startWatching();
        setButtonListeners();
        // Fills deviceSerial, from Helper.getDeviceSerial when available or else from the stored
        // copy, and shows it in serialText.
        loadDeviceSerial();
        // Helper.fromMainActivity is set on every creation of this screen; nothing in this class
        // sets it back.
        Helper.fromMainActivity = true;
        // Builds the preferences file name; the key built below is then used to read the stored
        // device id from that file.
        short key3 = (short) (KeyProviderP.getSeed() ^ 0xffff9460);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[index3] = codec.encode((key3 ^ index3) + codec.decode(codePoint));
            index3++;
        }
        SharedPreferences prefs = getSharedPreferences(new String(codes3, 0, index3), Context.MODE_PRIVATE);
        short key4 = (short) (KeyProviderY.nextInt2() ^ 0x1459);
        short shift4 = (short) (KeyProviderY.nextInt2() ^ 0x7e43);
        int[] codes4 = new int["".length()];
        CodePointIterator iterator4 = new CodePointIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            // index4 * shift4 grows with the position; since + binds tighter than ^, the table
            // entry is XORed with the whole sum key4 + key4 + index4 * shift4 before the decoded
            // value is added.
            codes4[index4] = codec.encode((table[index4 % table.length] ^ key4 + key4 + index4 * shift4) + value);
            index4++;
        }
        // -1 is the default when the key is absent and is the sentinel tested here, in
        // reportUnregisteredDevice and in updateRegisterButtons; here it triggers the
        // please-register toast through postToast.
        Helper.deviceId = prefs.getInt(new String(codes4, 0, index4), -1);
        //设备尚未注册时提示用户
        if (Helper.deviceId == -1)
            postToast(getString(R.string.please_register_device));

        // Starts the three-minute inactivity timer; onResume, onNewIntent and taps on the main
        // layout restart it.
        scheduleScreenSaver();

        // Created after the early-return checks; onStart, onDestroy and finish forward lifecycle
        // calls to it.
        alarmDelegate = new MdaCriticalAlarmActivityDelegate(getApplicationContext());
        // When an alarm session cannot be activated, the name of the MdaSdkResult is appended to a
        // log message, and an event built in the loop below is sent to the service with the same
        // tag used for that log line.
        alarmDelegate.setOnAlarmSessionActivationFailedListener((MdaSdkResult result) -> {
            String failureMessage = StringDecoderW.decryptString("", (short) (KeyProviderY.nextInt2() ^ 0x1ca3), (short) (KeyProviderY.nextInt2() ^ 0x13dc)) + result.name();
            String failureTag = StringDecoderD.decodeString("", (short) (KeyProviderX.key() ^ 0xffffe514));
            Log.e(failureTag, failureMessage);
            short eventKey = (short) (KeyProviderY.nextInt2() ^ 0x13d7);
            int[] eventCodes = new int["".length()];
            CodePointIterator eventIterator = new CodePointIterator("");
            int eventIndex = 0;
            while (eventIterator.hasNext()) {
                int codePoint = eventIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                eventCodes[eventIndex] = codec.encode((eventKey ^ eventIndex) + codec.decode(codePoint));
                eventIndex++;
            }
            Helper.sendEventToService(new String(eventCodes, 0, eventIndex), failureTag);
        });

        // Requests every missing runtime permission in one dialog with permissionRequestCode, so
        // the outcome returns to onRequestPermissionsResult as case 1.
        requestMissingPermissions();

        // Runs after the views are bound because a pending registration leads to completeLogin,
        // which looks up ll_main, shows toasts and later finishes the screen.
        handleRegistrationStatus();
        registerLocalReceiver();
    }

    /**
     * Registers localReceiver with LocalBroadcastManager for one action built in the loop below,
     * and only on API 26 (O) and newer; on older devices localReceiver is never registered, and
     * onDestroy's unregister call runs inside a try.
     */
    public void registerLocalReceiver() {
        // 注册本地广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            short key = (short) (KeyProviderY.nextInt2() ^ 0x1bc2);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.decode(codePoint);
                short[] table = KeyTable.values;
                codes[index] = codec.encode((table[index % table.length] ^ key + key + index) + value);
                index++;
            }
            IntentFilter intentFilter = new IntentFilter(new String(codes, 0, index));
            LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, intentFilter);
        }
    }

    /**
     * 读取注册标志并处理注册状态
     */
    private void handleRegistrationStatus() {
        // Builds the preference key that marks a registration in progress. It is read with a
        // default of false through Helper.getBoleanValue and, when set, cleared again before
        // completeLogin runs.
        short key = (short) (KeyProviderH.getSeed() ^ 0xffff9e91);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
            index++;
        }
        String registeringKey = new String(codes, 0, index);
        boolean registering = Helper.getBoleanValue(this, registeringKey, false);
        short key2 = (short) (KeyProviderX.key() ^ 0xfffff0c8);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes2[index2] = codec.encode(value - (table[index2 % table.length] ^ key2 + index2));
            index2++;
        }
        // tag is shared by the log calls of both branches below.
        String tag = new String(codes2, 0, index2);
        if (registering) {
            short key3 = (short) (KeyProviderH.getSeed() ^ 0xffffd9d2);
            short shift3 = (short) (KeyProviderH.getSeed() ^ 0xffffb97a);
            int[] codes3 = new int["".length()];
            CodePointIterator iterator3 = new CodePointIterator("");
            int index3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes3[index3] = codec.encode(codec.decode(codePoint) - (key3 + index3) + shift3);
                index3++;
            }
            Log.e(tag, new String(codes3, 0, index3));
            // Clearing the flag before completeLogin matters: completeLogin finishes the screen
            // after four seconds, and a later onCreate would otherwise find the flag still set and
            // run the login sequence again.
            Helper.putBoolean(this, registeringKey, false);
            completeLogin();
        } else {
            short key4 = (short) (KeyProviderQ.getSeed() ^ 0xa07);
            short shift4 = (short) (KeyProviderQ.getSeed() ^ 0x4ac6);
            int[] codes4 = new int["".length()];
            CodePointIterator iterator4 = new CodePointIterator("");
            int index4 = 0;
            while (iterator4.hasNext()) {
                int codePoint = iterator4.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes4[index4] = codec.encode(key4 + index4 + codec.decode(codePoint) + shift4);
                index4++;
            }
            Log.e(tag, new String(codes4, 0, index4));
            // When no registration is pending, a second flag is cleared only when it is currently
            // true, so no write happens when it is already false.
            String flagKey = StringDecoderD.decodeLabel("", (short) (KeyProviderY.nextInt2() ^ 0x13e2));
            if (Helper.getBoleanValue(this, flagKey, false)) {
                Helper.putBoolean(this, flagKey, false);
            }
        }
    }

    /**
     * 完成登陆
     */
    private void completeLogin() {
        //解锁动画期间屏蔽触摸
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );
        // The window was made untouchable just above and nothing in this method clears that flag;
        // the screen finishes through resetAndClose after the delay, so taps during the unlock
        // animation never reach the views.
        bindTopLayout();
        // 100 selects the full-brightness branch of setScreenBrightness, which writes 1f; the
        // level saved earlier by readBrightness is restored after the delay.
        setScreenBrightness(100f);
        // Both login flags are set in memory, then two booleans are stored as true in the same
        // preferences file, one under a decoder-built key and one under the loop-built key.
        Helper.loggedIn = true;
        Helper.isDeviceLoggedIn = true;
        String prefsName = StringDecoderD.decodeShifted("", (short) (KeyProviderI.getSeed() ^ 0xffff8425));
        activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(StringDecoderA.decodeKeyString("", (short) (KeyProviderZ.getSeedInt() ^ 0x7a3a)), true).apply();
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        short key = (short) (KeyProviderR.getFallbackInt() ^ 0x1d91);
        short shift = (short) (KeyProviderR.getFallbackInt() ^ 0xc4d);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index) + shift);
            index++;
        }
        editor.putBoolean(new String(codes, 0, index), true).apply();
        // Runs on the main looper after 4000 ms: brightness goes back to currentBrightness, the
        // cradle check is posted for a further 2000 ms, and resetAndClose finishes the screen, so
        // the cradle check itself runs after finish() has already been called on this activity.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setScreenBrightness(currentBrightness);
            validateDeviceTakenOutFromCradle();
            resetAndClose();
        }, 4000);
    }

    /**
     * 延迟检查设备是否仍在底座充电，若是则重置登录状态
     */
    public void validateDeviceTakenOutFromCradle() {
        // new Handler() binds to the calling thread's looper; completeLogin calls this from a
        // main-looper runnable. After 2000 ms, if ForegroundService.powerConnected is true and
        // Helper.chargePlug equals 1, the login state is undone: flags are written false through
        // this context and ForegroundService.context, Helper.loggedIn is cleared and the friendly
        // name is restored. With either condition false nothing changes.
        new Handler().postDelayed(() -> {
            if (ForegroundService.powerConnected && Helper.chargePlug == 1) {
                String stateKey = StringDecoderA.decodeKeyString("", (short) (KeyProviderY.nextInt2() ^ 0x7672));
                Helper.putBoolean(this, stateKey, false);
                short key = (short) (KeyProviderR.getFallbackInt() ^ 0x5d53);
                short shift = (short) (KeyProviderR.getFallbackInt() ^ 0x7767);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes[index] = codec.encode(codec.decode(codePoint) - (key + index) + shift);
                    index++;
                }
                // These two writes go through ForegroundService.context; by the time this runnable
                // runs, resetAndClose has already called finish() on this activity.
                Helper.putBoolean(ForegroundService.context, new String(codes, 0, index), false);
                Helper.putBoolean(ForegroundService.context, StringDecoderD.decodeOffset("", (short) (KeyProviderX.key() ^ 0xffffb74c), (short) (KeyProviderX.key() ^ 0xffff95a6)), false);
                Helper.loggedIn = false;
                Helper.putBoolean(this, stateKey, false);
                restoreFriendlyName();
            }
        }, 2000);
    }

    /**
     * 用临时保存的友好名称恢复友好名称，并清空管理员名称
     */
    private void restoreFriendlyName() {
        // Acts only when a temporary friendly name was saved: it becomes the friendly name, the
        // admin name is set to an empty string and the temporary entry is overwritten with null.
        // All reads and writes go through ForegroundService.context, so that static must already
        // be set when this runs from onResume or the cradle check.
        String tempFriendlyName = Helper.getStringValue(ForegroundService.context, Helper.tempFriendlyName, null);
        if (tempFriendlyName != null) {
            Helper.putString(ForegroundService.context, Helper.friendlyName, tempFriendlyName);
            Helper.putString(ForegroundService.context, Helper.adminName, "");
            Helper.putString(ForegroundService.context, Helper.tempFriendlyName, null);
        }
    }

    private void bindTopLayout() {
        // Logs, then, if the ll_main view exists, shows an unlocking toast, starts ScreenFlasher
        // on that view with the left and right panel ids, the count 8 and this activity, and shows
        // an unlocked toast. Without an ll_main view it only logs.
        String tag = StringDecoderW.decodeString("", (short) (KeyProviderX.key() ^ 0xffffaa50));
        short key = (short) (KeyProviderX.key() ^ 0xffffe5c8);
        short shift = (short) (KeyProviderX.key() ^ 0xffff94bd);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index) - shift);
            index++;
        }
        Log.e(tag, new String(codes, 0, index));

        View contentView = findViewById(R.id.ll_main);
        if (contentView != null) {
            showToast(getResources().getString(R.string.unlocking));
            ScreenFlasher.start(contentView, R.id.vwPanelLeft, R.id.vwPanelRight, 8, this);
            showToast(getResources().getString(R.string.unlocked));
        }
    }

    /**
     * 显示Toast消息
     *
     * @param strMessage 需要显示的信息
     */
    public void showToast(String strMessage) {
        // Inflates toast_layout with no parent, puts the message into its tvMessage view and shows
        // it as a long toast stretched across the bottom of the screen. Unlike postToast it skips
        // messageHandler and Helper.isValidToast, so it must be called on a thread with a looper,
        // such as the main thread.
        Toast toast = new Toast(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.toast_layout, null);
        TextView text = layout.findViewById(R.id.tvMessage);
        text.setText(strMessage);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 设置屏幕亮度
     *
     * @param brightness 屏幕亮度，100表示最亮
     */
    private void setScreenBrightness(float brightness) {
        // Exactly 100f maps to full brightness 1f; any other value is copied unchanged into
        // screenBrightness, which the window reads as a fraction from 0 to 1, with a negative
        // value meaning the system setting. For example 100f gives 1f and 0.5f gives 0.5f. Both
        // branches also add FLAG_KEEP_SCREEN_ON.
        if (brightness == 100f) {
            //将亮度调至最大
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = 1f;
            getWindow().setAttributes(lp);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = brightness;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * 重置标记并关闭当前{@link Activity}
     */
    private void resetAndClose() {
        // Last step of completeLogin's delayed runnable: resets ForegroundService.bleDistance,
        // stores the int 120 and a false boolean in the preferences file named below, sends an
        // event to the service with the tag built first, clears currentActivity and finishes.
        ForegroundService.bleDistance = 0.0;
        short key = (short) (KeyProviderI.getSeed() ^ 0xffffe045);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key ^ index));
            index++;
        }
        String tag = new String(codes, 0, index);
        Log.e(tag, StringDecoderW.decryptString("", (short) (KeyProviderI.getSeed() ^ 0xffffca3b), (short) (KeyProviderI.getSeed() ^ 0xffffc49f)));
        short key2 = (short) (KeyProviderX.key() ^ 0xffff84fd);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2));
            index2++;
        }
        String prefsName = new String(codes2, 0, index2);
        getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(StringDecoderB.decodeOffset("", (short) (KeyProviderI.getSeed() ^ 0xffff8b55)), 120).apply();
        SharedPreferences.Editor editor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        short key3 = (short) (KeyProviderQ.getSeed() ^ 0xd53);
        short shift3 = (short) (KeyProviderQ.getSeed() ^ 0x32d4);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes3[index3] = codec.encode((table[index3 % table.length] ^ key3 + key3 + index3 * shift3) + value);
            index3++;
        }
        editor.putBoolean(new String(codes3, 0, index3), false).apply();
        short key4 = (short) (KeyProviderQ.getSeed() ^ 0x5b92);
        short shift4 = (short) (KeyProviderQ.getSeed() ^ 0xecb);
        int[] codes4 = new int["".length()];
        CodePointIterator iterator4 = new CodePointIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes4[index4] = codec.encode((index4 * shift4 ^ key4) + codec.decode(codePoint));
            index4++;
        }
        Helper.sendEventToService(new String(codes4, 0, index4), tag);
        Helper.currentActivity = "";
        finish();
    }


    /**
     * 当{@link Activity }可见时调用，该方法在{@link Activity}可见生命周期内可能会被调用多次。
     */
    @Override
    public void onStart() {
        // Each start logs, registers broadcastReceiver through registerBroadcastReceiver,
        // subscribes this instance to Consumer3 so onMessageEvent can receive events, and hands
        // the launching intent to alarmDelegate. onStop undoes the registration and the
        // subscription.
        super.onStart();
        String tag = StringDecoderC.decodePair("", (short) (KeyProviderX.key() ^ 0xfffffd76), (short) (KeyProviderX.key() ^ 0xffffcfba));
        short key = (short) (KeyProviderI.getSeed() ^ 0xffff86ac);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + key + index + codec.decode(codePoint));
            index++;
        }
        Log.e(tag, new String(codes, 0, index));
        registerBroadcastReceiver();
        Consumer3.getDefault().register(this);

        alarmDelegate.onStart(getIntent());
    }

    @Override
    public void onResume() {
        // Clears ForegroundService.mainKill and launchMain, closes any open ScanQrCode screen,
        // restarts the screen saver timer and rereads the system brightness before the checks
        // below.
        super.onResume();
        ForegroundService.mainKill = false;
        ScanQrCode.finishScanActivity();
        scheduleScreenSaver();
        ForegroundService.launchMain = false;
        readBrightness();
        // prefsName is reused below for the identifier, the close check and storing the serial;
        // the boolean written here is reset to false on every resume.
        String prefsName = StringDecoderA.decodeKeyString("", (short) (KeyProviderP.getSeed() ^ 0xffff8687));
        getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(StringDecoderE.decodeStringWithOffset("", (short) (KeyProviderZ.getSeedInt() ^ 0x3657), (short) (KeyProviderZ.getSeedInt() ^ 0x72ff)), false).apply();

        short key = (short) (KeyProviderX.key() ^ 0xffff8cc5);
        short shift = (short) (KeyProviderX.key() ^ 0xffffc5b9);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint) + shift);
            index++;
        }
        String tag = new String(codes, 0, index);
        short key2 = (short) (KeyProviderR.getFallbackInt() ^ 0x5d6c);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes2[index2] = codec.encode((table[index2 % table.length] ^ key2 + key2 + index2) + value);
            index2++;
        }
        Log.e(tag, new String(codes2, 0, index2));
        short key3 = (short) (KeyProviderR.getFallbackInt() ^ 0xf08);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[index3] = codec.encode(key3 + index3 + codec.decode(codePoint));
            index3++;
        }
        // flagStored, default false, gates two steps: while it is false the friendly name is
        // restored, and only while it is false can the close check below finish the screen.
        boolean flagStored = Helper.getBoleanValue(this, new String(codes3, 0, index3), false);
        if (!flagStored) {
            restoreFriendlyName();
        }
        // A null identifier leaves identifierField showing whatever it showed before.
        String identifier = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(StringDecoderB.decodeXor("", (short) (KeyProviderH.getSeed() ^ 0xfffff5f2)), null);
        if (identifier != null)
            identifierField.setText(identifier);

        // Closes when the stored flag in prefsName or Helper.loggedIn is true, but only while
        // flagStored is false; as in onCreate, finish() does not stop the rest of onResume from
        // running.
        if ((getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(StringDecoderA.decodeOffsetString("", (short) (KeyProviderQ.getSeed() ^ 0x41f3), (short) (KeyProviderQ.getSeed() ^ 0x5c5e)), false) || Helper.loggedIn) && !flagStored) {
            Helper.currentActivity = "";
            Log.e(tag, StringDecoderC.decodeReverse("", (short) (KeyProviderQ.getSeed() ^ 0x5056)));
            finish();
        }

        TextView view = rangeText;
        short key4 = (short) (KeyProviderR.getFallbackInt() ^ 0x5f51);
        short shift4 = (short) (KeyProviderR.getFallbackInt() ^ 0x2851);
        int[] codes4 = new int["".length()];
        CodePointIterator iterator4 = new CodePointIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes4[index4] = codec.encode(codec.decode(codePoint) - (index4 * shift4 ^ key4));
            index4++;
        }
        // prefix is used twice: it is stripped from the range text here and prepended to the
        // serial text below. If the range text that remains equals the value built in the next
        // loop, ignoring case, ForegroundService.bleDistance is reset to 0.0; a null rangeText
        // skips the check.
        String prefix = new String(codes4, 0, index4);
        if (view != null) {
            String rangeString = view.getText().toString().replace(prefix, "");
            short key5 = (short) (KeyProviderY.nextInt2() ^ 0x5d30);
            int[] codes5 = new int["".length()];
            CodePointIterator iterator5 = new CodePointIterator("");
            int index5 = 0;
            while (iterator5.hasNext()) {
                int codePoint = iterator5.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes5[index5] = codec.encode(codec.decode(codePoint) - (key5 ^ index5));
                index5++;
            }
            if (rangeString.equalsIgnoreCase(new String(codes5, 0, index5))) {
                ForegroundService.bleDistance = 0.0;
            }
        }

        // The serial is stored only when non-null and non-empty, so an empty value never replaces
        // a serial stored earlier.
        String serial = deviceSerial;
        if (serial != null && serial.length() > 0) {
            SharedPreferences.Editor editor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            String serialValue = deviceSerial;
            short key6 = (short) (KeyProviderY.nextInt2() ^ 0x52f5);
            short shift6 = (short) (KeyProviderY.nextInt2() ^ 0x3650);
            int[] codes6 = new int["".length()];
            CodePointIterator iterator6 = new CodePointIterator("");
            int index6 = 0;
            while (iterator6.hasNext()) {
                int codePoint = iterator6.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.decode(codePoint);
                short[] table = KeyTable.values;
                codes6[index6] = codec.encode(value - (table[index6 % table.length] ^ index6 * shift6 + key6));
                index6++;
            }
            editor.putString(new String(codes6, 0, index6), serialValue).apply();
        }

        // The try keeps a failure in setText, such as serialText being null, from stopping the
        // rest of onResume.
        try {
            serialText.setText(prefix + deviceSerial);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Re-arms LockActivity.startAlarmActivity and clears lockAlreadyStarted each time the
        // screen comes back to the foreground.
        LockActivity.startAlarmActivity = true;
        lockAlreadyStarted = false;
        short key7 = (short) (KeyProviderP.getSeed() ^ 0xfffff001);
        int[] codes7 = new int["".length()];
        CodePointIterator iterator7 = new CodePointIterator("");
        int index7 = 0;
        while (iterator7.hasNext()) {
            int codePoint = iterator7.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes7[index7] = codec.encode(codec.decode(codePoint) - (key7 + index7));
            index7++;
        }
        Helper.sendEventToService(new String(codes7, 0, index7), tag);
        short key8 = (short) (KeyProviderI.getSeed() ^ 0xffff9ae3);
        int[] codes8 = new int["".length()];
        CodePointIterator iterator8 = new CodePointIterator("");
        int index8 = 0;
        while (iterator8.hasNext()) {
            int codePoint = iterator8.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes8[index8] = codec.encode((key8 ^ index8) + codec.decode(codePoint));
            index8++;
        }
        // The log shows Helper.loggedIn as it was before the refresh from isLoggedIn a few lines
        // below.
        String loginMessage = new String(codes8, 0, index8) + Helper.loggedIn;
        Log.e(StringDecoderE.decodeStringWithKey("", (short) (KeyProviderZ.getSeedInt() ^ 0x7269), (short) (KeyProviderZ.getSeedInt() ^ 0x4c84)), loginMessage);
        updateRegisterButtons();
        Helper.loggedIn = isLoggedIn();
        // Set after onStart has registered broadcastReceiver; it stays true from then on, so every
        // later onStop unregisters the receiver.
        receiverRegistered = true;
        UserSwapLockActivity.finishActivity();
        // The permission chain runs last and may open system settings screens or the background
        // location dialog on top of this screen.
        ensurePermissions();
    }

    @Override
    public void onStop() {
        // Unsubscribes from Consumer3 first, matching onStart. Unless SSO is configured it then
        // logs and, when isFlagStored is false, sends an event to the service; when that flag is
        // true it only logs.
        super.onStop();
        Consumer3.getDefault().unregister(this);
        short key = (short) (KeyProviderX.key() ^ 0xffffa833);
        short shift = (short) (KeyProviderX.key() ^ 0xffffa9da);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index) - shift);
            index++;
        }
        String tag = new String(codes, 0, index);
        Log.e(tag, StringDecoderD.decodeShifted("", (short) (KeyProviderP.getSeed() ^ 0xfffff044)));
        if (!Helper.isSsoConfigured()) {
            if (!isFlagStored()) {
                short key2 = (short) (KeyProviderZ.getSeedInt() ^ 0x1c26);
                int[] codes2 = new int["".length()];
                CodePointIterator iterator2 = new CodePointIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.decode(codePoint);
                    short[] table = KeyTable.values;
                    codes2[index2] = codec.encode(value - (table[index2 % table.length] ^ key2 + index2));
                    index2++;
                }
                Log.e(tag, new String(codes2, 0, index2));
                short key3 = (short) (KeyProviderY.nextInt2() ^ 0x39e6);
                short shift3 = (short) (KeyProviderY.nextInt2() ^ 0x5034);
                int[] codes3 = new int["".length()];
                CodePointIterator iterator3 = new CodePointIterator("");
                int index3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes3[index3] = codec.encode(codec.decode(codePoint) - (key3 + index3) + shift3);
                    index3++;
                }
                Helper.sendEventToService(new String(codes3, 0, index3), tag);
            } else {
                short key4 = (short) (KeyProviderY.nextInt2() ^ 0x7edd);
                short shift4 = (short) (KeyProviderY.nextInt2() ^ 0x1005);
                int[] codes4 = new int["".length()];
                CodePointIterator iterator4 = new CodePointIterator("");
                int index4 = 0;
                while (iterator4.hasNext()) {
                    int codePoint = iterator4.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes4[index4] = codec.encode(key4 + index4 + codec.decode(codePoint) + shift4);
                    index4++;
                }
                Log.e(tag, new String(codes4, 0, index4));
            }
        }
        // Unregistering the receiver and removing the screen saver callback share one try block;
        // any exception is printed and does not escape onStop.
        try {
            if (receiverRegistered)
                unregisterReceiver(broadcastReceiver);
            if (screenSaverHandler != null && screenSaverRunnable != null) {
                screenSaverHandler.removeCallbacks(screenSaverRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dropping every queued message means toasts posted through postToast but not yet handled
        // are discarded when the screen stops.
        messageHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onDestroy() {
        // Logs and tells alarmDelegate the activity is being destroyed, then cancels the screen
        // saver and drops both timer fields, since the runnable refers back to this activity.
        String tag = StringDecoderC.decodePair("", (short) (KeyProviderI.getSeed() ^ 0xffffbea4), (short) (KeyProviderI.getSeed() ^ 0xffffdbb5));
        short key = (short) (KeyProviderZ.getSeedInt() ^ 0x58d0);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + key + index + codec.decode(codePoint));
            index++;
        }
        Log.e(tag, new String(codes, 0, index));
        alarmDelegate.onDestroy();
        if (screenSaverHandler != null) {
            screenSaverHandler.removeCallbacks(screenSaverRunnable);
            // Nulling the runnable as well as the handler means a later scheduleScreenSaver call
            // would build a fresh runnable.
            screenSaverRunnable = null;
            screenSaverHandler = null;
        }
        // Unregistering localReceiver is wrapped so that a failure only writes an error log line
        // and a stack trace.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
            Log.e(tag, StringDecoderC.decodeTriple("", (short) (KeyProviderI.getSeed() ^ 0xffffdcf9), (short) (KeyProviderI.getSeed() ^ 0xffff9d6d)));
            short key2 = (short) (KeyProviderI.getSeed() ^ 0xffffc684);
            int[] codes2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes2[index2] = codec.encode(codec.decode(codePoint) - (key2 + key2 + key2 + index2));
                index2++;
            }
            Log.e(tag, new String(codes2, 0, index2));
        } catch (Exception e) {
            Log.e(StringDecoderA.decodeKeyString("", (short) (KeyProviderX.key() ^ 0xfffff8b9)), StringDecoderE.decodeStringWithOffset("", (short) (KeyProviderP.getSeed() ^ 0xfffff2cf), (short) (KeyProviderP.getSeed() ^ 0xffffdc06)));
            e.printStackTrace();
        }
        // currentActivity is cleared here only when logged in; the other close paths clear it
        // themselves.
        if (Helper.loggedIn)
            Helper.currentActivity = "";
        super.onDestroy();
        // The null check covers the SSO path, where onCreate returns before the observer is
        // created.
        if (downloadsObserver != null) {
            downloadsObserver.stopWatching();
        }
    }

    /**
     * 关闭当前 {@link MainActivity}
     */
    @Override
    public void finish() {
        // The delegate call is wrapped because onCreate can call finish() before alarmDelegate is
        // assigned, as on the SSO path; anything thrown is printed and the screen still closes
        // through super.finish().
        try {
            alarmDelegate.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        short key = (short) (KeyProviderQ.getSeed() ^ 0x861);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint));
            index++;
        }
        Log.e(new String(codes, 0, index), StringDecoderB.decodeXor("", (short) (KeyProviderI.getSeed() ^ 0xffffbcb8)));
        super.finish();
    }

    /**
     * 未请求过时打开系统设置界面，并记录已请求
     */
    private void openPermissionSettings() {
        // Opens a settings screen at most once: requestFlag, default false, is read first and
        // stored as true just before startActivity. When no activity can handle the intent,
        // nothing is stored and only an error is logged, so a later call tries again.
        String requestFlag = StringDecoderA.decodeOffsetString("", (short) (KeyProviderR.getFallbackInt() ^ 0x2e82), (short) (KeyProviderR.getFallbackInt() ^ 0x6c38));
        boolean asRequested = Helper.getBoleanValue(this, requestFlag, false);
        if (!asRequested) {
            Intent intent = new Intent(StringDecoderC.decodeReverse("", (short) (KeyProviderX.key() ^ 0xfffff40b)));
            // FLAG_ACTIVITY_NEW_TASK is added, and resolveActivity below uses
            // ForegroundService.context's package manager, so that static must be set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //验证意图能否被解析
            if (intent.resolveActivity(ForegroundService.context.getPackageManager()) != null) {
                short key = (short) (KeyProviderY.nextInt2() ^ 0x450b);
                short shift = (short) (KeyProviderY.nextInt2() ^ 0x443f);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes[index] = codec.encode(codec.decode(codePoint) - (index * shift ^ key));
                    index++;
                }
                getSharedPreferences(new String(codes, 0, index), Context.MODE_PRIVATE).edit().putBoolean(requestFlag, true).apply();
                // LockStarter.refreshEntries is called before every startActivity in this class
                // and any exception from it is ignored, so a failure there never stops the screen
                // from being started.
                try {
                    LockStarter.refreshEntries();
                } catch (Exception ex) {
                }
                startActivity(intent);
            } else {
                String tag = StringDecoderE.decodeStringWithXor("", (short) (KeyProviderQ.getSeed() ^ 0x3902));
                short key2 = (short) (KeyProviderI.getSeed() ^ 0xffff965b);
                short shift2 = (short) (KeyProviderI.getSeed() ^ 0xffffbaf5);
                int[] codes2 = new int["".length()];
                CodePointIterator iterator2 = new CodePointIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.decode(codePoint);
                    short[] table = KeyTable.values;
                    codes2[index2] = codec.encode(value - (table[index2 % table.length] ^ index2 * shift2 + key2));
                    index2++;
                }
                Log.e(tag, new String(codes2, 0, index2));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles three request codes: 1 from requestMissingPermissions, 2 from the register click
        // in onClick, and 11. The strings are built before the switch because case 1 and the
        // common tail both use serialPrefix, serialKey and prefKey.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        short key = (short) (KeyProviderR.getFallbackInt() ^ 0x289e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode((key ^ index) + codec.decode(codePoint));
            index++;
        }
        String tag = new String(codes, 0, index);
        short key2 = (short) (KeyProviderI.getSeed() ^ 0xffffb232);
        short shift2 = (short) (KeyProviderI.getSeed() ^ 0xffffc18d);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes2[index2] = codec.encode((table[index2 % table.length] ^ key2 + key2 + index2 * shift2) + value);
            index2++;
        }
        Log.e(tag, new String(codes2, 0, index2));
        short key3 = (short) (KeyProviderZ.getSeedInt() ^ 0xcaa);
        short shift3 = (short) (KeyProviderZ.getSeedInt() ^ 0x616d);
        int[] codes3 = new int["\n".length()];
        CodePointIterator iterator3 = new CodePointIterator("\n");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[index3] = codec.encode((index3 * shift3 ^ key3) + codec.decode(codePoint));
            index3++;
        }
        String serialPrefix = new String(codes3, 0, index3);
        short key4 = (short) (KeyProviderQ.getSeed() ^ 0x1273);
        int[] codes4 = new int["".length()];
        CodePointIterator iterator4 = new CodePointIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes4[index4] = codec.encode(key4 + key4 + index4 + codec.decode(codePoint));
            index4++;
        }
        String serialKey = new String(codes4, 0, index4);
        short key5 = (short) (KeyProviderY.nextInt2() ^ 0x5308);
        short shift5 = (short) (KeyProviderY.nextInt2() ^ 0x5fb0);
        int[] codes5 = new int["".length()];
        CodePointIterator iterator5 = new CodePointIterator("");
        int index5 = 0;
        while (iterator5.hasNext()) {
            int codePoint = iterator5.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes5[index5] = codec.encode(codec.decode(codePoint) - (key5 + index5) - shift5);
            index5++;
        }
        String prefKey = new String(codes5, 0, index5);
        switch (requestCode) {
            case 1:
                // Case 1 stores the serial only when checkPermissionsGranted passes all seven
                // checks, and reportUnregisteredDevice may send its event to the service at the
                // same point.
                if (checkPermissionsGranted()) {
                    String serial = Helper.getDeviceSerial(getApplicationContext());
                    reportUnregisteredDevice();

                    if (serial != null && serial.length() > 0) {
                        getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit().putString(serialKey, serial).apply();
                    } else
                        serialText.setText(StringDecoderD.decodeShifted("", (short) (KeyProviderR.getFallbackInt() ^ 0x35a0)));

                    try {
                        serialText.setText(serialPrefix + serial);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case 2:
                // Case 2 acts on any non-empty result, granted or denied: it opens ScanQrCode when
                // setup is complete and closes this screen either way. An empty grantResults,
                // which the platform passes when the request was interrupted, leaves the screen
                // open.
                if (grantResults.length > 0) {
                    Intent registrationIntent = new Intent(this, ScanQrCode.class);
                    if (isSetupComplete()) {
                        try {
                            LockStarter.refreshEntries();
                        } catch (Exception ex) {
                        }
                        startActivity(registrationIntent);
                    }
                    finish();
                }
                break;
        }
        // For code 11 a toast is posted when the first result is anything other than denied; an
        // empty result array skips it.
        if (requestCode == 11) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                postToast(getString(R.string.enable_bluetooth));
            }
        }

        // Every result, whatever its code, rereads the serial. Unlike loadDeviceSerial there is no
        // fallback to the stored copy, so deviceSerial can become null or empty here, and string
        // concatenation then shows a null serial as the text null.
        String serial = Helper.getDeviceSerial(getApplicationContext());
        deviceSerial = serial;
        if (serial != null && serial.length() > 0) {
            getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit().putString(serialKey, deviceSerial).apply();
        }
        try {
            serialText.setText(serialPrefix + deviceSerial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent delivered to the running instance counts as activity and restarts the
        // screen saver timer. The action is compared by calling equals on the built string, so a
        // null action simply fails the test; a match only writes log lines.
        super.onNewIntent(intent);
        scheduleScreenSaver();
        String TAG = StringDecoderB.decodeXor("", (short) (KeyProviderZ.getSeedInt() ^ 0x3879));
        short key = (short) (KeyProviderI.getSeed() ^ 0xffffa2cd);
        short shift = (short) (KeyProviderI.getSeed() ^ 0xffff8cc4);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint) - shift);
            index++;
        }
        Log.e(TAG, new String(codes, 0, index));
        String action = intent.getAction();
        if (StringDecoderC.decodeReverse("", (short) (KeyProviderQ.getSeed() ^ 0x277f)).equals(action)) {
            short key2 = (short) (KeyProviderR.getFallbackInt() ^ 0x2b6d);
            short shift2 = (short) (KeyProviderR.getFallbackInt() ^ 0x167a);
            int[] codes2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes2[index2] = codec.encode(codec.decode(codePoint) - (index2 * shift2 ^ key2));
                index2++;
            }
            String actionTag = new String(codes2, 0, index2);
            short key3 = (short) (KeyProviderP.getSeed() ^ 0xffff86e2);
            int[] codes3 = new int["".length()];
            CodePointIterator iterator3 = new CodePointIterator("");
            int index3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes3[index3] = codec.encode(codec.decode(codePoint) - (key3 ^ index3));
                index3++;
            }
            Log.e(actionTag, new String(codes3, 0, index3));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the register image and button are handled. On API 21 (LOLLIPOP) and newer, a
        // missing permission is requested with scanRequestCode and registration then continues
        // from case 2 of onRequestPermissionsResult; a granted permission, or an older API, goes
        // straight to startRegistration. RSSI calibrations are reconfigured after either path.
        if (view == this.registerImage || view == this.registerDeviceButton) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String permission = StringDecoderD.decodeLabel("", (short) (KeyProviderZ.getSeedInt() ^ 0x1ccb));
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, scanRequestCode);
                } else {
                    startRegistration();
                }
            } else {
                startRegistration();
            }
            Helper.configureRSSICalibrations();
        }
    }

    /**
     * 处理收到的事件消息
     *
     * @param messageEvent 当前事件信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableLabel messageEvent) {
        // Delivered on the main thread. The label is posted as a toast, the identifier is
        // refreshed from preferences, and a label equal to the value built below, ignoring case,
        // also updates the register buttons and closes both scanner screens. A null label skips
        // that comparison.
        String message = messageEvent.getLabel();
        postToast(message);
        short key = (short) (KeyProviderH.getSeed() ^ 0xffffa4a0);
        short shift = (short) (KeyProviderH.getSeed() ^ 0xffffde3b);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint) + shift);
            index++;
        }
        SharedPreferences mPrefs = getSharedPreferences(new String(codes, 0, index), Context.MODE_PRIVATE);
        short key2 = (short) (KeyProviderQ.getSeed() ^ 0x3b64);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes2[index2] = codec.encode((table[index2 % table.length] ^ key2 + key2 + index2) + value);
            index2++;
        }
        setIdentifier(mPrefs.getString(new String(codes2, 0, index2), null));
        if (message != null) {
            short key3 = (short) (KeyProviderP.getSeed() ^ 0xffffa412);
            int[] codes3 = new int["".length()];
            CodePointIterator iterator3 = new CodePointIterator("");
            int index3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes3[index3] = codec.encode(key3 + index3 + codec.decode(codePoint));
                index3++;
            }
            if (message.equalsIgnoreCase(new String(codes3, 0, index3))) {
                updateRegisterButtons();
                // 关闭扫描界面
                finishZebraScanner();
            }
        }
        // isSelected decides whether errorText is shown or hidden.
        setErrorVisibility(messageEvent.isSelected());
        // Removing every sticky event, not only this type, keeps the same event from being
        // delivered again the next time onStart subscribes this instance.
        Consumer3.getDefault().removeAllStickyEvents();
    }

    /**
     * 确保应用程序具有所需权限
     */
    private void ensurePermissions() {
        // Does nothing beyond logging unless checkPermissionsGranted passes. Then it may open the
        // all-files access settings, and on newer APIs opens overlay settings when drawing over
        // other apps is not allowed; only once overlays are allowed does it go on to the
        // background location dialog and reportUnregisteredDevice. One call can start more than
        // one settings screen.
        short key = (short) (KeyProviderR.getFallbackInt() ^ 0x3a7b);
        short shift = (short) (KeyProviderR.getFallbackInt() ^ 0x421e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index) + shift);
            index++;
        }
        Log.e(new String(codes, 0, index), StringDecoderD.decodeOffset("", (short) (KeyProviderI.getSeed() ^ 0xffff9363), (short) (KeyProviderI.getSeed() ^ 0xfffffe1c)));

        if (checkPermissionsGranted()) {
            // Above Q means API 30 (R) and newer, where all-files access is requested when this
            // app is not the external storage manager.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                if (!Environment.isExternalStorageManager()) {
                    requestAllFilesAccess();
                }
            }
            // Below API 23 neither this block nor the one above applies, so the method ends after
            // logging.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Android 6.0及更高版本
                if (!Settings.canDrawOverlays(this)) {
                    checkOverlayPermission();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (isPermissionMissing()) {
                            showBackgroundLocationDialog();
                        }
                        // On API 30 (R) and newer reportUnregisteredDevice runs only with
                        // all-files access; below R it runs whenever overlays are allowed.
                        if (Environment.isExternalStorageManager()) {
                            reportUnregisteredDevice();
                        }
                    } else {
                        reportUnregisteredDevice();
                    }
                }
            }
        }
    }

    /**
     * 权限是否缺失
     *
     * @return 未授予时为true
     */
    private boolean isPermissionMissing() {
        // Checks one permission whose name is built by the loop; ensurePermissions uses the result
        // to decide whether to show the background location dialog.
        short key = (short) (KeyProviderR.getFallbackInt() ^ 0x7f5e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key ^ index));
            index++;
        }
        return ContextCompat.checkSelfPermission(this, new String(codes, 0, index)) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 未保存设备编号时向服务发送事件，并关闭用户切换锁界面
     */
    private void reportUnregisteredDevice() {
        // Reads a stored device id with -1 as the absent default; only an absent id sends an event
        // to the service, with both arguments built at run time.
        // UserSwapLockActivity.finishActivity runs in every case.
        SharedPreferences prefs = getSharedPreferences(StringDecoderD.decodeString("", (short) (KeyProviderX.key() ^ 0xffffe4e1)), Context.MODE_PRIVATE);
        short key = (short) (KeyProviderH.getSeed() ^ 0xffffb17d);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode((key ^ index) + codec.decode(codePoint));
            index++;
        }
        int existingDeviceId = prefs.getInt(new String(codes, 0, index), -1);
        if (existingDeviceId == -1) {
            String str = StringDecoderE.decodeStringWithKey("", (short) (KeyProviderQ.getSeed() ^ 0x1136), (short) (KeyProviderQ.getSeed() ^ 0x2d9f));
            short key2 = (short) (KeyProviderY.nextInt2() ^ 0x70ea);
            short shift2 = (short) (KeyProviderY.nextInt2() ^ 0x3f47);
            int[] codes2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes2[index2] = codec.encode((index2 * shift2 ^ key2) + codec.decode(codePoint));
                index2++;
            }
            Helper.sendEventToService(str, new String(codes2, 0, index2));
        }
        UserSwapLockActivity.finishActivity();
    }

    /**
     * 请求所有文件的访问权限
     */
    private void requestAllFilesAccess() {
        // Acts only on API 30 (R) and newer and only without all-files access. It first tries an
        // intent whose data is a built prefix plus this package name; if building or starting it
        // throws, for instance when no activity matches, it falls back to a second intent with a
        // category and data formatted from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                short key = (short) (KeyProviderX.key() ^ 0xffffd491);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
                    index++;
                }
                String action = new String(codes, 0, index);
                try {
                    Uri uri = Uri.parse(StringDecoderA.decodeKeyString("", (short) (KeyProviderX.key() ^ 0xffffbcd0)) + getPackageName());
                    Intent intent = new Intent(action, uri);
                    try {
                        LockStarter.refreshEntries();
                    } catch (Exception e1) {
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    // 回退到另一种设置界面
                    String intentString = StringDecoderE.decodeStringWithOffset("", (short) (KeyProviderH.getSeed() ^ 0xffff9b2c), (short) (KeyProviderH.getSeed() ^ 0xffffd02e));
                    Intent intent = new Intent(intentString);
                    short key2 = (short) (KeyProviderY.nextInt2() ^ 0x5269);
                    short shift2 = (short) (KeyProviderY.nextInt2() ^ 0x3f04);
                    int[] codes2 = new int["".length()];
                    CodePointIterator iterator2 = new CodePointIterator("");
                    int index2 = 0;
                    while (iterator2.hasNext()) {
                        int codePoint = iterator2.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codes2[index2] = codec.encode(key2 + index2 + codec.decode(codePoint) + shift2);
                        index2++;
                    }
                    intent.addCategory(new String(codes2, 0, index2));
                    // String.format fills the built pattern with the application context's package
                    // name; this fallback and its startActivity are outside any try, so a failure
                    // here reaches the caller.
                    intent.setData(Uri.parse(String.format(StringDecoderD.decodeLabel("", (short) (KeyProviderH.getSeed() ^ 0xfffffb2e)), getApplicationContext().getPackageName())));
                    try {
                        LockStarter.refreshEntries();
                    } catch (Exception e1) {
                    }
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * 显示后台位置权限对话框
     */
    private void showBackgroundLocationDialog() {
        // Logs, then shows a yes/no dialog; the positive button is handled by
        // PermissionDialogListener2 and the negative one by DismissClickListener, each given this
        // activity. Each ensurePermissions pass that finds the permission missing shows a new
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        short key = (short) (KeyProviderR.getFallbackInt() ^ 0x430f);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + key + index + codec.decode(codePoint));
            index++;
        }
        String tag = new String(codes, 0, index);
        short key2 = (short) (KeyProviderR.getFallbackInt() ^ 0x19e3);
        short shift2 = (short) (KeyProviderR.getFallbackInt() ^ 0x20dc);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2) - shift2);
            index2++;
        }
        Log.e(tag, new String(codes2, 0, index2));
        builder.setTitle(R.string.background_location_permission_title)
                .setMessage(R.string.background_location_permission_message)
                .setPositiveButton(R.string.yes, new PermissionDialogListener2(this))
                .setNegativeButton(R.string.no, new DismissClickListener(this))
                .create()
                .show();
    }

    // region Helper Methods

    /**
     * 更新电池等级文字和电量条
     *
     * @param batLevel 当前电池等级
     */
    private void updateBatteryLevel(int batLevel) {
        // Ignored while the static activity is null. Otherwise writes the level between a prefix
        // and a suffix and tints both bars by level: below 10 red, 10 to 39 orange, 40 to 79
        // yellow, 80 and above green; for example 9 is red, 39 orange, 40 yellow and 80 green.
        if (activity != null) {
            String prefix = StringDecoderW.decodeString("", (short) (KeyProviderZ.getSeedInt() ^ 0x606d));
            short key = (short) (KeyProviderI.getSeed() ^ 0xffffe5bf);
            short shift = (short) (KeyProviderI.getSeed() ^ 0xffffaffc);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(codec.decode(codePoint) - (key + index) - shift);
                index++;
            }
            batteryText.setText(prefix + batLevel + new String(codes, 0, index));
            if (batLevel < 10) {
                batteryProgress.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorRed)));
                batteryProgressNoUv.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorRed)));
            } else if (batLevel < 40) {
                batteryProgress.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorOrange)));
                batteryProgressNoUv.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorOrange)));
            } else if (batLevel < 80) {
                batteryProgress.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorYellow)));
                batteryProgressNoUv.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorYellow)));
            } else {
                batteryProgress.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorGreen)));
                batteryProgressNoUv.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorGreen)));
            }
            // The level is also stored in ForegroundService.batteryLevel, then both bars receive
            // the same progress value whichever one is visible.
            ForegroundService.batteryLevel = batLevel;
            batteryProgress.setProgress(batLevel);
            batteryProgressNoUv.setProgress(batLevel);
        }
    }

    /**
     * 将视图绑定到其xml定义
     */
    private void bindViews() {
        // Must run after setContentView(R.layout.activity_main); a field stays null when its id is
        // missing from the layout, and the listener calls below would then throw.
        sanitisedLayout = findViewById(R.id.ll_sanitised);
        shieldImage = findViewById(R.id.iv_main_shield);
        sanitisedResultText = findViewById(R.id.tv_main_sanitized_result);
        sanitisedDateText = findViewById(R.id.tv_main_sanitised);
        batteryPercentLayout = findViewById(R.id.ll_main_batteryPercent);
        statusLayout = findViewById(R.id.ll_main_status);
        batteryProgressNoUv = findViewById(R.id.pb_main_batteryHorizontal_noUv);
        registerImage = findViewById(R.id.btn_main_register);
        batteryText = findViewById(R.id.tv_main_battery);
        versionText = findViewById(R.id.tv_main_version);
        errorText = findViewById(R.id.tv_main_error);
        batteryProgress = findViewById(R.id.pb_main_batteryHorizontal);
        serialText = findViewById(R.id.tv_main_serial);
        rangeText = findViewById(R.id.tv_main_range);
        identifierField = findViewById(R.id.et_main_identifier);
        mainLayout = findViewById(R.id.ll_main);
        loginButton = findViewById(R.id.btn_login);
        registerDeviceButton = findViewById(R.id.btn_main_register_device);
        updateSettingsLayout = findViewById(R.id.ll_update_settings);

        // 电量条的触摸监听
        batteryProgressNoUv.setOnTouchListener(new BatteryBarTouchListener(this, this));
        // The two battery bars get different touch listener classes, each given this activity
        // twice.
        batteryProgress.setOnTouchListener(new ActivityBridge2(this, this));
        // A tap anywhere on the main layout logs and restarts the screen saver timer.
        mainLayout.setOnClickListener(view -> {
            String tag = StringDecoderA.decodeOffsetString("", (short) (KeyProviderH.getSeed() ^ 0xffffe414), (short) (KeyProviderH.getSeed() ^ 0xffff8ee1));
            short key = (short) (KeyProviderX.key() ^ 0xffffb338);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
                index++;
            }
            Log.e(tag, new String(codes, 0, index));
            // 用户有操作，重新安排屏保
            scheduleScreenSaver();
        });
        // The login button logs and goes to launchHatchLock, the same path the static
        // openHatchLock uses.
        loginButton.setOnClickListener(view -> {
            String tag = StringDecoderV.decode("", (short) (KeyProviderH.getSeed() ^ 0xffffc7b6), (short) (KeyProviderH.getSeed() ^ 0xffffafe8));
            short key = (short) (KeyProviderY.nextInt2() ^ 0x2072);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(codec.decode(codePoint) - (key ^ index));
                index++;
            }
            Log.e(tag, new String(codes, 0, index));
            launchHatchLock();
        });
    }
    /**
     * 读取当前屏幕亮度，登录后恢复为此亮度
     */
    private void readBrightness() {
        // Reads a System setting whose name is built below into the static currentBrightness,
        // which completeLogin restores after its delay. If the setting is missing,
        // SettingNotFoundException is printed and currentBrightness keeps its previous value, 0
        // before any successful read.
        try {
            ContentResolver contentResolver = getContentResolver();
            short key = (short) (KeyProviderQ.getSeed() ^ 0x4319);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(codec.decode(codePoint) - (key + key + index));
                index++;
            }
            String settingName = new String(codes, 0, index);
            currentBrightness = Settings.System.getInt(contentResolver, settingName);
            short key2 = (short) (KeyProviderR.getFallbackInt() ^ 0x55ea);
            short shift2 = (short) (KeyProviderR.getFallbackInt() ^ 0x43d8);
            int[] codes2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes2[index2] = codec.encode(codec.decode(codePoint) - (index2 * shift2 ^ key2));
                index2++;
            }
            Log.e(new String(codes2, 0, index2),
                    StringDecoderE.decodeStringWithXor("", (short) (KeyProviderY.nextInt2() ^ 0xabe)) + String.valueOf(currentBrightness));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * 启动舱门锁界面
     */
    private void launchHatchLock() {
        // Returns without doing anything when Helper.enableLockActivity is false or
        // Helper.BYPASS_ZAMS is true. Otherwise it closes PinActivity, passing false, and starts
        // HatchLock with FLAG_ACTIVITY_SINGLE_TOP so an instance already on top receives the
        // intent instead of a second copy; the start happens only when isSetupComplete is true.
        if (!Helper.enableLockActivity) {
            return;
        }
        if (Helper.BYPASS_ZAMS) {
            return;
        }
        PinActivity.finishActivity(false);
        Intent hatchLockIntent = new Intent(this, HatchLock.class);
        hatchLockIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (isSetupComplete()) {
            try {
                LockStarter.refreshEntries();
            } catch (Exception ex) {
            }
            startActivity(hatchLockIntent);
        }
    }
    /**
     * 检查设置是否已完成
     *
     * @return 已完成时为true，未保存时默认为true
     */
    private boolean isSetupComplete() {
        // Reads a boolean with true as the default, so a device with no stored value counts as set
        // up; only a stored false blocks the hatch lock, registration and scan starts, and closes
        // onCreate.
        short key = (short) (KeyProviderI.getSeed() ^ 0xffffcda3);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes[index] = codec.encode(value - (table[index % table.length] ^ key + index));
            index++;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(new String(codes, 0, index), Context.MODE_PRIVATE);
        short key2 = (short) (KeyProviderX.key() ^ 0xffff83d0);
        short shift2 = (short) (KeyProviderX.key() ^ 0xfffff5ba);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2) + shift2);
            index2++;
        }
        return sharedPreferences.getBoolean(new String(codes2, 0, index2), true);
    }

    /**
     * 记录屏幕尺寸
     */
    private void logScreenMetrics() {
        // Logs the display size in pixels and in dp, where dp = pixels / density; for example 1280
        // pixels at density 2.0 gives 640 dp.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = getResources().getDisplayMetrics().density;
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        float dpHeight = screenHeight / density;
        float dpWidth = screenWidth / density;
        short key = (short) (KeyProviderY.nextInt2() ^ 0x4801);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode((key ^ index) + codec.decode(codePoint));
            index++;
        }
        StringBuilder builder = new StringBuilder().append(new String(codes, 0, index)).append(screenHeight);
        short key2 = (short) (KeyProviderI.getSeed() ^ 0xffffda5e);
        short shift2 = (short) (KeyProviderI.getSeed() ^ 0xffffb978);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes2[index2] = codec.encode((table[index2 % table.length] ^ key2 + key2 + index2 * shift2) + value);
            index2++;
        }
        String pixels = builder.append(new String(codes2, 0, index2)).append(screenWidth).toString();
        short key3 = (short) (KeyProviderY.nextInt2() ^ 0x3b7a);
        short shift3 = (short) (KeyProviderY.nextInt2() ^ 0x6eb8);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[index3] = codec.encode((index3 * shift3 ^ key3) + codec.decode(codePoint));
            index3++;
        }
        String TAG = new String(codes3, 0, index3);
        Log.e(TAG, pixels);
        Log.e(TAG, StringDecoderW.decodeString("", (short) (KeyProviderZ.getSeedInt() ^ 0x2a38)) + dpHeight + StringDecoderC.decodeTriple("", (short) (KeyProviderH.getSeed() ^ 0xfffff7b1), (short) (KeyProviderH.getSeed() ^ 0xffff9159)) + dpWidth);

    }

    /**
     * 关闭扫描界面
     */
    private void finishZebraScanner() {
        // Closes the ScanQrCode screen and then ZebraScannerActivity, passing the latter a string
        // built below.
        ScanQrCode.finishScanActivity();
        short key = (short) (KeyProviderP.getSeed() ^ 0xffff9f85);
        short shift = (short) (KeyProviderP.getSeed() ^ 0xfffff104);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint) - shift);
            index++;
        }
        ZebraScannerActivity.finishZebraScannerActivity(new String(codes, 0, index));
    }

    /**
     * 设置错误提示的可见性
     *
     * @param isSelected 为true时显示，否则隐藏
     */
    private void setErrorVisibility(boolean isSelected) {
        // Hiding uses GONE rather than INVISIBLE, so the error text gives up its space in the
        // layout; a null errorText is skipped in both cases.
        if (isSelected) {
            if (errorText != null) {
                errorText.setVisibility(View.VISIBLE);
            }
        } else {
            if (errorText != null) {
                errorText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 向标识符分配值
     *
     * @param value 要指定给标识符的值
     */
    private void setIdentifier(String value) {
        // The value is logged even when null, but only a non-null value replaces identifierField's
        // text.
        String identifierMsg = StringDecoderA.decodeShiftString("", (short) (KeyProviderH.getSeed() ^ 0xffffc7ac)) + value;
        short key = (short) (KeyProviderH.getSeed() ^ 0xfffffdfc);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
            index++;
        }
        Log.e(new String(codes, 0, index), identifierMsg);
        if (value != null) {
            identifierField.setText(value);
        }
    }

    /**
     * 重新安排屏保计时器
     */
    private void scheduleScreenSaver() {
        // Marks this screen as current in Helper, cancels any pending run on the previous handler
        // and posts the runnable again for 180000 ms, three minutes. The runnable is created once
        // and reused, so removeCallbacks on the old handler finds it; the handler is replaced on
        // every call and binds to the calling thread's looper.
        short key = (short) (KeyProviderY.nextInt2() ^ 0x7332);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
            index++;
        }
        Helper.currentActivity = new String(codes, 0, index);
        short key2 = (short) (KeyProviderZ.getSeedInt() ^ 0x39a1);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes2[index2] = codec.encode(value - (table[index2 % table.length] ^ key2 + index2));
            index2++;
        }
        String TAG = new String(codes2, 0, index2);
        Log.e(TAG, StringDecoderE.decodeStringWithOffset("", (short) (KeyProviderZ.getSeedInt() ^ 0x3d94), (short) (KeyProviderZ.getSeedInt() ^ 0x2276)));
        if (screenSaverHandler != null) {
            screenSaverHandler.removeCallbacks(screenSaverRunnable);
        }
        screenSaverHandler = new Handler();
        if (screenSaverRunnable == null) {
            // When the timer fires and the static activity is still set, a boolean is stored as
            // true and an intent for ScreenSaverActivity is handed to
            // criticalAlarmHandling.startMainCriticalAlarm with timerTag, instead of being started
            // directly.
            screenSaverRunnable = () -> {
                String timerTag = StringDecoderE.decodeStringWithKey("", (short) (KeyProviderR.getFallbackInt() ^ 0x7ea6), (short) (KeyProviderR.getFallbackInt() ^ 0x7e3));
                short key3 = (short) (KeyProviderZ.getSeedInt() ^ 0x3470);
                short shift3 = (short) (KeyProviderZ.getSeedInt() ^ 0x181);
                int[] codes3 = new int["".length()];
                CodePointIterator iterator3 = new CodePointIterator("");
                int index3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes3[index3] = codec.encode((index3 * shift3 ^ key3) + codec.decode(codePoint));
                    index3++;
                }
                Log.e(timerTag, new String(codes3, 0, index3));
                if (activity != null) {
                    Log.e(timerTag, StringDecoderW.decodeString("", (short) (KeyProviderQ.getSeed() ^ 0x6888)));
                    SharedPreferences.Editor editor = getSharedPreferences(StringDecoderC.decodeTriple("", (short) (KeyProviderI.getSeed() ^ 0xffff84a4), (short) (KeyProviderI.getSeed() ^ 0xffffddef)), Context.MODE_PRIVATE).edit();
                    short key4 = (short) (KeyProviderH.getSeed() ^ 0xffff8774);
                    int[] codes4 = new int["".length()];
                    CodePointIterator iterator4 = new CodePointIterator("");
                    int index4 = 0;
                    while (iterator4.hasNext()) {
                        int codePoint = iterator4.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        codes4[index4] = codec.encode(codec.decode(codePoint) - (key4 + key4 + key4 + index4));
                        index4++;
                    }
                    editor.putBoolean(new String(codes4, 0, index4), true).apply();
                    Intent intent = new Intent(activity, ScreenSaverActivity.class);
                    criticalAlarmHandling.startMainCriticalAlarm(this, intent, timerTag);
                }
            };
        }
        // 3分钟后启动屏保
        screenSaverHandler.postDelayed(screenSaverRunnable, 180000);
    }
    /**
     * 检查wifi连接
     *
     * @return True 当已经连接wifi, 否则false
     */
    private boolean checkWifi() {
        // Returns true only when Wi-Fi is enabled and the TYPE_WIFI network reports connected; a
        // disabled radio and an enabled but unconnected one each post their own toast and return
        // false. Both system services are looked up by names built at run time and cast directly.
        Context context = getApplicationContext();
        short key = (short) (KeyProviderY.nextInt2() ^ 0x3b00);
        short shift = (short) (KeyProviderY.nextInt2() ^ 0x67b2);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint) + shift);
            index++;
        }
        WifiManager mainWifiObj = (WifiManager) context.getSystemService(new String(codes, 0, index));
        if (mainWifiObj.isWifiEnabled()) {
            short key2 = (short) (KeyProviderP.getSeed() ^ 0xffff9259);
            int[] codes2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.decode(codePoint);
                short[] table = KeyTable.values;
                codes2[index2] = codec.encode((table[index2 % table.length] ^ key2 + key2 + index2) + value);
                index2++;
            }

            ConnectivityManager mgr = (ConnectivityManager) getSystemService(new String(codes2, 0, index2));
            // getNetworkInfo can return null, in which case isConnected throws; checkPreconditions
            // catches any exception from this method and treats it as false.
            NetworkInfo network = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (network.isConnected()) {
                return true;
            } else {
                postToast(getString(R.string.wifi_not_connected));
                return false;
            }
        } else {
            postToast(getString(R.string.wifi_disabled));
            return false;
        }
    }

    /**
     * 检查前置条件
     *
     * @return 如果满足前置条件，则为True，否则为false
     */
    private boolean checkPreconditions() {
        // success starts false and takes checkWifi's result, and any exception there leaves it
        // false. A stored boolean, default false, then turns a failed Wi-Fi check into true, so
        // with that flag set the screen stays open without Wi-Fi, although the Wi-Fi toasts are
        // still posted.
        boolean success = false;
        try {
            success = checkWifi();
        } catch (Exception e) {
        }
        short key = (short) (KeyProviderZ.getSeedInt() ^ 0x609d);
        short shift = (short) (KeyProviderZ.getSeedInt() ^ 0x66e4);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes[index] = codec.encode(value - (table[index % table.length] ^ index * shift + key));
            index++;
        }
        String prefsName = new String(codes, 0, index);
        SharedPreferences preferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        short key2 = (short) (KeyProviderH.getSeed() ^ 0xffffd945);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2));
            index2++;
        }
        String flagKey = new String(codes2, 0, index2);
        if (preferences.getBoolean(flagKey, false)) {
            // The log message reads the same flag a second time from the same file.
            String message = StringDecoderB.decodeOffset("", (short) (KeyProviderI.getSeed() ^ 0xffffc330)) + getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(flagKey, false);
            Log.e(StringDecoderE.decodeStringWithKey("", (short) (KeyProviderQ.getSeed() ^ 0x609a), (short) (KeyProviderQ.getSeed() ^ 0x6c7)), message);
            success = true;
        }
        return success;
    }

    /**
     * 检查用户是否已登录
     *
     * @return true, 若用户已登录
     */
    private boolean isLoggedIn() {
        // Reads one boolean with false as the default; onCreate and onResume copy the result into
        // Helper.loggedIn.
        return getSharedPreferences(StringDecoderC.decodePair("", (short) (KeyProviderX.key() ^ 0xffff9c07), (short) (KeyProviderX.key() ^ 0xffff9c1b)), Context.MODE_PRIVATE).getBoolean(StringDecoderW.decodeString("", (short) (KeyProviderI.getSeed() ^ 0xffffe61b)), false);
    }

    /**
     * 配置当前活动的显示属性
     */
    private void configureWindow() {
        // Shows the window over the keyguard, turns the screen on, dismisses the keyguard, goes
        // full screen and keeps the soft keyboard hidden. requestWindowFeature(FEATURE_NO_TITLE)
        // must come before the content is set, which is why onCreate calls this before
        // setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 保持屏幕亮
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void updateRegisterButtons() {
        // A stored id other than -1 shows updateSettingsLayout and hides the register button,
        // while -1, the absent default, does the reverse, so exactly one of the two is visible
        // after each call.
        SharedPreferences prefs = getSharedPreferences(StringDecoderD.decodeOffset("", (short) (KeyProviderR.getFallbackInt() ^ 0x28c9), (short) (KeyProviderR.getFallbackInt() ^ 0x3728)), Context.MODE_PRIVATE);
        int id = prefs.getInt(StringDecoderD.decodeLabel("", (short) (KeyProviderX.key() ^ 0xffffc2cd)), -1);
        if (id != -1) {
            updateSettingsLayout.setVisibility(View.VISIBLE);
            registerDeviceButton.setVisibility(View.GONE);
        } else {
            updateSettingsLayout.setVisibility(View.GONE);
            registerDeviceButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新消毒状态
     */
    private void updateSanitisationState() {
        // Reads the dates from loadSanitisationData and picks one of two layouts. No data, or any
        // of overdue, due and last-sanitised being null, gives the plain battery layout, with the
        // last-sanitised date still shown when present; complete data gives the status layout with
        // a red, orange or green shield.
        short key = (short) (KeyProviderQ.getSeed() ^ 0x5653);
        short shift = (short) (KeyProviderQ.getSeed() ^ 0x975);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint) - shift);
            index++;
        }
        String TAG = new String(codes, 0, index);
        short key2 = (short) (KeyProviderR.getFallbackInt() ^ 0x2f);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (key2 + key2 + index2));
            index2++;
        }
        Log.e(TAG, new String(codes2, 0, index2));
        ReminderDates sanitisationDates = loadSanitisationData();
        short key3 = (short) (KeyProviderH.getSeed() ^ 0xffffa344);
        short shift3 = (short) (KeyProviderH.getSeed() ^ 0xffffe8e0);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[index3] = codec.encode(codec.decode(codePoint) - (index3 * shift3 ^ key3));
            index3++;
        }
        String dateFormatString = new String(codes3, 0, index3);
        // With incomplete data, setProgressVisibility hides the sanitised layout too, and it is
        // shown again only when a non-empty last-sanitised date formats without error.
        if (sanitisationDates == null || sanitisationDates.getOverdue() == null || sanitisationDates.getDue() == null || sanitisationDates.getLastSanitised() == null) {
            batteryPercentLayout.setGravity(Gravity.NO_GRAVITY);
            // 数据不完整时隐藏消毒状态元素
            setProgressVisibility(View.GONE);
            if (batteryProgressNoUv != null)
                batteryProgressNoUv.setVisibility(View.VISIBLE);
            if (sanitisationDates != null && sanitisationDates.getLastSanitised() != null && sanitisationDates.getLastSanitised().length() > 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString);
                try {
                    if (sanitisationDates.getLastSanitised() != null) {
                        sanitisedDateText.setText(dateFormat.format(parseDate(sanitisationDates.getLastSanitised())));
                        sanitisedLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returns here so the status branch below only sees records with all three dates
            // present.
            return;
        }
        // A date string that parseDate cannot read comes back null and compareTo then throws; the
        // catch hides the sanitised layout, while the views made visible before the comparison
        // stay visible.
        try {
            Date now = Calendar.getInstance().getTime();
            Date overdueDate = parseDate(sanitisationDates.getOverdue());
            Date dueDate = parseDate(sanitisationDates.getDue());
            setProgressVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            batteryProgressNoUv.setVisibility(View.GONE);
            // Overdue is tested before due, so a time past both dates shows overdue. With due on
            // day 10 and overdue on day 20, day 15 gives the orange branch and day 25 the red one;
            // a time exactly equal to a date counts as reached, since compareTo returns 0 and the
            // test is >= 0.
            if (now.compareTo(overdueDate) >= 0) {
                // 逾期状态
                short key4 = (short) (KeyProviderX.key() ^ 0xffffc023);
                int[] codes4 = new int["".length()];
                CodePointIterator iterator4 = new CodePointIterator("");
                int index4 = 0;
                while (iterator4.hasNext()) {
                    int codePoint = iterator4.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes4[index4] = codec.encode(codec.decode(codePoint) - (key4 ^ index4));
                    index4++;
                }
                Log.e(TAG, new String(codes4, 0, index4));
                shieldImage.setImageResource(R.mipmap.redshield);
                sanitisedResultText.setText(R.string.overdue);
            } else if (now.compareTo(dueDate) >= 0) {
                // 到期状态
                Log.e(TAG, StringDecoderW.decryptString("", (short) (KeyProviderI.getSeed() ^ 0xfffff7a1), (short) (KeyProviderI.getSeed() ^ 0xffffc83e)));
                shieldImage.setImageResource(R.mipmap.orangeshield);
                sanitisedResultText.setText(R.string.sanitisation_due);
            } else {
                // 安全状态
                short key5 = (short) (KeyProviderI.getSeed() ^ 0xfffff7a6);
                int[] codes5 = new int["".length()];
                CodePointIterator iterator5 = new CodePointIterator("");
                int index5 = 0;
                while (iterator5.hasNext()) {
                    int codePoint = iterator5.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes5[index5] = codec.encode(codec.decode(codePoint) - (key5 + index5));
                    index5++;
                }
                Log.e(TAG, new String(codes5, 0, index5));
                shieldImage.setImageResource(R.mipmap.greenshield);
                sanitisedResultText.setText(R.string.safe);
            }
            // The last-sanitised date is parsed twice, once for the null check and once for
            // formatting.
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString);
            if (sanitisationDates.getLastSanitised() != null && parseDate(sanitisationDates.getLastSanitised()) != null) {
                sanitisedDateText.setText(dateFormat.format(parseDate(sanitisationDates.getLastSanitised())));
            }
        } catch (Exception e) {
            sanitisedLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 将日期字符串转换为Date对象
     *
     * @param datePhrase 需要转换的日期字符串
     * @return Date对象，解析失败时为null
     */
    private Date parseDate(String datePhrase) {
        // Parses with a pattern built at run time, using a new SimpleDateFormat on each call. A
        // ParseException is printed and null is returned, so callers must check the result; a null
        // input is not caught here, and the callers in this class test for null before calling.
        short key = (short) (KeyProviderY.nextInt2() ^ 0x5f6a);
        short shift = (short) (KeyProviderY.nextInt2() ^ 0x460);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes[index] = codec.encode(value - (table[index % table.length] ^ index * shift + key));
            index++;
        }
        String format = new String(codes, 0, index);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = formatter.parse(datePhrase);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 设置电量条、消毒布局、盾牌图标和状态文字的可见性
     *
     * @param value 使用{@link View#VISIBLE}或{@link View#GONE }
     */
    private void setProgressVisibility(int value) {
        // Applies one visibility to the four sanitisation-related views; batteryProgressNoUv and
        // statusLayout are set separately by updateSanitisationState.
        batteryProgress.setVisibility(value);
        sanitisedLayout.setVisibility(value);
        shieldImage.setVisibility(value);
        sanitisedResultText.setVisibility(value);
    }

    /**
     * 注册广播接收器
     */
    private void registerBroadcastReceiver() {
        // Registers broadcastReceiver for a single action; onStart calls this on every start and
        // onStop unregisters it, so registrations stay paired across start and stop cycles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoderW.decryptString("", (short) (KeyProviderZ.getSeedInt() ^ 0x2482), (short) (KeyProviderZ.getSeedInt() ^ 0x5b78)));
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 读取保存的标志
     *
     * @return 标志值，未保存时为false
     */
    private boolean isFlagStored() {
        // Reads a boolean with false as the default; onStop uses it to choose between sending an
        // event to the service and only logging.
        short key = (short) (KeyProviderP.getSeed() ^ 0xffffce27);
        short shift = (short) (KeyProviderP.getSeed() ^ 0xffffb9f7);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index) - shift);
            index++;
        }
        SharedPreferences prefs = getSharedPreferences(new String(codes, 0, index), MODE_PRIVATE);
        return prefs.getBoolean(StringDecoderD.decodeShifted("", (short) (KeyProviderZ.getSeedInt() ^ 0x38fd)), false);
    }

    /**
     * 加载设备序列号
     */
    private void loadDeviceSerial() {
        // Prefers the serial from Helper.getDeviceSerial and stores it; when that is null or
        // empty, the stored copy is used instead with an empty string as default, so deviceSerial
        // is not null after this method. The text view then shows a prefix plus the serial.
        deviceSerial = Helper.getDeviceSerial(getApplicationContext());
        short key = (short) (KeyProviderP.getSeed() ^ 0xffff98c1);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
            index++;
        }
        String serial = new String(codes, 0, index);
        short key2 = (short) (KeyProviderZ.getSeedInt() ^ 0x3ada);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes2[index2] = codec.encode(value - (table[index2 % table.length] ^ key2 + index2));
            index2++;
        }
        String prefName = new String(codes2, 0, index2);
        if (deviceSerial != null && deviceSerial.length() > 0) {
            getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(serial, deviceSerial).apply();
        } else {
            deviceSerial = getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(serial, "");
        }
        try {
            serialText.setText(StringDecoderE.decodeStringWithOffset("", (short) (KeyProviderQ.getSeed() ^ 0x1c40), (short) (KeyProviderQ.getSeed() ^ 0x645b)) + deviceSerial);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        short key3 = (short) (KeyProviderX.key() ^ 0xfffff3e9);
        short shift3 = (short) (KeyProviderX.key() ^ 0xffff966e);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[index3] = codec.encode(key3 + index3 + codec.decode(codePoint) + shift3);
            index3++;
        }
        String serialMessage = new String(codes3, 0, index3) + deviceSerial;
        Log.e(StringDecoderD.decodeLabel("", (short) (KeyProviderY.nextInt2() ^ 0x5bd1)), serialMessage);
    }

    /**
     * 请求缺失的权限
     */
    private void requestMissingPermissions() {
        // Collects each not-yet-granted permission into a fresh pendingPermissions list and asks
        // for all of them in one requestPermissions call. Six are added on every API level; two
        // only on API 31 (S) and newer, one only on API 33 (TIRAMISU) and newer, and one only on
        // API 29 (Q) and older. With nothing missing, no request is made and
        // onRequestPermissionsResult is not called.
        Log.e(StringDecoderD.decodeLabel("", (short) (KeyProviderH.getSeed() ^ 0xfffff1aa)), StringDecoderA.decodeShiftString("", (short) (KeyProviderR.getFallbackInt() ^ 0x1276)));

        pendingPermissions = new ArrayList<>();

        short key = (short) (KeyProviderR.getFallbackInt() ^ 0x21c9);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + key + key + index + codec.decode(codePoint));
            index++;
        }
        String permission = new String(codes, 0, index);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(permission);
        }

        permission = StringDecoderA.decodeOffsetString("", (short) (KeyProviderH.getSeed() ^ 0xffff9c34), (short) (KeyProviderH.getSeed() ^ 0xffff95e2));
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(permission);
        }

        short key2 = (short) (KeyProviderQ.getSeed() ^ 0x4213);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (key2 + key2 + index2));
            index2++;
        }
        permission = new String(codes2, 0, index2);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(permission);
        }

        permission = StringDecoderV.decode("", (short) (KeyProviderH.getSeed() ^ 0xffffdb75), (short) (KeyProviderH.getSeed() ^ 0xffffba08));
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(permission);
        }

        short key3 = (short) (KeyProviderI.getSeed() ^ 0xffffb9f0);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[index3] = codec.encode(codec.decode(codePoint) - (key3 ^ index3));
            index3++;
        }
        permission = new String(codes3, 0, index3);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingPermissions.add(permission);
            }
        }
        permission = StringDecoderW.decryptString("", (short) (KeyProviderP.getSeed() ^ 0xfffff016), (short) (KeyProviderP.getSeed() ^ 0xffff8e6f));
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingPermissions.add(permission);
            }
        }
        short key4 = (short) (KeyProviderY.nextInt2() ^ 0x5170);
        int[] codes4 = new int["".length()];
        CodePointIterator iterator4 = new CodePointIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes4[index4] = codec.encode(codec.decode(codePoint) - (key4 + index4));
            index4++;
        }
        permission = new String(codes4, 0, index4);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pendingPermissions.add(permission);
            }
        }
        short key5 = (short) (KeyProviderH.getSeed() ^ 0xffffaba8);
        int[] codes5 = new int["".length()];
        CodePointIterator iterator5 = new CodePointIterator("");
        int index5 = 0;
        while (iterator5.hasNext()) {
            int codePoint = iterator5.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes5[index5] = codec.encode((key5 ^ index5) + codec.decode(codePoint));
            index5++;
        }
        permission = new String(codes5, 0, index5);
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(permission);
        }
        permission = StringDecoderE.decodeStringWithKey("", (short) (KeyProviderZ.getSeedInt() ^ 0x4d56), (short) (KeyProviderZ.getSeedInt() ^ 0x28be));
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(permission);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            short key6 = (short) (KeyProviderH.getSeed() ^ 0xffff8024);
            short shift6 = (short) (KeyProviderH.getSeed() ^ 0xffffa47d);
            int[] codes6 = new int["".length()];
            CodePointIterator iterator6 = new CodePointIterator("");
            int index6 = 0;
            while (iterator6.hasNext()) {
                int codePoint = iterator6.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes6[index6] = codec.encode((index6 * shift6 ^ key6) + codec.decode(codePoint));
                index6++;
            }
            permission = new String(codes6, 0, index6);
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
            }
        }
        // Copies the list into an array of the same size for requestPermissions.
        String[] result = new String[pendingPermissions.size()];
        for (int i = 0; i < pendingPermissions.size(); i++) {
            result[i] = pendingPermissions.get(i);
        }
        // 有缺失权限时一次性请求
        if (pendingPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, result, permissionRequestCode);
        }
    }

    /**
     * 检查是否已授予悬浮窗权限，未授予时打开设置界面
     *
     * @return 未授予并已打开设置时为false，否则为true
     */
    private boolean checkOverlayPermission() {
        // When overlays are not allowed on API 29 and newer, it opens the overlay settings for
        // this package, with a URI of a built prefix plus the package name, and returns false;
        // every other case returns true. ensurePermissions calls it without using the result.
        short key = (short) (KeyProviderI.getSeed() ^ 0xffffaadd);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint));
            index++;
        }
        String tag = new String(codes, 0, index);
        Log.e(tag, StringDecoderB.decodeXor("", (short) (KeyProviderQ.getSeed() ^ 0x524f)));
        // API 28及以下不检查此权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (!Settings.canDrawOverlays(this)) {
                short key2 = (short) (KeyProviderY.nextInt2() ^ 0x2ace);
                short shift2 = (short) (KeyProviderY.nextInt2() ^ 0x12df);
                int[] codes2 = new int["".length()];
                CodePointIterator iterator2 = new CodePointIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes2[index2] = codec.encode(key2 + index2 + codec.decode(codePoint) - shift2);
                    index2++;
                }
                Log.e(tag, new String(codes2, 0, index2));
                short key3 = (short) (KeyProviderR.getFallbackInt() ^ 0xa2b);
                int[] codes3 = new int["".length()];
                CodePointIterator iterator3 = new CodePointIterator("");
                int index3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes3[index3] = codec.encode(codec.decode(codePoint) - (key3 + key3 + index3));
                    index3++;
                }
                Uri uri = Uri.parse(new String(codes3, 0, index3) + getPackageName());
                short key4 = (short) (KeyProviderY.nextInt2() ^ 0x4e0a);
                short shift4 = (short) (KeyProviderY.nextInt2() ^ 0x147d);
                int[] codes4 = new int["".length()];
                CodePointIterator iterator4 = new CodePointIterator("");
                int index4 = 0;
                while (iterator4.hasNext()) {
                    int codePoint = iterator4.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes4[index4] = codec.encode(codec.decode(codePoint) - (index4 * shift4 ^ key4));
                    index4++;
                }
                Intent intent = new Intent(new String(codes4, 0, index4), uri);

                try {
                    LockStarter.refreshEntries();
                } catch (Exception ex) {
                }
                startActivity(intent);
                return false;
            }
        }
        return true;
    }

    /**
     * 检查所需权限是否都已授予
     *
     * @return true, 若所需权限都已授予
     */
    private boolean checkPermissionsGranted() {
        // Checks seven permissions and returns true only when all seven flags are true. When the
        // first permission is denied, API 29 (Q) and newer count the first, third and fourth as
        // granted, and API 23 to 28 count only the first; with the first granted, every flag keeps
        // its real result. For example, on API 30 with the first and third denied and the rest
        // granted, the result is true.
        short key = (short) (KeyProviderH.getSeed() ^ 0xffffd0d0);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index));
            index++;
        }
        String firstPermission = new String(codes, 0, index);
        boolean firstGranted = (ContextCompat.checkSelfPermission(this, firstPermission) == PackageManager.PERMISSION_GRANTED);

        short key2 = (short) (KeyProviderI.getSeed() ^ 0xfffff8d4);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode((key2 ^ index2) + codec.decode(codePoint));
            index2++;
        }
        boolean secondGranted = (ContextCompat.checkSelfPermission(this, new String(codes2, 0, index2)) == PackageManager.PERMISSION_GRANTED);

        boolean thirdGranted = (ContextCompat.checkSelfPermission(this, StringDecoderE.decodeStringWithKey("", (short) (KeyProviderP.getSeed() ^ 0xffff85bc), (short) (KeyProviderP.getSeed() ^ 0xffffed7d))) == PackageManager.PERMISSION_GRANTED);

        boolean fourthGranted = (ContextCompat.checkSelfPermission(this, StringDecoderC.decodePair("", (short) (KeyProviderR.getFallbackInt() ^ 0x7e57), (short) (KeyProviderR.getFallbackInt() ^ 0x7d2))) == PackageManager.PERMISSION_GRANTED);

        boolean fifthGranted = (ContextCompat.checkSelfPermission(this, StringDecoderW.decodeString("", (short) (KeyProviderQ.getSeed() ^ 0x7d90))) == PackageManager.PERMISSION_GRANTED);

        boolean sixthGranted = (ContextCompat.checkSelfPermission(this, StringDecoderC.decodeTriple("", (short) (KeyProviderI.getSeed() ^ 0xffffb9d4), (short) (KeyProviderI.getSeed() ^ 0xffffca29))) == PackageManager.PERMISSION_GRANTED);

        boolean seventhGranted = (ContextCompat.checkSelfPermission(this, StringDecoderD.decodeShifted("", (short) (KeyProviderR.getFallbackInt() ^ 0x5a7c))) == PackageManager.PERMISSION_GRANTED);

        if (ContextCompat.checkSelfPermission(this, firstPermission) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                firstGranted = true;
                thirdGranted = true;
                fourthGranted = true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                firstGranted = true;
            }
        }

        // Builds one log line listing the flags in the order first, second, fourth, third, fifth,
        // seventh and sixth, each after its own label.
        StringBuilder builder = new StringBuilder()
                .append(StringDecoderA.decodeKeyString("", (short) (KeyProviderP.getSeed() ^ 0xfffff58d))).append(firstGranted);
        short key3 = (short) (KeyProviderZ.getSeedInt() ^ 0x47);
        short shift3 = (short) (KeyProviderZ.getSeedInt() ^ 0x647d);
        int[] codes3 = new int["".length()];
        CodePointIterator iterator3 = new CodePointIterator("");
        int index3 = 0;
        while (iterator3.hasNext()) {
            int codePoint = iterator3.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes3[index3] = codec.encode(codec.decode(codePoint) - (key3 + index3) + shift3);
            index3++;
        }
        builder.append(new String(codes3, 0, index3)).append(secondGranted)
                .append(StringDecoderD.decodeOffset("", (short) (KeyProviderI.getSeed() ^ 0xffffb4cd), (short) (KeyProviderI.getSeed() ^ 0xfffffeee)))
                .append(fourthGranted).append(StringDecoderD.decodeLabel("", (short) (KeyProviderP.getSeed() ^ 0xffffc5fb))).append(thirdGranted);
        short key4 = (short) (KeyProviderX.key() ^ 0xfffffb0b);
        int[] codes4 = new int["".length()];
        CodePointIterator iterator4 = new CodePointIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes4[index4] = codec.encode(key4 + index4 + codec.decode(codePoint));
            index4++;
        }
        builder.append(new String(codes4, 0, index4)).append(fifthGranted)
                .append(StringDecoderB.decodeXor("", (short) (KeyProviderQ.getSeed() ^ 0x693a))).append(seventhGranted);
        short key5 = (short) (KeyProviderI.getSeed() ^ 0xffffbac2);
        short shift5 = (short) (KeyProviderI.getSeed() ^ 0xffffca73);
        int[] codes5 = new int["".length()];
        CodePointIterator iterator5 = new CodePointIterator("");
        int index5 = 0;
        while (iterator5.hasNext()) {
            int codePoint = iterator5.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes5[index5] = codec.encode(key5 + index5 + codec.decode(codePoint) - shift5);
            index5++;
        }
        builder.append(new String(codes5, 0, index5)).append(sixthGranted);
        short key6 = (short) (KeyProviderH.getSeed() ^ 0xffffea01);
        int[] codes6 = new int["".length()];
        CodePointIterator iterator6 = new CodePointIterator("");
        int index6 = 0;
        while (iterator6.hasNext()) {
            int codePoint = iterator6.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes6[index6] = codec.encode(codec.decode(codePoint) - (key6 + key6 + index6));
            index6++;
        }
        String permissions = builder.append(new String(codes6, 0, index6)).toString();
        short key7 = (short) (KeyProviderZ.getSeedInt() ^ 0x7e8);
        short shift7 = (short) (KeyProviderZ.getSeedInt() ^ 0x762b);
        int[] codes7 = new int["".length()];
        CodePointIterator iterator7 = new CodePointIterator("");
        int index7 = 0;
        while (iterator7.hasNext()) {
            int codePoint = iterator7.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes7[index7] = codec.encode(codec.decode(codePoint) - (index7 * shift7 ^ key7));
            index7++;
        }
        Log.e(new String(codes7, 0, index7), permissions);

        return firstGranted &&
                secondGranted &&
                fourthGranted &&
                thirdGranted &&
                fifthGranted &&
                seventhGranted &&
                sixthGranted;
    }

    /**
     * 设置点击侦听器
     */
    private void setButtonListeners() {
        // Both register controls use this activity as their listener, so their clicks end up in
        // onClick.
        registerImage.setOnClickListener(this);
        registerDeviceButton.setOnClickListener(this);
    }

    /**
     * 开始注册流程
     */
    private void startRegistration() {
        // Sets Helper.registerDevice, then picks ZebraScannerActivity when isDeviceTakenOut is
        // true and ScanQrCode otherwise. The intent is started directly only when setup is
        // complete, but in every case it is passed to startMainCriticalAlarm on a new
        // CriticalAlarmHandling, not the field, before this screen finishes.
        Helper.registerDevice = true;
        Intent intent;
        if (isDeviceTakenOut()) {
            intent = new Intent(this, ZebraScannerActivity.class);
        } else {
            intent = new Intent(this, ScanQrCode.class);
        }
        if (isSetupComplete()) {
            try {
                LockStarter.refreshEntries();
            } catch (Exception ex) {
            }
            startActivity(intent);
        }
        CriticalAlarmHandling criticalAlarmHandling = new CriticalAlarmHandling(MainActivity.this);
        criticalAlarmHandling.startMainCriticalAlarm(MainActivity.this, intent, StringDecoderD.decodeString("", (short) (KeyProviderY.nextInt2() ^ 0x7ad2)));
        finish();
    }

    /**
     * 读取决定使用哪个扫描界面的标志
     *
     * @return 为true时使用{@link ZebraScannerActivity}
     */
    private boolean isDeviceTakenOut() {
        // Reads a boolean with false as the default, so without a stored value registration uses
        // ScanQrCode.
        short key = (short) (KeyProviderY.nextInt2() ^ 0x1a7f);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(key + index + codec.decode(codePoint));
            index++;
        }
        SharedPreferences prefs = getSharedPreferences(new String(codes, 0, index), Context.MODE_PRIVATE);
        return prefs.getBoolean(StringDecoderB.decodeXor("", (short) (KeyProviderZ.getSeedInt() ^ 0x2c7)), false);
    }

    // endregion

    @Override
    public void onPause() {
        // Only logs; the screen saver timer, the receiver and the Consumer3 subscription stay
        // active until onStop.
        super.onPause();
        short key = (short) (KeyProviderP.getSeed() ^ 0xffffbf58);
        short shift = (short) (KeyProviderP.getSeed() ^ 0xffffd5c0);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes[index] = codec.encode(value - (table[index % table.length] ^ index * shift + key));
            index++;
        }
        String tag = new String(codes, 0, index);
        short key2 = (short) (KeyProviderH.getSeed() ^ 0xffffb732);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (key2 + index2));
            index2++;
        }
        Log.e(tag, new String(codes2, 0, index2));
    }

    /**
     * 显示版本
     */
    private void showVersion() {
        // Sets versionText to two strings built at run time and joined; it reads no package
        // information itself.
        short key = (short) (KeyProviderI.getSeed() ^ 0xfffff7de);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode((key ^ index) + codec.decode(codePoint));
            index++;
        }
        StringBuilder builder = new StringBuilder().append(new String(codes, 0, index));
        short key2 = (short) (KeyProviderH.getSeed() ^ 0xffff806e);
        short shift2 = (short) (KeyProviderH.getSeed() ^ 0xffffa154);
        int[] codes2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes2[index2] = codec.encode((table[index2 % table.length] ^ key2 + key2 + index2 * shift2) + value);
            index2++;
        }
        versionText.setText(builder.append(new String(codes2, 0, index2)).toString());
    }
    // endregion

    /**
     * 从外部存储读取消毒日期数据
     *
     * @return 解析得到的数据，文件不存在或出错时可能为null
     */
    private ReminderDates loadSanitisationData() {
        // Reads a JSON file from a directory under the external storage root and parses it with
        // Gson into ReminderDates. A missing directory is created with mkdir, which makes only the
        // last path level and whose result is ignored. A missing file leaves the content empty,
        // which Gson parses to null, and malformed JSON throws and is caught, also leaving null.
        // The reader and the stream are closed in finally, and a close failure is logged with
        // closeError.
        String closeError = StringDecoderD.decodeOffset("", (short) (KeyProviderH.getSeed() ^ 0xfffff7fd), (short) (KeyProviderH.getSeed() ^ 0xffff8819));
        short key = (short) (KeyProviderX.key() ^ 0xfffff065);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.decode(codePoint);
            short[] table = KeyTable.values;
            codes[index] = codec.encode((table[index % table.length] ^ key + key + index) + value);
            index++;
        }
        String tag = new String(codes, 0, index);
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        String fileName = StringDecoderA.decodeShiftString("", (short) (KeyProviderH.getSeed() ^ 0xffff8370));
        FileInputStream stream = null;
        ReminderDates dates = null;
        try {
            short key2 = (short) (KeyProviderZ.getSeedInt() ^ 0x465a);
            int[] codes2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes2[index2] = codec.encode(key2 + key2 + key2 + index2 + codec.decode(codePoint));
                index2++;
            }
            File directory = new File(Environment.getExternalStorageDirectory() + new String(codes2, 0, index2));
            String logTag = StringDecoderA.decodeOffsetString("", (short) (KeyProviderH.getSeed() ^ 0xffffd03c), (short) (KeyProviderH.getSeed() ^ 0xffff909a));
            if (!directory.exists()) {
                short key3 = (short) (KeyProviderQ.getSeed() ^ 0x1198);
                int[] codes3 = new int["".length()];
                CodePointIterator iterator3 = new CodePointIterator("");
                int index3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes3[index3] = codec.encode(codec.decode(codePoint) - (key3 + key3 + index3));
                    index3++;
                }
                Log.e(logTag, new String(codes3, 0, index3));
                directory.mkdir();
            }
            File file = new File(directory, fileName);
            if (file.exists()) {
                stream = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(stream));
                // Lines are appended without separators; JSON treats line breaks between tokens as
                // whitespace, so dropping them does not change the parsed result.
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    content.append(line);
                }
            }
            dates = new Gson().fromJson(content.toString(), ReminderDates.class);
            if (dates != null) {
                Log.e(logTag, StringDecoderV.decode("", (short) (KeyProviderH.getSeed() ^ 0xffffab7b), (short) (KeyProviderH.getSeed() ^ 0xffffdc77)) + dates.toString());
            } else {
                Log.e(logTag, StringDecoderE.decodeStringWithXor("", (short) (KeyProviderY.nextInt2() ^ 0x7428)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                Log.e(tag, closeError, e);
            }
        }
        return dates;
    }

    /**
     * 通过Handler显示Toast消息
     *
     * @param message 需要显示的信息
     */
    private void postToast(String message) {
        // Logs every message, but only one accepted by Helper.isValidToast is sent to
        // messageHandler, in a Bundle under a key built below. Because the handler runs on the
        // main looper this may be called from any thread, and messages still queued when onStop
        // runs are dropped.
        String logMessage = StringDecoderC.decodePair("", (short) (KeyProviderZ.getSeedInt() ^ 0x44c0), (short) (KeyProviderZ.getSeedInt() ^ 0x2405)) + message;
        Log.e(StringDecoderW.decodeString("", (short) (KeyProviderI.getSeed() ^ 0xfffff44b)), logMessage);
        if (Helper.isValidToast(message)) {
            Message handlerMessage = new Message();
            Bundle bundle = new Bundle();
            short key = (short) (KeyProviderY.nextInt2() ^ 0x3795);
            short shift = (short) (KeyProviderY.nextInt2() ^ 0x752b);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(codec.decode(codePoint) - (key + index) - shift);
                index++;
            }
            bundle.putString(new String(codes, 0, index), message);
            handlerMessage.setData(bundle);
            messageHandler.sendMessage(handlerMessage);
        }
    }

    /**
     * 关闭当前实例
     */
    public static void finishActivity() {
        // Finishes whatever instance the static activity field holds, if any, and logs afterwards;
        // it does not clear the field.
        Activity activity = MainActivity.activity;
        if (activity != null) {
            activity.finish();
            short key = (short) (KeyProviderY.nextInt2() ^ 0x6ca1);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(key + index + codec.decode(codePoint));
                index++;
            }
            Log.e(new String(codes, 0, index), StringDecoderB.decodeXor("", (short) (KeyProviderH.getSeed() ^ 0xfffffcb1)));
        }
    }

    /**
     * 禁用返回键
     */
    @Override
    public void onBackPressed() {
    }
}
