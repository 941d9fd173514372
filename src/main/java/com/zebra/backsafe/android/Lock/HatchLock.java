/*
 * Runs a full-screen PIN lock activity that shows over the keyguard. It collects a PIN of a stored
 * length from on-screen buttons, hardware number keys or a broadcast scan intent. Once the count
 * of entered digits reaches pinLength, checkEnteredPin builds a dtoLockPin request and hands it to
 * Helper.sendRequestToService. The reply comes back as a SelectableLabel in onMessageEvent, which
 * picks one of three outcomes: success, which leads to onLoginSuccess and then completeLogin after
 * 4400 ms; invalid PIN; or a message branch handled by processPinMessage. State is shared through
 * the static activity field, Helper's static flags and several SharedPreferences files. onCreate
 * must bind the views before the keypad and indicator methods run, and onStart/onStop pair the
 * Consumer3 registration.
 */
package com.zebra.backsafe.android.Lock;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zebra.ams.device.R;
import com.zebra.backsafe.android.connector.SocketConnector;
import com.zebra.backsafe.android.dto.DeviceInternalUser;
import com.zebra.backsafe.android.dto.dtoLockPin;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.helpers.MessageDialog;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.service.ForegroundService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.core.KeyProviderB;
import org.greenrobot.eventbus.ThreadMode;
import app.core.ScreenFlasher;
import app.core.PrefStore;
import app.core.SelectableLabel;
import app.core.TextTools;
import app.core.DecodeTable;
import app.core.PayloadLoader;
import app.core.CryptoUtil;
import app.core.ReflectionUtil;
import app.core.StoreHub;
import app.core.LockRunnable;
import core.HatchLockHandler;
import app.core.RandomSource;
import app.core.SecureRandomSource;
import app.core.Utils2;
import core.KeyProviderI;
import app.core.Consumer3;
import app.core.SeedState;
import app.core.RandomState;
import app.core.CipherReflectionUtil;
import app.core.SecureRandomSource2;
import core.CharCodec;
import app.core.CryptoUtil2;
import app.core.LockOpener;
import app.core.AppUtils;
import app.core.HatchLockReceiver;
import app.core.KeySource;
import core.CodePointIterator;

/**
 * Acts as the single OnClickListener for the ten digit buttons and the back view, so every tap
 * goes to onClick. The entry state lives in enteredPin and enteredDigits and is mirrored by up to
 * ten indicator images. Static members let other classes finish this screen, or reach its private
 * helpers, through the instance stored in activity.
 */
public class HatchLock extends AppCompatActivity implements View.OnClickListener {

    /**
     * Points at the current instance. onCreate sets it before setContentView, and it is read by
     * the static finishActivity methods, by both reflection helpers, by onLoginSuccess when
     * writing preferences and by processPinMessage as the dialog's owner.
     */
    public static Activity activity;
    /**
     * Assigned once in the static initializer below, from a keyed transform that depends on
     * RandomState.key() at class-load time.
     */
    public static final String tag;
    public Button digitButton0;
    public Button digitButton1;
    public Button digitButton2;
    public Button digitButton3;
    public Button digitButton4;
    public Button digitButton5;
    public Button digitButton6;
    public Button digitButton7;
    public Button digitButton8;
    public Button digitButton9;
    public ImageView pinIndicator1;
    public ImageView pinIndicator2;
    public ImageView pinIndicator3;
    public ImageView pinIndicator4;
    public ImageView pinIndicator5;
    public ImageView pinIndicator6;
    public ImageView pinIndicator7;
    public ImageView pinIndicator8;
    public ImageView pinIndicator9;
    public ImageView pinIndicator10;
    public ImageView backButton;
    public ImageView unusedImageView;
    public Button unusedButton;
    public EditText pinInputField;
    public EditText hiddenPinField;
    public TextView pinDigitsText;
    /**
     * Made visible from performLogin and performInternalUserLogin while a request is pending.
     * hideProgressBar hides it at the start of every onMessageEvent, so any reply from the
     * service, of any kind, clears it.
     */
    public ProgressBar lockProgressBar = null;
    /**
     * Its maximum is set in setupTimeoutProgress as a stored minute count times 60. With the
     * default of 2 minutes, the maximum is 120.
     */
    public ProgressBar timeProgressBar;
    public final int minPinLength = 2;
    public final int maxPinLength = 11;
    /**
     * The number of digits a full PIN needs, loaded by loadPinLength with a default of 4. Digit
     * input stops growing enteredDigits at this count, and checkEnteredPin only sends a request
     * when the count equals it exactly.
     */
    public int pinLength = 0;
    /**
     * Counts the accepted digit presses. It also selects which indicator updatePinIndicators fills
     * and which one removeLastIndicator clears, so it must change in step with those calls.
     */
    public int enteredDigits = 0;
    /**
     * Holds the system brightness read in onCreate. onLoginSuccess restores it 4400 ms after
     * forcing full brightness.
     */
    public double screenBrightness = 0;
    /**
     * Holds the PIN text built from button strings, key characters or scan data.
     * resetPinIndicators clears it only when the views are bound.
     */
    public String enteredPin = "";
    /**
     * Non-null only while the delayed completeLogin callback from onLoginSuccess is pending. The
     * guard there uses it so that a second success reply in that window does nothing. The callback
     * sets it back to null before calling completeLogin.
     */
    public Handler unlockHandler = null;
    /**
     * Created on first use in processPinMessage and reused after that with a new message. onStop
     * dismisses it if it exists.
     */
    public MessageDialog messageDialog = null;
    /**
     * Filled from Helper.getDeviceSerial at the start of onCreate. Both login methods retry Helper
     * when it is null or empty, then fall back to a stored preference string that defaults to "".
     */
    public String deviceSerial;
    /**
     * Bound to the main looper, so messages that showMessage sends from any thread are handled on
     * the UI thread. onStop removes every pending message and callback from it.
     */
    public final Handler messageHandler = new HatchLockHandler(this, Looper.getMainLooper());
    /**
     * Registered by registerScanReceiver at the end of onCreate and unregistered in onStop. It
     * receives the scan and service broadcasts listed in that method's filter.
     */
    public BroadcastReceiver scanReceiver = new HatchLockReceiver(this);

    static {
        // Both keys are cast to short, so only the low 16 bits of each XOR survive. A result above
        // 0x7fff wraps into a negative value, for example 0x8000 becomes -32768.
        short key = (short) (RandomState.key() ^ 0x567b);
        short offset = (short) (RandomState.key() ^ 0x6491);
        // The array is sized in chars, but it is filled per code point, so count can end below its
        // length. For example, a three-char input that holds one surrogate pair fills only two
        // slots, and new String(codes, 0, count) uses just those slots.
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            // CharCodec.of selects a codec for each code point. toValue maps the code point to a
            // number, the keyed shift is applied, and fromValue maps the result back to a code
            // point.
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Adds key + index - offset to each value. For example, key 10, offset 3 and index 2
            // shift the value by 9. Every later loop in this class follows this pattern with its
            // own formula.
            codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) - offset);
            count++;
        }
        // Builds the string from only the filled part of the array.
        tag = new String(codes, 0, count);
    }

    /**
     * Static bridges that forward to private instance methods. Code outside this class that holds
     * a HatchLock reference can reach the broadcast, progress, message and scan handlers through
     * them without those methods becoming public.
     */
    public static void dispatchLockBroadcast(HatchLock lock, String action, String extraKey, String extraValue) {
        lock.sendLockBroadcast(action, extraKey, extraValue);
    }

    public static void dispatchHideProgressBar(HatchLock lock) {
        lock.hideProgressBar();
    }

    public static void dispatchMessage(HatchLock lock, String message) {
        lock.showMessage(message);
    }

    public static void dispatchScanResult(HatchLock lock, Intent intent, String source) {
        lock.handleScanResult(intent, source);
    }

    /**
     * Returns null or empty input unchanged, otherwise drops the last char, so "123" becomes "12".
     * onKeyUp uses it for the delete key.
     */
    private String removeLastChar(String str) {
        if (str == null || str.length() == 0) {
            return str;
        }
        return str.substring(0, str.length() - 1);
    }

    /**
     * Order matters in setup. Window flags must go on before super.onCreate and setContentView.
     * Views must be bound before the listeners, the timeout bar and loadPinLength touch them. The
     * scan receiver is registered last. A failure inside the try block is only printed, and the
     * steps after it still run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the serial before any view exists. The login methods fill it again later if this
        // returns null or an empty string.
        deviceSerial = Helper.getDeviceSerial(HatchLock.this);
        // Builds a log tag by subtracting (tagKey + index) and then tagOffset from each code point
        // value.
        short tagKey = (short) (SeedState.key() ^ 0xffff8c03);
        short tagOffset = (short) (SeedState.key() ^ 0xffffc488);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // The subtraction runs left to right, so the value becomes value - (tagKey + index) -
            // tagOffset.
            tagCodes[tagCount] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagCount) - tagOffset);
            tagCount++;
        }
        Log.e(new String(tagCodes, 0, tagCount), Utils2.decode("", (short) (KeyProviderI.key() ^ 0xffffbc2e)));
        // Runs before bindViews, so pinIndicator1 is still null and the guard in
        // resetPinIndicators leaves all state alone on a first create.
        resetPinIndicators();
        // Builds a preferences file name using DecodeTable.keys. Because + binds tighter than ^,
        // each step subtracts table[i % length] ^ (prefsKey + i). For example, a table entry of 5
        // with key 3 at index 1 gives 5 ^ 4 = 1.
        short prefsKey = (short) (SecureRandomSource.key() ^ 0xf42);
        int[] prefsCodes = new int["".length()];
        CodePointIterator prefsIterator = new CodePointIterator("");
        int prefsCount = 0;
        while (prefsIterator.hasNext()) {
            int codePoint = prefsIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            // The index wraps with %, so inputs longer than the table reuse its entries from the
            // start.
            prefsCodes[prefsCount] = codec.fromValue(value - (table[prefsCount % table.length] ^ prefsKey + prefsCount));
            prefsCount++;
        }
        // Copies a stored boolean into Helper.loggedIn, defaulting to false when the key is
        // absent.
        Helper.loggedIn = getSharedPreferences(new String(prefsCodes, 0, prefsCount), MODE_PRIVATE)
                .getBoolean(CipherReflectionUtil.decodeWithKeys("", (short) (SecureRandomSource.key() ^ 0x74b2), (short) (SecureRandomSource.key() ^ 0x9e6)), false);
        // finish() only schedules the close, so the rest of onCreate still runs. The same check is
        // repeated after the try block.
        if (Helper.loggedIn)
            finish();
        // Clears Helper.isScanOpened on every create, before any scan can arrive.
        Helper.isScanOpened = false;
        // requestWindowFeature inside setupWindowFlags must run before any content is set, which
        // is why this call comes before super.onCreate and setContentView.
        setupWindowFlags();
        super.onCreate(savedInstanceState);
        try {
            // Published before the layout is inflated, so the static helpers can already reach
            // this instance during the rest of setup.
            activity = this;
            Helper.isloggedIn = false;
            // Inflating the layout here is what lets bindViews find the buttons, indicators and
            // progress bars.
            setContentView(R.layout.activity_cradle_lock);
            // Must come before setupTimeoutProgress, setButtonListeners and loadPinLength, because
            // those read the fields it assigns.
            bindViews();
            // Reads the timeout minutes and sets the maximum of the time bar.
            setupTimeoutProgress();
            // Attaches this activity to all eleven keypad views. A null view here throws, and the
            // outer catch swallows the error.
            setButtonListeners();
            // Asks only for the permissions not already granted. The request itself is
            // asynchronous.
            requestMissingPermissions();
            // Gives Helper this activity as its context.
            Helper.context = this;
            activity = this;
            // Starts ForegroundService only when its static running flag is false, so recreating
            // this screen does not start it again.
            if (!ForegroundService.isServiceRunning) {
                short serviceKey = (short) (SecureRandomSource.key() ^ 0x610e);
                short serviceOffset = (short) (SecureRandomSource.key() ^ 0x395f);
                int[] serviceCodes = new int["".length()];
                CodePointIterator serviceIterator = new CodePointIterator("");
                int serviceCount = 0;
                while (serviceIterator.hasNext()) {
                    int codePoint = serviceIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    serviceCodes[serviceCount] = codec.fromValue(serviceKey + serviceCount + codec.toValue(codePoint) + serviceOffset);
                    serviceCount++;
                }
                String serviceTag = new String(serviceCodes, 0, serviceCount);
                String serviceMessage = Utils2.decodeText("", (short) (KeyProviderI.key() ^ 0xfffffeff));
                try {
                    Log.e(serviceTag, serviceMessage);
                    Intent serviceIntent = new Intent(getApplicationContext(), ForegroundService.class);
                    // From API 26 a service started while the app may be in the background must go
                    // through startForegroundService. Older releases use plain startService.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        // The refresh runs only on the pre-O path. Any exception it throws is
                        // ignored, so the service start after it still happens.
                        try {
                            PayloadLoader.refreshEntries();
                        } catch (Exception ignored) {}
                        startService(serviceIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rechecks the same flag that was read before window setup.
        if (Helper.loggedIn)
            finish();
        // Loads pinLength and sets indicator visibility. It must run before updatePinDigitsText,
        // which prints pinLength.
        loadPinLength();
        updatePinDigitsText();
        // Saves the current system brightness so onLoginSuccess can restore it.
        readScreenBrightness();
        // Closes MainActivity and LockActivity if their static references are set, leaving this
        // screen as the visible lock.
        if (MainActivity.activity != null) MainActivity.activity.finish();
        if (LockActivity.activity != null) LockActivity.activity.finish();
        // Registers the scan receiver only after the views exist, because handleScanResult updates
        // the indicators.
        registerScanReceiver();
        // No success delay is pending on a fresh create.
        unlockHandler = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Consumer3.getInstance().register(this);
    }

    /**
     * Each resume checks several stored states and may show a prompt or close the screen. It also
     * schedules a LockOpener one second later, so every resume posts another one.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Stays 0 when the system setting is missing, because the exception is only printed.
        int w = 0;
        try {
            // Reads an integer from Settings.System, looked up through the activity's content
            // resolver.
            w = Settings.System.getInt(activity.getContentResolver(),
                    AppUtils.decode("", (short) (RandomSource.key() ^ 0x54c9)));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // This file name is reused for every preference read in onResume.
        String prefsName = CipherReflectionUtil.decodeWithSeeds("", (short) (RandomSource.key() ^ 0x1a1d), (short) (RandomSource.key() ^ 0x6477));
        // Stores the system value just read, or 0 if it was missing, as an int in that file.
        getSharedPreferences(prefsName, MODE_PRIVATE).edit().putInt(TextTools.decodeWithKeys("", (short) (RandomSource.key() ^ 0x5abf), (short) (RandomSource.key() ^ 0x56)), w).apply();

        // Sets Helper.currentActivity, which onMessageEvent compares before it acts on any reply.
        Helper.currentActivity = ReflectionUtil.decode("", (short) (KeySource.key() ^ 0xffffb06f));
        String logTag = TextTools.decodeWithSeeds("", (short) (RandomState.key() ^ 0x1734), (short) (RandomState.key() ^ 0x1bd5));
        Log.e(logTag, Utils2.decode("", (short) (KeyProviderI.key() ^ 0xfffffabe)));
        // Cleared here and set again in onStop, so other code can tell whether the lock screen is
        // in the foreground.
        Helper.isLockStopped = false;

        // Closes again if a login happened while this screen was paused.
        if (Helper.loggedIn)
            finish();

        // Builds a key with the same table formula as in onCreate: each value minus table[i %
        // length] ^ (key + i).
        short registrationKey = (short) (SecureRandomSource.key() ^ 0x379a);
        int[] registrationCodes = new int["".length()];
        CodePointIterator registrationIterator = new CodePointIterator("");
        int registrationCount = 0;
        while (registrationIterator.hasNext()) {
            int codePoint = registrationIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            registrationCodes[registrationCount] = codec.fromValue(value - (table[registrationCount % table.length] ^ registrationKey + registrationCount));
            registrationCount++;
        }
        // An int of -1, which is also the default for a missing key, means no registration, and
        // the user is prompted.
        if (getSharedPreferences(prefsName, MODE_PRIVATE).getInt(new String(registrationCodes, 0, registrationCount), -1) == -1) {
            showMessage(getString(R.string.please_register_device));
        }

        // Each step computes value - (blockedKey + index) + blockedOffset.
        short blockedKey = (short) (SecureRandomSource2.key() ^ 0x1c09);
        short blockedOffset = (short) (SecureRandomSource2.key() ^ 0x7412);
        int[] blockedCodes = new int["".length()];
        CodePointIterator blockedIterator = new CodePointIterator("");
        int blockedCount = 0;
        while (blockedIterator.hasNext()) {
            int codePoint = blockedIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            blockedCodes[blockedCount] = codec.fromValue(codec.toValue(codePoint) - (blockedKey + blockedCount) + blockedOffset);
            blockedCount++;
        }
        // A stored true here closes the screen after logging.
        if (getSharedPreferences(prefsName, MODE_PRIVATE).getBoolean(new String(blockedCodes, 0, blockedCount), false)) {
            Log.e(logTag, Utils2.decodeWithKeys("", (short) (SeedState.key() ^ 0xfffff94b), (short) (SeedState.key() ^ 0xffff9de3)));
            finish();
        }

        // Only checks that the Wi-Fi radio is enabled. The prompt does not stop the rest of
        // onResume.
        if (!isWifiOn()) {
            showMessage(getString(R.string.network_not_available));
        }

        short flagKey = (short) (RandomState.key() ^ 0x2955);
        int[] flagCodes = new int["".length()];
        CodePointIterator flagIterator = new CodePointIterator("");
        int flagCount = 0;
        while (flagIterator.hasNext()) {
            int codePoint = flagIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            flagCodes[flagCount] = codec.fromValue((table[flagCount % table.length] ^ flagKey + flagKey + flagCount) + value);
            flagCount++;
        }
        boolean bluetoothCheckEnabled = getSharedPreferences(prefsName, MODE_PRIVATE).getBoolean(new String(flagCodes, 0, flagCount), false);

        short storedKey = (short) (SecureRandomSource2.key() ^ 0x7206);
        int[] storedCodes = new int["".length()];
        CodePointIterator storedIterator = new CodePointIterator("");
        int storedCount = 0;
        while (storedIterator.hasNext()) {
            int codePoint = storedIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            storedCodes[storedCount] = codec.fromValue(storedKey + storedCount + codec.toValue(codePoint));
            storedCount++;
        }
        String storedValue = getSharedPreferences(prefsName, MODE_PRIVATE).getString(new String(storedCodes, 0, storedCount), null);

        if (bluetoothCheckEnabled && !BluetoothAdapter.getDefaultAdapter().isEnabled() && storedValue != null) {
            short actionKey = (short) (KeyProviderI.key() ^ 0xffffcc18);
            int[] actionCodes = new int["".length()];
            CodePointIterator actionIterator = new CodePointIterator("");
            int actionCount = 0;
            while (actionIterator.hasNext()) {
                int codePoint = actionIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                actionCodes[actionCount] = codec.fromValue(actionKey + actionKey + actionKey + actionCount + codec.toValue(codePoint));
                actionCount++;
            }
            new Intent(new String(actionCodes, 0, actionCount));
        }

        short statusKey = (short) (KeySource.key() ^ 0xffffca64);
        short statusOffset = (short) (KeySource.key() ^ 0xffffa01b);
        int[] statusCodes = new int["".length()];
        CodePointIterator statusIterator = new CodePointIterator("");
        int statusCount = 0;
        while (statusIterator.hasNext()) {
            int codePoint = statusIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            statusCodes[statusCount] = codec.fromValue(statusKey + statusCount + codec.toValue(codePoint) - statusOffset);
            statusCount++;
        }
        Log.e(logTag, new String(statusCodes, 0, statusCount));
        Log.e(logTag, TextTools.decode("", (short) (SeedState.key() ^ 0xffffb029)));

        // new Handler() binds to this thread's looper, the main one here, so LockOpener runs on
        // the UI thread 1000 ms after each resume.
        new Handler().postDelayed(new LockOpener(this), 1000);
    }

    /**
     * Only logs before handing on to the framework. The scan receiver is not registered again
     * here.
     */
    @Override
    public void onRestart() {
        short key = (short) (SeedState.key() ^ 0xffffc9c2);
        short offset = (short) (SeedState.key() ^ 0xffffce1a);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            codes[count] = codec.fromValue(value - (table[count % table.length] ^ count * offset + key));
            count++;
        }
        Log.e(new String(codes, 0, count), Utils2.decodeString("", (short) (SecureRandomSource2.key() ^ 0x3246)));
        super.onRestart();
    }

    /**
     * Before pausing, logs one message, broadcasts that same message as an extra, and then logs a
     * second line.
     */
    @Override
    public void onPause() {
        String logTag = AppUtils.decodeText("", (short) (SecureRandomSource.key() ^ 0x2ce8));
        String msg = CryptoUtil2.decodeWithKeys("", (short) (SeedState.key() ^ 0xffff9116), (short) (SeedState.key() ^ 0xffffecba));
        Log.e(logTag, msg);
        // The action, the extra key and the extra value passed as msg go to sendLockBroadcast,
        // which also adds its own fixed extra.
        sendLockBroadcast(TextTools.decode("", (short) (RandomState.key() ^ 0x3847)),
                CryptoUtil.decodeWithKeys("", (short) (RandomState.key() ^ 0x5476), (short) (RandomState.key() ^ 0x319c)), msg);
        // The second log line is built after super.onPause returns.
        super.onPause();
        short key = (short) (KeyProviderI.key() ^ 0xfffffb3c);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key ^ count));
            count++;
        }
        Log.e(logTag, new String(codes, 0, count));
    }

    /**
     * Undoes what onCreate and onStart set up, and resets the entry so a later return shows an
     * empty PIN.
     */
    @Override
    public void onStop() {
        Log.e(CryptoUtil.decodeWithKeys("", (short) (KeyProviderI.key() ^ 0xffffdfa6), (short) (KeyProviderI.key() ^ 0xffffcf6b)),
                CipherReflectionUtil.decode("", (short) (SecureRandomSource.key() ^ 0x3a36)));
        super.onStop();
        // Pairs with the register call in onStart.
        Consumer3.getInstance().unregister(this);
        // Any failure, such as the receiver not being registered, is caught and logged inside the
        // helper.
        unregisterScanReceiver();
        // Dismisses a dialog shown by processPinMessage so it does not stay attached to a stopped
        // window.
        if (messageDialog != null) messageDialog.dismiss();
        // Read elsewhere to learn that the lock screen has left the foreground. onResume sets it
        // back to false.
        Helper.isLockStopped = true;
        // Clears enteredPin, enteredDigits and all ten indicators, because the views are bound by
        // now.
        resetPinIndicators();
        // Lets MainActivity start the lock again later.
        MainActivity.lockAlreadyStarted = false;

        // A null token removes every pending message and callback, so queued toast messages from
        // showMessage are dropped once the screen stops.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Logs, then resets Helper.currentActivity to an empty string.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        short tagKey = (short) (SeedState.key() ^ 0xffffd7f7);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagCodes[tagCount] = codec.fromValue(tagKey + tagCount + codec.toValue(codePoint));
            tagCount++;
        }
        String logTag = new String(tagCodes, 0, tagCount);
        short messageKey = (short) (KeyProviderI.key() ^ 0xffff8ad8);
        int[] messageCodes = new int["".length()];
        CodePointIterator messageIterator = new CodePointIterator("");
        int messageCount = 0;
        while (messageIterator.hasNext()) {
            int codePoint = messageIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            messageCodes[messageCount] = codec.fromValue(messageKey + messageKey + messageKey + messageCount + codec.toValue(codePoint));
            messageCount++;
        }
        Log.d(logTag, new String(messageCodes, 0, messageCount));
        // Clearing this value changes the activity check that onMessageEvent performs on later
        // replies.
        Helper.currentActivity = "";
    }

    /**
     * Replaces the default back action: it opens MainActivity in a new task and closes this
     * screen. super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        Log.e(Utils2.decodeText("", (short) (KeyProviderI.key() ^ 0xffffb84c)),
                CryptoUtil2.decode("", (short) (SecureRandomSource.key() ^ 0x7e9d)));
        // FLAG_ACTIVITY_NEW_TASK starts MainActivity in its own task.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A failed refresh is ignored so that navigation still happens.
            PayloadLoader.refreshEntries();
        } catch (Exception ignored) {}
        startActivity(intent);
        // Closes this screen after MainActivity has been started.
        finish();
    }

    /**
     * Every digit button follows the same rule: if fewer than pinLength digits are in, count one
     * more, append that button's string and fill the next indicator. The back view removes one.
     * checkEnteredPin runs after every click, including back and presses ignored at the limit, so
     * a tap once the PIN is full sends the check again.
     */
    @Override
    public void onClick(View view) {
        // This tag is used by both length logs in this method.
        String logTag = AppUtils.decodeText("", (short) (SecureRandomSource.key() ^ 0x1ce8));
        // Compares view identity against the fields that bindViews filled.
        if (view == digitButton0) {
            // The same guard appears for each digit button. At the limit the press is ignored, but
            // the check at the end still runs.
            if (enteredDigits < pinLength) {
                enteredDigits++;
                // Builds the appended text by adding key + index - offset to each code point
                // value.
                short key = (short) (KeySource.key() ^ 0xffffeb55);
                short offset = (short) (KeySource.key() ^ 0xffffe36c);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    // For example, key 20, offset 5 and index 1 add 16 to the value.
                    codes[count] = codec.fromValue(key + count + codec.toValue(codePoint) - offset);
                    count++;
                }
                // enteredDigits counts presses, while enteredPin grows by however many chars the
                // built string holds.
                enteredPin += new String(codes, 0, count);
                // Fills the indicator that matches the new count, for example indicator 3 after
                // the third digit.
                updatePinIndicators();
            }
        } else if (view == digitButton1) {
            if (enteredDigits < pinLength) {
                enteredDigits++;
                // Appends the string returned by TextTools.decode for this key.
                enteredPin += TextTools.decode("", (short) (SeedState.key() ^ 0xffffbb8d));
                updatePinIndicators();
            }
        } else if (view == digitButton2) {
            if (enteredDigits < pinLength) {
                enteredDigits++;
                enteredPin += CryptoUtil.decodeWithKeys("", (short) (SecureRandomSource2.key() ^ 0x4b04), (short) (SecureRandomSource2.key() ^ 0x3bf8));
                updatePinIndicators();
            }
        } else if (view == digitButton3) {
            if (enteredDigits < pinLength) {
                enteredDigits++;
                // Here each step subtracts key ^ index, so the shift changes with the bits of the
                // index rather than growing linearly.
                short key = (short) (SecureRandomSource2.key() ^ 0x6447);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    // For example, key 6 at index 3 subtracts 6 ^ 3 = 5.
                    codes[count] = codec.fromValue(codec.toValue(codePoint) - (key ^ count));
                    count++;
                }
                enteredPin += new String(codes, 0, count);
                updatePinIndicators();
            }
        } else if (view == digitButton4) {
            if (enteredDigits < pinLength) {
                enteredDigits++;
                enteredPin += ReflectionUtil.decodeWithKeys("", (short) (SecureRandomSource2.key() ^ 0x5d0a), (short) (SecureRandomSource2.key() ^ 0x4e4a));
                updatePinIndicators();
            }
        } else if (view == digitButton5) {
            if (enteredDigits < pinLength) {
                enteredDigits++;
                enteredPin += Utils2.decodeString("", (short) (RandomState.key() ^ 0x2cdb));
                updatePinIndicators();
            }
        } else if (view == digitButton6) {
            if (enteredDigits < pinLength) {
                enteredDigits++;
                enteredPin += AppUtils.decode("", (short) (SecureRandomSource.key() ^ 0x4455));
                updatePinIndicators();
            }
        } else if (view == digitButton7) {
            if (enteredDigits < pinLength) {
                enteredDigits++;
                // Uses DecodeTable.keys. Because ^ binds looser than + and *, each value gets
                // table[i % length] ^ (key + key + i * offset) added.
                short key = (short) (SeedState.key() ^ 0xffffafbf);
                short offset = (short) (SeedState.key() ^ 0xffffa02e);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = DecodeTable.keys;
                    // For example, a table entry of 9, key 2, offset 1 and index 1 add 9 ^ 5 = 12.
                    codes[count] = codec.fromValue((table[count % table.length] ^ key + key + count * offset) + value);
                    count++;
                }
                enteredPin += new String(codes, 0, count);
                updatePinIndicators();
            }
        } else if (view == digitButton8) {
            if (enteredDigits < pinLength) {
                enteredDigits++;
                // Each step adds (index * offset) ^ key, since * binds tighter than ^.
                short key = (short) (SecureRandomSource.key() ^ 0x753b);
                short offset = (short) (SecureRandomSource.key() ^ 0x7f6f);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    // For example, index 2, offset 3 and key 1 add 6 ^ 1 = 7.
                    codes[count] = codec.fromValue((count * offset ^ key) + codec.toValue(codePoint));
                    count++;
                }
                enteredPin += new String(codes, 0, count);
                updatePinIndicators();
            }
        } else if (view == digitButton9) {
            if (enteredDigits < pinLength) {
                enteredDigits++;
                // Each step adds twice the key plus the index.
                short key = (short) (RandomSource.key() ^ 0x37bc);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    // For example, key 4 at index 1 adds 9.
                    codes[count] = codec.fromValue(key + key + count + codec.toValue(codePoint));
                    count++;
                }
                enteredPin += new String(codes, 0, count);
                updatePinIndicators();
            }
        } else if (view == backButton) {
            if (enteredDigits > 0) {
                // Runs before the decrement because removeLastIndicator clears the indicator at
                // the current count. With 3 digits it clears indicator 3, and the count then
                // becomes 2.
                removeLastIndicator();
                enteredDigits--;
                // Drops one char from enteredPin, matching a single-char append per digit.
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);
                Log.e(logTag, String.valueOf(enteredPin.length()));
            }
        }
        // Acts only when enteredDigits equals pinLength. Any other count returns without doing
        // anything.
        checkEnteredPin();
        Log.e(logTag, String.valueOf(enteredPin.length()));
    }

    /**
     * Only logs. It does not call setIntent, so getIntent() still returns the intent that created
     * the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        short tagKey = (short) (KeyProviderI.key() ^ 0xffff853e);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            tagCodes[tagCount] = codec.fromValue((table[tagCount % table.length] ^ tagKey + tagKey + tagCount) + value);
            tagCount++;
        }
        String logTag = new String(tagCodes, 0, tagCount);
        short messageKey = (short) (KeyProviderB.key() ^ 0xffff980f);
        int[] messageCodes = new int["".length()];
        CodePointIterator messageIterator = new CodePointIterator("");
        int messageCount = 0;
        while (messageIterator.hasNext()) {
            int codePoint = messageIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            messageCodes[messageCount] = codec.fromValue(messageKey + messageCount + codec.toValue(codePoint));
            messageCount++;
        }
        Log.e(logTag, new String(messageCodes, 0, messageCount));
    }

    /**
     * Accepts hardware input. Delete removes one digit, and number keys append the key's Unicode
     * char. Other keys fall through to the framework. Unlike onClick, the PIN check runs only
     * after a digit key is accepted.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Read for every key, but it is used only on the digit branch.
        final char pressedKey = (char) event.getUnicodeChar();
        // Delete is handled only when there is at least one digit to remove.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (enteredDigits > 0) {
                // Trims the text first. The indicator update on the next line still uses the old
                // count.
                enteredPin = removeLastChar(enteredPin);
                // Clears the indicator for the current count before it is decremented, the same
                // order as in the back branch of onClick.
                removeLastIndicator();
                enteredDigits--;
            }
        } else if (keyCode <= KeyEvent.KEYCODE_9 && keyCode >= KeyEvent.KEYCODE_0) {
            if (enteredDigits < pinLength) {
                // Appends the char from getUnicodeChar, so a number key adds one char and
                // enteredPin length stays equal to enteredDigits.
                enteredPin += pressedKey;
                enteredDigits++;
                updatePinIndicators();
                // Runs before the log, so a full PIN starts the request first.
                checkEnteredPin();
                // Builds a log line from a prefix, the current PIN length, a middle part and a
                // suffix.
                StringBuilder builder = new StringBuilder()
                        .append(CryptoUtil2.decodeWithKeys("", (short) (KeyProviderI.key() ^ 0xffff82e1),
                                (short) (KeyProviderI.key() ^ 0xffffb121))).append(enteredPin.length());
                short middleKey = (short) (SecureRandomSource.key() ^ 0x7ce2);
                int[] middleCodes = new int["".length()];
                CodePointIterator middleIterator = new CodePointIterator("");
                int middleCount = 0;
                while (middleIterator.hasNext()) {
                    int codePoint = middleIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each step subtracts twice the key plus the index.
                    middleCodes[middleCount] = codec.fromValue(codec.toValue(codePoint) - (middleKey + middleKey + middleCount));
                    middleCount++;
                }
                String message = builder.append(new String(middleCodes, 0, middleCount))
                        .append(CryptoUtil.decodeWithKeys("", (short) (RandomState.key() ^ 0x39aa), (short) (RandomState.key() ^ 0x290c))).toString();
                short tagKey = (short) (SecureRandomSource.key() ^ 0x5af3);
                int[] tagCodes = new int["".length()];
                CodePointIterator tagIterator = new CodePointIterator("");
                int tagCount = 0;
                while (tagIterator.hasNext()) {
                    int codePoint = tagIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    tagCodes[tagCount] = codec.fromValue(codec.toValue(codePoint) - (tagKey ^ tagCount));
                    tagCount++;
                }
                // The tag comes from subtracting tagKey ^ index from each value.
                Log.e(new String(tagCodes, 0, tagCount), message);
            }
        }
        // Always returns the framework's result, so keys handled here are still passed on.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * ThreadMode.MAIN makes the EventBus deliver this on the UI thread, which the indicator,
     * dialog and window changes below need. A reply passes through a chain of tests: the label
     * must be non-null and Helper.currentActivity must match before it is treated as success,
     * invalid PIN or a processed message. A label matching the cabinet-communication string resets
     * the entry on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectableLabel message) {
        // May be null. The null check comes after hideProgressBar, so the bar is hidden for any
        // reply.
        String composedMessage = message.getLabel();
        // Hidden on every reply, whatever it contains.
        hideProgressBar();
        short tagKey = (short) (KeyProviderI.key() ^ 0xffff97ac);
        short tagOffset = (short) (KeyProviderI.key() ^ 0xffff946b);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            tagCodes[tagCount] = codec.fromValue(value - (table[tagCount % table.length] ^ tagCount * tagOffset + tagKey));
            tagCount++;
        }
        String logTag = new String(tagCodes, 0, tagCount);
        // A null label resets the entry but does not return. The later branches guard against null
        // themselves.
        if (composedMessage == null) {
            Log.e(logTag, Utils2.decodeString("", (short) (SeedState.key() ^ 0xffffadcd)));
            resetPinIndicators();
        }
        short prefixKey = (short) (SecureRandomSource2.key() ^ 0x1b32);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixCount = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            prefixCodes[prefixCount] = codec.fromValue((prefixKey ^ prefixCount) + codec.toValue(codePoint));
            prefixCount++;
        }
        // String concatenation turns a null label into the text "null", so this log does not
        // throw.
        Log.e(logTag, new String(prefixCodes, 0, prefixCount) + composedMessage);
        String currentActivity = Helper.currentActivity;
        short activityKey = (short) (SeedState.key() ^ 0xffffed3f);
        short activityOffset = (short) (SeedState.key() ^ 0xffffb525);
        int[] activityCodes = new int["".length()];
        CodePointIterator activityIterator = new CodePointIterator("");
        int activityCount = 0;
        while (activityIterator.hasNext()) {
            int codePoint = activityIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            activityCodes[activityCount] = codec.fromValue((table[activityCount % table.length] ^ activityKey + activityKey + activityCount * activityOffset) + value);
            activityCount++;
        }
        // All four conditions must hold: the stored activity matches, the label is non-null, the
        // label with one substring removed and lowercased is not a given value, and it does not
        // contain a given prefix followed by SocketConnector.kioskPort. Only then is the label
        // sorted into an outcome.
        if (currentActivity.equalsIgnoreCase(new String(activityCodes, 0, activityCount))
                && composedMessage != null
                && !composedMessage.replace(TextTools.decodeWithKeys("\n", (short) (SecureRandomSource2.key() ^ 0x2db4), (short) (SecureRandomSource2.key() ^ 0x63f0)), "").toLowerCase()
                .equalsIgnoreCase(ReflectionUtil.decode("", (short) (SeedState.key() ^ 0xffffd385)))
                && !composedMessage.contains(TextTools.decodeWithSeeds("", (short) (SecureRandomSource.key() ^ 0x3295),
                (short) (SecureRandomSource.key() ^ 0x260)) + SocketConnector.kioskPort)) {
            short grantedKey = (short) (SeedState.key() ^ 0xffffeb3e);
            int[] grantedCodes = new int["".length()];
            CodePointIterator grantedIterator = new CodePointIterator("");
            int grantedCount = 0;
            while (grantedIterator.hasNext()) {
                int codePoint = grantedIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                grantedCodes[grantedCount] = codec.fromValue(codec.toValue(codePoint) - (grantedKey + grantedKey + grantedKey + grantedCount));
                grantedCount++;
            }
            // An exact, case-sensitive match means success and starts onLoginSuccess.
            if (composedMessage.equals(new String(grantedCodes, 0, grantedCount))) {
                onLoginSuccess();
            } else if (composedMessage.equalsIgnoreCase(CryptoUtil2.decodeText("", (short) (KeyProviderB.key() ^ 0xffff8397)))) {
                onInvalidPin();
            } else {
                // Builds the substring whose presence sends the label to processPinMessage. Each
                // step computes value - (key + index) + offset.
                short partKey = (short) (RandomState.key() ^ 0x70e7);
                short partOffset = (short) (RandomState.key() ^ 0x10cd);
                int[] partCodes = new int["".length()];
                CodePointIterator partIterator = new CodePointIterator("");
                int partCount = 0;
                while (partIterator.hasNext()) {
                    int codePoint = partIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    partCodes[partCount] = codec.fromValue(codec.toValue(codePoint) - (partKey + partCount) + partOffset);
                    partCount++;
                }
                // Labels that match none of the three tests are ignored here.
                if (composedMessage.contains(new String(partCodes, 0, partCount))) {
                    processPinMessage(composedMessage);
                }
            }
        }
        // Checked apart from the chain above, so this reset happens whatever
        // Helper.currentActivity holds.
        if (composedMessage != null && composedMessage.equalsIgnoreCase(getString(R.string.unable_to_communicate_with_cabinet))) {
            short failureKey = (short) (RandomState.key() ^ 0x1db6);
            short failureOffset = (short) (RandomState.key() ^ 0x7ae0);
            int[] failureCodes = new int["".length()];
            CodePointIterator failureIterator = new CodePointIterator("");
            int failureCount = 0;
            while (failureIterator.hasNext()) {
                int codePoint = failureIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                failureCodes[failureCount] = codec.fromValue(failureKey + failureCount + codec.toValue(codePoint) + failureOffset);
                failureCount++;
            }
            Log.e(logTag, new String(failureCodes, 0, failureCount));
            resetPinIndicators();
        }
        // Clears Consumer3's stored events after each delivery.
        Consumer3.getInstance().clearEvents();
    }

    /**
     * Does nothing until enteredDigits reaches pinLength. Internal users are checked against a
     * stored list and logged in locally through the service. All other PINs need the Wi-Fi radio
     * on before performLogin runs.
     */
    private void checkEnteredPin() {
        // Uses the press count, not enteredPin's length, to decide that entry is complete.
        if (enteredDigits == pinLength) {
            // Helper decides whether the PIN belongs to a device internal user.
            if (Helper.isDeviceInternalUser(enteredPin)) {
                boolean isUserActivated = true;
                // Reads a stored list from PrefStore under a key built on the next lines, where
                // each step subtracts storeKey ^ index.
                PrefStore store = StoreHub.getStore();
                short storeKey = (short) (RandomState.key() ^ 0x4ea7);
                int[] storeCodes = new int["".length()];
                CodePointIterator storeIterator = new CodePointIterator("");
                int storeCount = 0;
                while (storeIterator.hasNext()) {
                    int codePoint = storeIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    storeCodes[storeCount] = codec.fromValue(codec.toValue(codePoint) - (storeKey ^ storeCount));
                    storeCount++;
                }
                // The raw list is cast through List to a List of DeviceInternalUser, so the
                // element type is not checked until each user is read in the loop.
                List<DeviceInternalUser> users = (List<DeviceInternalUser>) (List) store.readList(new String(storeCodes, 0, storeCount));
                for (DeviceInternalUser deviceInternalUser : users) {
                    // Only a user whose PIN matches and who is not activated blocks the login. The
                    // loop does not break, so every matching user is checked.
                    if (enteredPin.equals(deviceInternalUser.getPin())) if (!deviceInternalUser.getActivated()) {
                        resetPinIndicators();
                        short key = (short) (KeyProviderB.key() ^ 0xffffb954);
                        short offset = (short) (KeyProviderB.key() ^ 0xffffb6d8);
                        int[] codes = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int count = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextCodePoint();
                            CharCodec codec = CharCodec.of(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = DecodeTable.keys;
                            // Builds the message with the table formula value - (table[i % length]
                            // ^ (i * offset + key)).
                            codes[count] = codec.fromValue(value - (table[count % table.length] ^ count * offset + key));
                            count++;
                        }
                        showMessage(new String(codes, 0, count));
                        // Stops the internal login below for this entry.
                        isUserActivated = false;
                    }
                }

                // The boolean returned by performInternalUserLogin is not used here.
                if (isUserActivated) {
                    performInternalUserLogin();
                }
            } else {
                // Only the non-internal path checks Wi-Fi. When the radio is off, the message is
                // shown and the digits stay entered.
                if (isWifiOn()) performLogin();
                else showMessage(getString(R.string.network_not_available));
            }
        }
    }


    /**
     * Logs, then, if the main panel view exists, shows an unlocking toast, starts ScreenFlasher on
     * the left and right panel ids with a count of 8, and schedules the unlocked toast. Without
     * that view nothing is shown.
     */
    private void playUnlockAnimation() {
        short key = (short) (RandomSource.key() ^ 0x191);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            codes[count] = codec.fromValue(value - (table[count % table.length] ^ key + count));
            count++;
        }
        Log.e(new String(codes, 0, count), CipherReflectionUtil.decodeWithKeys("", (short) (SecureRandomSource.key() ^ 0x38e0), (short) (SecureRandomSource.key() ^ 0x428e)));
        // The lookup returns null if the current layout has no such id, which skips the whole
        // animation.
        View aRlPanels = findViewById(R.id.ll_hatchLock_main);
        if (aRlPanels != null) {
            showToast(getResources().getString(R.string.unlocking));
            // Receives the container, both panel ids, the number 8 and this activity as a context.
            ScreenFlasher.start(aRlPanels, R.id.vwPanelLeft, R.id.vwPanelRight, 8, this);
            showUnlockedMessage();
        }
    }

    /**
     * On API 26 and 27 only, the unlocked toast is delayed. Every other release shows it at once.
     */
    private void showUnlockedMessage() {
        // Compares for equality, so exactly Oreo 8.0 and 8.1 take the delayed path.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            showUnlockedMessageDelayed();
        } else {
            showToast(getResources().getString(R.string.unlocked));
        }
    }

    /**
     * Shows the unlocked toast on the main looper after a fixed delay.
     */
    private void showUnlockedMessageDelayed() {
        // 8 * 250 gives 2000 ms.
        long totalAnimationTime = 8 * 250;
        new Handler(Looper.getMainLooper()).postDelayed(() -> showToast(getResources().getString(R.string.unlocked)), totalAnimationTime);
    }

    /**
     * Turns off the enabled state of pinIndicator1 to pinIndicator8. The buttons are not touched.
     * Touch input is blocked separately by FLAG_NOT_TOUCHABLE in onLoginSuccess.
     */
    private void disableKeypad() {
        pinIndicator1.setEnabled(false);
        pinIndicator2.setEnabled(false);
        pinIndicator3.setEnabled(false);
        pinIndicator4.setEnabled(false);
        pinIndicator5.setEnabled(false);
        pinIndicator6.setEnabled(false);
        pinIndicator7.setEnabled(false);
        pinIndicator8.setEnabled(false);
    }

    /**
     * Clears the entry state and shows all ten indicators as empty, but only after bindViews has
     * run.
     */
    private void resetPinIndicators() {
        // pinIndicator1 stands in for all views here. Before binding, enteredDigits and enteredPin
        // are left as they are.
        if (pinIndicator1 != null) {
            enteredDigits = 0;
            enteredPin = "";
            // Sets every indicator back, including those hidden by loadPinLength, so changing
            // visibility later shows a clean state.
            pinIndicator1.setImageResource(R.mipmap.unfilled_circle);
            pinIndicator2.setImageResource(R.mipmap.unfilled_circle);
            pinIndicator3.setImageResource(R.mipmap.unfilled_circle);
            pinIndicator4.setImageResource(R.mipmap.unfilled_circle);
            pinIndicator5.setImageResource(R.mipmap.unfilled_circle);
            pinIndicator6.setImageResource(R.mipmap.unfilled_circle);
            pinIndicator7.setImageResource(R.mipmap.unfilled_circle);
            pinIndicator8.setImageResource(R.mipmap.unfilled_circle);
            pinIndicator9.setImageResource(R.mipmap.unfilled_circle);
            pinIndicator10.setImageResource(R.mipmap.unfilled_circle);
        }
    }

    /**
     * Finishes the stored instance, if any. No preferences are written.
     */
    public static void finishActivity() {
        if (activity != null) activity.finish();
    }

    /**
     * Runs a reflective PackageManager call first. On success it then sets the login flags and a
     * boolean preference. In every case with an instance, it writes an int of 120 and a second
     * boolean false, notifies the service and finishes the stored activity.
     */
    public static void finishActivity(boolean isUnlockSuccess) {
        // Any throwable from the reflective call is rethrown unchecked, so a failure here skips
        // every write and the finish below.
        invokePackageMethodOnFinish();
        short tagKey = (short) (KeyProviderI.key() ^ 0xffff8559);
        short tagOffset = (short) (KeyProviderI.key() ^ 0xffffb030);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagCodes[tagCount] = codec.fromValue(tagKey + tagCount + codec.toValue(codePoint) - tagOffset);
            tagCount++;
        }
        String logTag = new String(tagCodes, 0, tagCount);
        // Without a stored instance there is no context for preferences, so nothing is written and
        // no event is sent.
        if (activity != null) {
            String prefsName = TextTools.decode("", (short) (SeedState.key() ^ 0xffffbb9c));
            // Only a successful unlock sets Helper.loggedIn and Helper.isDeviceLoggedIn and stores
            // a true flag.
            if (isUnlockSuccess) {
                Helper.loggedIn = true;
                Helper.isDeviceLoggedIn = true;
                // Each write uses its own editor with apply(), so every change is queued to disk
                // asynchronously.
                SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, MODE_PRIVATE).edit();
                short loginKey = (short) (KeyProviderI.key() ^ 0xffffdd15);
                short loginOffset = (short) (KeyProviderI.key() ^ 0xffffda5c);
                int[] loginCodes = new int["".length()];
                CodePointIterator loginIterator = new CodePointIterator("");
                int loginCount = 0;
                while (loginIterator.hasNext()) {
                    int codePoint = loginIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    loginCodes[loginCount] = codec.fromValue(codec.toValue(codePoint) - (loginCount * loginOffset ^ loginKey));
                    loginCount++;
                }
                editor.putBoolean(new String(loginCodes, 0, loginCount), true).apply();
            }
            // Written on both outcomes, in the same file as the flag above.
            SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, MODE_PRIVATE).edit();
            short levelKey = (short) (KeyProviderI.key() ^ 0xffffd1d1);
            int[] levelCodes = new int["".length()];
            CodePointIterator levelIterator = new CodePointIterator("");
            int levelCount = 0;
            while (levelIterator.hasNext()) {
                int codePoint = levelIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                levelCodes[levelCount] = codec.fromValue(codec.toValue(codePoint) - (levelKey ^ levelCount));
                levelCount++;
            }
            // Stores the fixed value 120. completeLogin writes the same number.
            editor.putInt(new String(levelCodes, 0, levelCount), 120).apply();
            // Stores false under a key from ReflectionUtil, on both outcomes.
            activity.getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                    .putBoolean(ReflectionUtil.decodeWithKeys("", (short) (RandomSource.key() ^ 0x10bf), (short) (RandomSource.key() ^ 0x1e6c)), false).apply();

            short eventKey = (short) (KeySource.key() ^ 0xffffb910);
            int[] eventCodes = new int["".length()];
            CodePointIterator eventIterator = new CodePointIterator("");
            int eventCount = 0;
            while (eventIterator.hasNext()) {
                int codePoint = eventIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                eventCodes[eventCount] = codec.fromValue(codec.toValue(codePoint) - (eventKey + eventCount));
                eventCount++;
            }
            // Sends an event to the service with this method's log tag. Each step subtracts
            // eventKey + index.
            Helper.sendEventToService(new String(eventCodes, 0, eventCount), logTag);
        }
        // Tested again here, so the finish and logs happen only for an existing instance.
        if (activity != null) {
            activity.finish();
            Log.e(logTag, AppUtils.decode("", (short) (KeyProviderB.key() ^ 0xffffaedf)));
            Log.e(logTag, CipherReflectionUtil.decodeWithSeeds("", (short) (SeedState.key() ^ 0xffffef9d), (short) (SeedState.key() ^ 0xffffefd6)));
        }
    }

    private void setupWindowFlags() {
        // Full screen over the keyguard, turning the screen on and keeping it on
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Writes a prefix, the current pinLength and a suffix into pinDigitsText. For example,
     * pinLength 6 places "6" between them. It must run after loadPinLength.
     */
    private void updatePinDigitsText() {
        StringBuilder builder = new StringBuilder()
                .append(TextTools.decode("", (short) (KeySource.key() ^ 0xfffffa20))).append(pinLength);
        short key = (short) (KeyProviderB.key() ^ 0xfffff1af);
        short offset = (short) (KeyProviderB.key() ^ 0xffffc36e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (count * offset ^ key));
            count++;
        }
        // The suffix is built by subtracting (index * offset) ^ key from each value.
        String text = builder.append(new String(codes, 0, count)).toString();
        pinDigitsText.setText(text);
    }

    /**
     * Checks that a device id and a serial are known, then stores and sends a dtoLockPin request
     * with the entered PIN. If either value is missing, it shows a prompt instead. The reply
     * arrives later in onMessageEvent.
     */
    private void performLogin() {
        short tagKey = (short) (SecureRandomSource.key() ^ 0x1337);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagCodes[tagCount] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagCount));
            tagCount++;
        }
        String logTag = new String(tagCodes, 0, tagCount);
        short logKey = (short) (SeedState.key() ^ 0xffffd3ad);
        int[] logCodes = new int["".length()];
        CodePointIterator logIterator = new CodePointIterator("");
        int logCount = 0;
        while (logIterator.hasNext()) {
            int codePoint = logIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            logCodes[logCount] = codec.fromValue((logKey ^ logCount) + codec.toValue(codePoint));
            logCount++;
        }
        Log.d(logTag, new String(logCodes, 0, logCount));
        // -1 means no id is known yet.
        int deviceId = Helper.deviceId;
        short prefsKey = (short) (RandomSource.key() ^ 0x435);
        short prefsOffset = (short) (RandomSource.key() ^ 0x6e9c);
        int[] prefsCodes = new int["".length()];
        CodePointIterator prefsIterator = new CodePointIterator("");
        int prefsCount = 0;
        while (prefsIterator.hasNext()) {
            int codePoint = prefsIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            prefsCodes[prefsCount] = codec.fromValue((table[prefsCount % table.length] ^ prefsKey + prefsKey + prefsCount * prefsOffset) + value);
            prefsCount++;
        }
        String prefsName = new String(prefsCodes, 0, prefsCount);
        // Falls back to a stored int, which is also -1 when absent. The fallback result is written
        // into Helper.deviceId.
        if (deviceId == -1) {
            Helper.deviceId = getSharedPreferences(prefsName, MODE_PRIVATE)
                    .getInt(TextTools.decodeWithKeys("", (short) (SecureRandomSource.key() ^ 0x318), (short) (SecureRandomSource.key() ^ 0x731a)), -1);
        }
        // Asks Helper again, because the serial read in onCreate may have come back empty.
        if (deviceSerial == null || deviceSerial.equals("")) {
            deviceSerial = Helper.getDeviceSerial(this);
        }
        // The last fallback is a stored string that defaults to "", so deviceSerial is never null
        // after this point.
        if (deviceSerial == null || deviceSerial.equals("")) {
            short serialKey = (short) (SecureRandomSource2.key() ^ 0x52b6);
            int[] serialCodes = new int["".length()];
            CodePointIterator serialIterator = new CodePointIterator("");
            int serialCount = 0;
            while (serialIterator.hasNext()) {
                int codePoint = serialIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                serialCodes[serialCount] = codec.fromValue(serialKey + serialKey + serialCount + codec.toValue(codePoint));
                serialCount++;
            }
            // The key is built with twice the key plus the index added to each value.
            deviceSerial = getSharedPreferences(prefsName, MODE_PRIVATE).getString(new String(serialCodes, 0, serialCount), "");
        }
        // A request is sent only when both the id and the serial are known.
        if (Helper.deviceId != -1 && !deviceSerial.equals("")) {
            // Collects serial, status, PIN, battery level and a request count for the service.
            dtoLockPin pin = new dtoLockPin();
            pin.setSerial(deviceSerial);
            short statusKey = (short) (RandomState.key() ^ 0x1fc5);
            short statusOffset = (short) (RandomState.key() ^ 0x7b1b);
            int[] statusCodes = new int["".length()];
            CodePointIterator statusIterator = new CodePointIterator("");
            int statusCount = 0;
            while (statusIterator.hasNext()) {
                int codePoint = statusIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                statusCodes[statusCount] = codec.fromValue(codec.toValue(codePoint) - (statusKey + statusCount) - statusOffset);
                statusCount++;
            }
            // The status string comes from the loop just above: value - (key + index) - offset.
            pin.setStatus(new String(statusCodes, 0, statusCount));
            pin.setPin(enteredPin);
            // Takes the battery level that ForegroundService holds statically at this moment.
            pin.setBattery(ForegroundService.batteryLevel);
            // Sets the fixed request count of 2, the same as the internal-user path.
            pin.setRequestCount(2);
            String method = Utils2.decode("", (short) (KeySource.key() ^ 0xffffd1b1));
            // Records the method name in Helper. The same name is passed to convertToString below.
            Helper.currentMethod = method;
            short activityKey = (short) (SeedState.key() ^ 0xfffff1a1);
            int[] activityCodes = new int["".length()];
            CodePointIterator activityIterator = new CodePointIterator("");
            int activityCount = 0;
            while (activityIterator.hasNext()) {
                int codePoint = activityIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.keys;
                activityCodes[activityCount] = codec.fromValue(value - (table[activityCount % table.length] ^ activityKey + activityCount));
                activityCount++;
            }
            // The activity marker set here is read by the check in onMessageEvent.
            Helper.currentActivity = new String(activityCodes, 0, activityCount);
            // Posted to the UI thread so this method can also be called from off the main thread,
            // for example from the scan path.
            runOnUiThread(() -> lockProgressBar.setVisibility(View.VISIBLE));
            // Converted before saving, using the method name set above.
            String message = Helper.convertToString(pin, method);
            PrefStore store = StoreHub.getStore();
            short storeKey = (short) (SecureRandomSource2.key() ^ 0x35b);
            short storeOffset = (short) (SecureRandomSource2.key() ^ 0x4ee9);
            int[] storeCodes = new int["".length()];
            CodePointIterator storeIterator = new CodePointIterator("");
            int storeCount = 0;
            while (storeIterator.hasNext()) {
                int codePoint = storeIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                storeCodes[storeCount] = codec.fromValue(codec.toValue(codePoint) - (storeKey + storeCount) + storeOffset);
                storeCount++;
            }
            // Saves the dtoLockPin in PrefStore under a built key. Each step computes value - (key
            // + index) + offset.
            store.save(new String(storeCodes, 0, storeCount), pin);
            SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);
            short ipKey = (short) (SecureRandomSource2.key() ^ 0x14c2);
            short ipOffset = (short) (SecureRandomSource2.key() ^ 0x725d);
            int[] ipCodes = new int["".length()];
            CodePointIterator ipIterator = new CodePointIterator("");
            int ipCount = 0;
            while (ipIterator.hasNext()) {
                int codePoint = ipIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                ipCodes[ipCount] = codec.fromValue(ipKey + ipCount + codec.toValue(codePoint) + ipOffset);
                ipCount++;
            }
            // Sets the static server address from a stored string. It becomes "" if none is
            // stored.
            SocketConnector.CHAT_SERVER_IP = sharedPreferences.getString(new String(ipCodes, 0, ipCount), "");
            // Hands the converted message to the service with this method's tag.
            Helper.sendRequestToService(message, logTag);
        } else if (Helper.deviceId == -1) {
            showMessage(getString(R.string.please_register_device));
        } else if (deviceSerial.equals("")) {
            showMessage(getString(R.string.unable_to_get_serial));
        } else {
            refreshUi();
            showMessage(getString(R.string.please_try_again));
        }
    }

    /**
     * Follows performLogin's checks and request steps for a device internal user. It also marks
     * the internal user in progress and active, and looks up the user name for the PIN. It always
     * returns false.
     */
    private boolean performInternalUserLogin() {
        int deviceId = Helper.deviceId;
        short prefsKey = (short) (KeyProviderI.key() ^ 0xfffff9ec);
        int[] prefsCodes = new int["".length()];
        CodePointIterator prefsIterator = new CodePointIterator("");
        int prefsCount = 0;
        while (prefsIterator.hasNext()) {
            int codePoint = prefsIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            prefsCodes[prefsCount] = codec.fromValue(value - (table[prefsCount % table.length] ^ prefsKey + prefsCount));
            prefsCount++;
        }
        String prefsName = new String(prefsCodes, 0, prefsCount);
        if (deviceId == -1) {
            SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);
            short idKey = (short) (KeySource.key() ^ 0xffffea0c);
            short idOffset = (short) (KeySource.key() ^ 0xffffe50e);
            int[] idCodes = new int["".length()];
            CodePointIterator idIterator = new CodePointIterator("");
            int idCount = 0;
            while (idIterator.hasNext()) {
                int codePoint = idIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                idCodes[idCount] = codec.fromValue(codec.toValue(codePoint) - (idKey + idCount) + idOffset);
                idCount++;
            }
            // Fills Helper.deviceId from a stored int, which stays -1 when absent.
            Helper.deviceId = sharedPreferences.getInt(new String(idCodes, 0, idCount), -1);
        }
        if (deviceSerial == null || deviceSerial.equals("")) {
            deviceSerial = Helper.getDeviceSerial(this);
        }
        if (deviceSerial == null || deviceSerial.equals("")) {
            SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);
            short serialKey = (short) (SecureRandomSource2.key() ^ 0x5e87);
            short serialOffset = (short) (SecureRandomSource2.key() ^ 0x5ca8);
            int[] serialCodes = new int["".length()];
            CodePointIterator serialIterator = new CodePointIterator("");
            int serialCount = 0;
            while (serialIterator.hasNext()) {
                int codePoint = serialIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                serialCodes[serialCount] = codec.fromValue(serialKey + serialCount + codec.toValue(codePoint) + serialOffset);
                serialCount++;
            }
            deviceSerial = sharedPreferences.getString(new String(serialCodes, 0, serialCount), "");
        }
        // The same gate as performLogin: a known id and a non-empty serial.
        if (Helper.deviceId != -1 && !deviceSerial.equals("")) {
            dtoLockPin pin = new dtoLockPin();
            pin.setSerial(deviceSerial);
            pin.setStatus(Utils2.decodeText("", (short) (SeedState.key() ^ 0xffffe8de)));
            pin.setPin(enteredPin);
            pin.setBattery(ForegroundService.batteryLevel);
            pin.setRequestCount(2);
            String method = CryptoUtil2.decode("", (short) (RandomState.key() ^ 0x6d9d));
            Helper.currentMethod = method;
            short activityKey = (short) (KeyProviderB.key() ^ 0xffffc313);
            int[] activityCodes = new int["".length()];
            CodePointIterator activityIterator = new CodePointIterator("");
            int activityCount = 0;
            while (activityIterator.hasNext()) {
                int codePoint = activityIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                activityCodes[activityCount] = codec.fromValue(activityKey + activityKey + activityKey + activityCount + codec.toValue(codePoint));
                activityCount++;
            }
            Helper.currentActivity = new String(activityCodes, 0, activityCount);
            // Set before the request goes out, so the service reply can be handled as an
            // internal-user login.
            Helper.setDeviceInternalUserInProgress(true);
            runOnUiThread(() -> lockProgressBar.setVisibility(View.VISIBLE));
            String message = Helper.convertToString(pin, method);
            PrefStore store = StoreHub.getStore();
            short storeKey = (short) (RandomSource.key() ^ 0x63d5);
            short storeOffset = (short) (RandomSource.key() ^ 0x69eb);
            int[] storeCodes = new int["".length()];
            CodePointIterator storeIterator = new CodePointIterator("");
            int storeCount = 0;
            while (storeIterator.hasNext()) {
                int codePoint = storeIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                storeCodes[storeCount] = codec.fromValue(storeKey + storeCount + codec.toValue(codePoint) - storeOffset);
                storeCount++;
            }
            // Saves the request under a key whose steps add key + index - offset.
            store.save(new String(storeCodes, 0, storeCount), pin);
            SocketConnector.CHAT_SERVER_IP = getSharedPreferences(prefsName, MODE_PRIVATE)
                    .getString(TextTools.decode("", (short) (KeySource.key() ^ 0xfffff190)), "");
            // Flags the internal user as active in Helper before sending.
            Helper.setDeviceInternalUserStatus(true);
            // Called with the entered PIN. The result is not kept here.
            Helper.getUserName(enteredPin);
            short tagKey = (short) (KeySource.key() ^ 0xffffe2df);
            short tagOffset = (short) (KeySource.key() ^ 0xffffbf50);
            int[] tagCodes = new int["".length()];
            CodePointIterator tagIterator = new CodePointIterator("");
            int tagCount = 0;
            while (tagIterator.hasNext()) {
                int codePoint = tagIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                tagCodes[tagCount] = codec.fromValue(codec.toValue(codePoint) - (tagCount * tagOffset ^ tagKey));
                tagCount++;
            }
            // The tag's steps subtract (index * offset) ^ key.
            Helper.sendRequestToService(message, new String(tagCodes, 0, tagCount));
        } else if (Helper.deviceId == -1) {
            showMessage(getString(R.string.please_register_device));
        } else if (deviceSerial.equals("")) {
            showMessage(getString(R.string.unable_to_get_serial));
        } else {
            refreshUi();
            showMessage(getString(R.string.please_try_again));
        }
        // Always false, on every branch.
        return false;
    }

    /**
     * Posts LockRunnable to the UI thread, so it runs on the main thread whichever thread calls
     * this.
     */
    private void refreshUi() {
        this.runOnUiThread(new LockRunnable(this));
    }

    /**
     * Reads a minute count from preferences and sets the time bar's maximum in seconds.
     */
    private void setupTimeoutProgress() {
        short prefsKey = (short) (RandomState.key() ^ 0x7184);
        int[] prefsCodes = new int["".length()];
        CodePointIterator prefsIterator = new CodePointIterator("");
        int prefsCount = 0;
        while (prefsIterator.hasNext()) {
            int codePoint = prefsIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            prefsCodes[prefsCount] = codec.fromValue(prefsKey + prefsKey + prefsKey + prefsCount + codec.toValue(codePoint));
            prefsCount++;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(new String(prefsCodes, 0, prefsCount), MODE_PRIVATE);
        short minutesKey = (short) (SecureRandomSource2.key() ^ 0x3925);
        short minutesOffset = (short) (SecureRandomSource2.key() ^ 0x738c);
        int[] minutesCodes = new int["".length()];
        CodePointIterator minutesIterator = new CodePointIterator("");
        int minutesCount = 0;
        while (minutesIterator.hasNext()) {
            int codePoint = minutesIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            minutesCodes[minutesCount] = codec.fromValue(minutesKey + minutesCount + codec.toValue(codePoint) - minutesOffset);
            minutesCount++;
        }
        // Defaults to 2 when the key is absent.
        int minutes = sharedPreferences.getInt(new String(minutesCodes, 0, minutesCount), 2);
        // Skipped if the bar was not found in the layout.
        if (timeProgressBar != null) {
            timeProgressBar.setMax(minutes * 60);
        }
    }

    /**
     * Collects, out of four runtime permissions, only those not yet granted, and asks for them in
     * one request with request code 2. No request is made when all four are granted.
     */
    private void requestMissingPermissions() {
        List<String> permissions = new ArrayList<>();
        String firstPermission = TextTools.decode("", (short) (SecureRandomSource.key() ^ 0x67d5));
        // Each permission is checked on its own, so the list holds between zero and four names.
        if (ContextCompat.checkSelfPermission(this, firstPermission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(firstPermission);
        }
        short secondKey = (short) (RandomSource.key() ^ 0x379e);
        short secondOffset = (short) (RandomSource.key() ^ 0x1903);
        int[] secondCodes = new int["".length()];
        CodePointIterator secondIterator = new CodePointIterator("");
        int secondCount = 0;
        while (secondIterator.hasNext()) {
            int codePoint = secondIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            secondCodes[secondCount] = codec.fromValue(codec.toValue(codePoint) - (secondCount * secondOffset ^ secondKey));
            secondCount++;
        }
        String secondPermission = new String(secondCodes, 0, secondCount);
        if (ContextCompat.checkSelfPermission(this, secondPermission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(secondPermission);
        }
        String thirdPermission = CipherReflectionUtil.decode("", (short) (SecureRandomSource.key() ^ 0x1515));
        if (ContextCompat.checkSelfPermission(this, thirdPermission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(thirdPermission);
        }
        short fourthKey = (short) (SecureRandomSource2.key() ^ 0x262d);
        short fourthOffset = (short) (SecureRandomSource2.key() ^ 0x13e3);
        int[] fourthCodes = new int["".length()];
        CodePointIterator fourthIterator = new CodePointIterator("");
        int fourthCount = 0;
        while (fourthIterator.hasNext()) {
            int codePoint = fourthIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            fourthCodes[fourthCount] = codec.fromValue(value - (table[fourthCount % table.length] ^ fourthCount * fourthOffset + fourthKey));
            fourthCount++;
        }
        String fourthPermission = new String(fourthCodes, 0, fourthCount);
        if (ContextCompat.checkSelfPermission(this, fourthPermission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(fourthPermission);
        }
        // Copies the list into the array form that requestPermissions takes.
        String[] list = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            list[i] = permissions.get(i);
        }
        // Skips the dialog when nothing is missing.
        if (permissions.size() > 0) {
            ActivityCompat.requestPermissions(this, list, 2);
        }
    }

    /**
     * Every keypad view calls onClick on this activity, which tells them apart by reference.
     */
    private void setButtonListeners() {
        digitButton0.setOnClickListener(this);
        digitButton1.setOnClickListener(this);
        digitButton2.setOnClickListener(this);
        digitButton3.setOnClickListener(this);
        digitButton4.setOnClickListener(this);
        digitButton5.setOnClickListener(this);
        digitButton6.setOnClickListener(this);
        digitButton7.setOnClickListener(this);
        digitButton8.setOnClickListener(this);
        digitButton9.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Looks up every view field from the current layout. A missing id leaves its field null.
     */
    private void bindViews() {
        digitButton0 = (Button) findViewById(R.id.tv_newlock_0);
        digitButton1 = (Button) findViewById(R.id.tv_newlock_1);
        digitButton2 = (Button) findViewById(R.id.tv_newlock_2);
        digitButton3 = (Button) findViewById(R.id.tv_newlock_3);
        digitButton4 = (Button) findViewById(R.id.tv_newlock_4);
        digitButton5 = (Button) findViewById(R.id.tv_newlock_5);
        digitButton6 = (Button) findViewById(R.id.tv_newlock_6);
        digitButton7 = (Button) findViewById(R.id.tv_newlock_7);
        digitButton8 = (Button) findViewById(R.id.tv_newlock_8);
        digitButton9 = (Button) findViewById(R.id.tv_newlock_9);
        lockProgressBar = (ProgressBar) findViewById(R.id.progressBar_lock);
        pinIndicator1 = (ImageView) findViewById(R.id.iv_newlock_icon1);
        pinIndicator2 = (ImageView) findViewById(R.id.iv_newlock_icon2);
        pinIndicator3 = (ImageView) findViewById(R.id.iv_newlock_icon3);
        pinIndicator4 = (ImageView) findViewById(R.id.iv_newlock_icon4);
        pinIndicator5 = (ImageView) findViewById(R.id.iv_newlock_icon5);
        pinIndicator6 = (ImageView) findViewById(R.id.iv_newlock_icon6);
        pinIndicator7 = (ImageView) findViewById(R.id.iv_newlock_icon7);
        pinIndicator8 = (ImageView) findViewById(R.id.iv_newlock_icon8);
        // Indicators 9 and 10 use ids with a different prefix from indicators 1 to 8.
        pinIndicator9 = (ImageView) findViewById(R.id.iv_lock_icon9);
        pinIndicator10 = (ImageView) findViewById(R.id.iv_lock_icon10);
        // The back control is an ImageView, yet it shares onClick with the buttons.
        backButton = (ImageView) findViewById(R.id.iv_newlock_back);
        pinDigitsText = (TextView) findViewById(R.id.tv_newlock_pinDigits);
        timeProgressBar = (ProgressBar) findViewById(R.id.progressBar_lock_time);
    }

    // Calls a PackageManager method for this package by reflection
    public static void invokePackageMethodOnLogin() {
        // Builds a class name and one parameter type at runtime, finds a public method by a built
        // name, and invokes it on this app's PackageManager with the package name. completeLogin
        // calls it.
        try {
            // Does nothing when no instance is stored.
            Activity current = HatchLock.activity;
            if (current != null) {
                PackageManager packageManager = current.getPackageManager();
                String packageName = HatchLock.activity.getPackageName();
                short classKey = (short) (RandomState.key() ^ 0x2afe);
                short classOffset = (short) (RandomState.key() ^ 0x1ea1);
                int[] classCodes = new int["".length()];
                CodePointIterator classIterator = new CodePointIterator("");
                int classCount = 0;
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = DecodeTable.keys;
                    classCodes[classCount] = codec.fromValue((table[classCount % table.length] ^ classKey + classKey + classCount * classOffset) + value);
                    classCount++;
                }
                // Each step adds table[i % length] ^ (key + key + i * offset). A wrong name makes
                // Class.forName throw ClassNotFoundException.
                Class<?> clazz = Class.forName(new String(classCodes, 0, classCount));
                Class[] parameterTypes = new Class[1];
                short typeKey = (short) (SecureRandomSource2.key() ^ 0x4fc8);
                short typeOffset = (short) (SecureRandomSource2.key() ^ 0x1a29);
                int[] typeCodes = new int["".length()];
                CodePointIterator typeIterator = new CodePointIterator("");
                int typeCount = 0;
                while (typeIterator.hasNext()) {
                    int codePoint = typeIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    typeCodes[typeCount] = codec.fromValue((typeCount * typeOffset ^ typeKey) + codec.toValue(codePoint));
                    typeCount++;
                }
                // The single parameter type, built by adding (index * offset) ^ key to each value.
                parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeCount));
                Object[] arguments = {packageName};
                // getMethod finds only public methods, including inherited ones, that match the
                // name and the single parameter type.
                Method method = clazz.getMethod(ReflectionUtil.decode("", (short) (KeySource.key() ^ 0xffffcd64)), parameterTypes);
                try {
                    // Harmless for a public method, and left in place for the invoke on the next
                    // line.
                    method.setAccessible(true);
                    method.invoke(packageManager, arguments);
                } catch (InvocationTargetException e) {
                    // Unwraps the exception thrown inside the invoked method, so callers see the
                    // real error and not the reflection wrapper.
                    throw e.getCause();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows anything, checked or not, as it is. The calling code in completeLogin then
            // stops at this point.
            throw rethrow(thrown);
        }
    }

    // Calls a PackageManager method for this package by reflection
    public static void invokePackageMethodOnFinish() {
        // Same steps as the login variant, but the class, parameter type and method names come
        // from helper methods. finishActivity(boolean) calls it first.
        try {
            Activity current = HatchLock.activity;
            if (current != null) {
                PackageManager packageManager = current.getPackageManager();
                String packageName = HatchLock.activity.getPackageName();
                // The class name comes from TextTools.decodeWithSeeds.
                Class<?> clazz = Class.forName(TextTools.decodeWithSeeds("", (short) (SeedState.key() ^ 0xffffd2f5), (short) (SeedState.key() ^ 0xffffdfbb)));
                Class[] parameterTypes = {Class.forName(Utils2.decode("", (short) (KeySource.key() ^ 0xffffb645)))};
                Object[] arguments = {packageName};
                // Looked up with the single built parameter type.
                Method method = clazz.getMethod(CryptoUtil2.decodeText("", (short) (SecureRandomSource2.key() ^ 0x10b7)), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(packageManager, arguments);
                } catch (InvocationTargetException e) {
                    // Passes on the cause thrown inside the invoked method.
                    throw e.getCause();
                }
            }
        } catch (Throwable thrown) {
            // An error here also stops finishActivity(boolean) before any preference write.
            throw rethrow(thrown);
        }
    }

    /**
     * Reports only whether the Wi-Fi radio is enabled, not whether a network is connected.
     */
    private boolean isWifiOn() {
        // The service name is built at runtime and the result is cast to WifiManager. A name for a
        // different service would fail the cast.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Utils2.decode("", (short) (RandomSource.key() ^ 0x300e)));
        if (wifi.isWifiEnabled()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Fills exactly one indicator, the one at enteredDigits, from 1 to 10. Counts outside that
     * range change nothing. Callers must call it after each increment, which is why
     * handleScanResult loops over the digits.
     */
    private void updatePinIndicators() {
        if (enteredDigits == 1) {
            pinIndicator1.setImageResource(R.mipmap.filled_circle);
        } else if (enteredDigits == 2) {
            pinIndicator2.setImageResource(R.mipmap.filled_circle);
        } else if (enteredDigits == 3) {
            pinIndicator3.setImageResource(R.mipmap.filled_circle);
        } else if (enteredDigits == 4) {
            pinIndicator4.setImageResource(R.mipmap.filled_circle);
        } else if (enteredDigits == 5) {
            pinIndicator5.setImageResource(R.mipmap.filled_circle);
        } else if (enteredDigits == 6) {
            pinIndicator6.setImageResource(R.mipmap.filled_circle);
        } else if (enteredDigits == 7) {
            pinIndicator7.setImageResource(R.mipmap.filled_circle);
        } else if (enteredDigits == 8) {
            pinIndicator8.setImageResource(R.mipmap.filled_circle);
        } else if (enteredDigits == 9) {
            pinIndicator9.setImageResource(R.mipmap.filled_circle);
        } else if (enteredDigits == 10) {
            pinIndicator10.setImageResource(R.mipmap.filled_circle);
        }
    }

    /**
     * Reads pinLength from preferences and shows indicators 5 to 10 to match. Indicators 1 to 4
     * are never hidden here, so every length shows at least four.
     */
    private void loadPinLength() {
        short prefsKey = (short) (SecureRandomSource2.key() ^ 0x23ba);
        int[] prefsCodes = new int["".length()];
        CodePointIterator prefsIterator = new CodePointIterator("");
        int prefsCount = 0;
        while (prefsIterator.hasNext()) {
            int codePoint = prefsIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            prefsCodes[prefsCount] = codec.fromValue(codec.toValue(codePoint) - (prefsKey ^ prefsCount));
            prefsCount++;
        }
        SharedPreferences sharedPreferences = getSharedPreferences(new String(prefsCodes, 0, prefsCount), MODE_PRIVATE);
        short lengthKey = (short) (KeySource.key() ^ 0xffffa125);
        short lengthOffset = (short) (KeySource.key() ^ 0xffffaef9);
        int[] lengthCodes = new int["".length()];
        CodePointIterator lengthIterator = new CodePointIterator("");
        int lengthCount = 0;
        while (lengthIterator.hasNext()) {
            int codePoint = lengthIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            lengthCodes[lengthCount] = codec.fromValue(value - (table[lengthCount % table.length] ^ lengthCount * lengthOffset + lengthKey));
            lengthCount++;
        }
        // Defaults to 4 when the key is absent.
        int pin_length = sharedPreferences.getInt(new String(lengthCodes, 0, lengthCount), 4);
        pinLength = pin_length;
        // For 4, indicators 5 to 10 are hidden. Each length from 5 to 10 shows indicators up to
        // that number and hides the rest. For example, 7 shows 5, 6 and 7 and hides 8, 9 and 10.
        if (pin_length == 4) {
            pinIndicator5.setVisibility(View.GONE);
            pinIndicator6.setVisibility(View.GONE);
            pinIndicator7.setVisibility(View.GONE);
            pinIndicator8.setVisibility(View.GONE);
            pinIndicator9.setVisibility(View.GONE);
            pinIndicator10.setVisibility(View.GONE);
        } else if (pin_length == 5) {
            pinIndicator5.setVisibility(View.VISIBLE);
            pinIndicator7.setVisibility(View.GONE);
            pinIndicator8.setVisibility(View.GONE);
            pinIndicator9.setVisibility(View.GONE);
            pinIndicator10.setVisibility(View.GONE);
            pinIndicator6.setVisibility(View.GONE);
        } else if (pin_length == 6) {
            pinIndicator5.setVisibility(View.VISIBLE);
            pinIndicator6.setVisibility(View.VISIBLE);
            pinIndicator7.setVisibility(View.GONE);
            pinIndicator8.setVisibility(View.GONE);
            pinIndicator9.setVisibility(View.GONE);
            pinIndicator10.setVisibility(View.GONE);
        } else if (pin_length == 7) {
            pinIndicator5.setVisibility(View.VISIBLE);
            pinIndicator6.setVisibility(View.VISIBLE);
            pinIndicator7.setVisibility(View.VISIBLE);
            pinIndicator8.setVisibility(View.GONE);
            pinIndicator9.setVisibility(View.GONE);
            pinIndicator10.setVisibility(View.GONE);
        } else if (pin_length == 8) {
            pinIndicator5.setVisibility(View.VISIBLE);
            pinIndicator6.setVisibility(View.VISIBLE);
            pinIndicator7.setVisibility(View.VISIBLE);
            pinIndicator8.setVisibility(View.VISIBLE);
            pinIndicator9.setVisibility(View.GONE);
            pinIndicator10.setVisibility(View.GONE);
        } else if (pin_length == 9) {
            pinIndicator5.setVisibility(View.VISIBLE);
            pinIndicator6.setVisibility(View.VISIBLE);
            pinIndicator7.setVisibility(View.VISIBLE);
            pinIndicator8.setVisibility(View.VISIBLE);
            pinIndicator9.setVisibility(View.VISIBLE);
            pinIndicator10.setVisibility(View.GONE);
        } else if (pin_length == 10) {
            pinIndicator5.setVisibility(View.VISIBLE);
            pinIndicator6.setVisibility(View.VISIBLE);
            pinIndicator7.setVisibility(View.VISIBLE);
            pinIndicator8.setVisibility(View.VISIBLE);
            pinIndicator9.setVisibility(View.VISIBLE);
            pinIndicator10.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears only the indicator at the current count. The caller must call it before decrementing,
     * as onClick and onKeyUp do.
     */
    private void removeLastIndicator() {
        if (enteredDigits == 1) {
            pinIndicator1.setImageResource(R.mipmap.unfilled_circle);
        } else if (enteredDigits == 2) {
            pinIndicator2.setImageResource(R.mipmap.unfilled_circle);
        } else if (enteredDigits == 3) {
            pinIndicator3.setImageResource(R.mipmap.unfilled_circle);
        } else if (enteredDigits == 4) {
            pinIndicator4.setImageResource(R.mipmap.unfilled_circle);
        } else if (enteredDigits == 5) {
            pinIndicator5.setImageResource(R.mipmap.unfilled_circle);
        } else if (enteredDigits == 6) {
            pinIndicator6.setImageResource(R.mipmap.unfilled_circle);
        } else if (enteredDigits == 7) {
            pinIndicator7.setImageResource(R.mipmap.unfilled_circle);
        } else if (enteredDigits == 8) {
            pinIndicator8.setImageResource(R.mipmap.unfilled_circle);
        } else if (enteredDigits == 9) {
            pinIndicator9.setImageResource(R.mipmap.unfilled_circle);
        } else if (enteredDigits == 10) {
            pinIndicator10.setImageResource(R.mipmap.unfilled_circle);
        }
    }

    /**
     * Used from onStop. unregisterReceiver throws IllegalArgumentException when the receiver is
     * not registered, and that case is caught here.
     */
    private void unregisterScanReceiver() {
        try {
            // A failure is logged with its message and stack trace rather than crashing onStop.
            this.unregisterReceiver(scanReceiver);
        } catch (Exception e) {
            String msg = TextTools.decodeWithSeeds("", (short) (KeyProviderB.key() ^ 0xffffe07b), (short) (KeyProviderB.key() ^ 0xffff9421)) + e.getLocalizedMessage();
            Log.e(Utils2.decode("", (short) (SecureRandomSource.key() ^ 0x5a9)), msg);
            e.printStackTrace();
        }
    }

    /**
     * Logs, then broadcasts an implicit intent with the given action and extra plus one fixed
     * extra. onPause and the static dispatch helper call it.
     */
    private void sendLockBroadcast(String action, String extraKey, String extraValue) {
        short key = (short) (RandomState.key() ^ 0x5cbe);
        short offset = (short) (RandomState.key() ^ 0x7e82);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (key + count) + offset);
            count++;
        }
        Log.e(new String(codes, 0, count),
                Utils2.decodeWithKeys("", (short) (KeyProviderB.key() ^ 0xffffad74), (short) (KeyProviderB.key() ^ 0xffffe005)));
        Intent intent = new Intent();
        intent.setAction(action);
        // The caller chooses this key and value, and onPause sends its logged message here.
        intent.putExtra(extraKey, extraValue);
        // This key and value are the same on every call.
        intent.putExtra(Utils2.decodeText("", (short) (KeyProviderI.key() ^ 0xffffe3e6)),
                CryptoUtil2.decode("", (short) (KeySource.key() ^ 0xfffffceb)));
        // sendBroadcast has no receiver permission set, so any receiver whose filter matches the
        // action gets it.
        sendBroadcast(intent);
    }

    /**
     * Sends a built event name with a built tag to the service. onLoginSuccess calls it as soon as
     * the unlock starts.
     */
    private void sendServiceEvent() {
        short key = (short) (SeedState.key() ^ 0xffffe84e);
        short offset = (short) (SeedState.key() ^ 0xffffc334);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromValue((count * offset ^ key) + codec.toValue(codePoint));
            count++;
        }
        Helper.sendEventToService(new String(codes, 0, count), ReflectionUtil.decode("", (short) (SecureRandomSource.key() ^ 0x4f40)));
    }

    /**
     * Runs 4400 ms after onLoginSuccess. It resets the distance value, stores the unlock
     * preferences, notifies the service, sets the login flags, calls the reflective PackageManager
     * method, stores a final true flag, then finishes this screen and runs finishActivity(true).
     */
    private void completeLogin() {
        // Resets ForegroundService's static distance value as soon as login completes.
        ForegroundService.bleDistance = 0;
        short tagKey = (short) (SeedState.key() ^ 0xffffb38e);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagCodes[tagCount] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagCount));
            tagCount++;
        }
        String logTag = new String(tagCodes, 0, tagCount);
        Log.e(logTag, AppUtils.decode("", (short) (RandomSource.key() ^ 0x654)));
        short prefsKey = (short) (KeySource.key() ^ 0xffff92db);
        short prefsOffset = (short) (KeySource.key() ^ 0xffffb924);
        int[] prefsCodes = new int["".length()];
        CodePointIterator prefsIterator = new CodePointIterator("");
        int prefsCount = 0;
        while (prefsIterator.hasNext()) {
            int codePoint = prefsIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            prefsCodes[prefsCount] = codec.fromValue((table[prefsCount % table.length] ^ prefsKey + prefsKey + prefsCount * prefsOffset) + value);
            prefsCount++;
        }
        String prefsName = new String(prefsCodes, 0, prefsCount);
        // Writes the same 120 int and false boolean that finishActivity(boolean) writes again
        // right after.
        getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                .putInt(TextTools.decodeWithKeys("", (short) (KeyProviderB.key() ^ 0xffffef61), (short) (KeyProviderB.key() ^ 0xffffe630)), 120).apply();
        getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                .putBoolean(ReflectionUtil.decode("", (short) (RandomSource.key() ^ 0x493e)), false).apply();
        // Tells the service the login completed, using this method's log tag.
        Helper.sendEventToService(TextTools.decodeWithSeeds("", (short) (SecureRandomSource2.key() ^ 0x4ef4),
                (short) (SecureRandomSource2.key() ^ 0x2cc3)), logTag);
        // Cleared before the reflective call, so later replies no longer match the activity check
        // in onMessageEvent.
        Helper.currentActivity = "";
        Helper.loggedIn = true;
        Helper.isDeviceLoggedIn = true;
        // If this throws, the true flag below is not stored and the screen is not finished.
        invokePackageMethodOnLogin();
        SharedPreferences.Editor editor = getSharedPreferences(prefsName, MODE_PRIVATE).edit();
        short loginKey = (short) (RandomSource.key() ^ 0x4fa3);
        int[] loginCodes = new int["".length()];
        CodePointIterator loginIterator = new CodePointIterator("");
        int loginCount = 0;
        while (loginIterator.hasNext()) {
            int codePoint = loginIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            loginCodes[loginCount] = codec.fromValue(codec.toValue(codePoint) - (loginKey + loginKey + loginKey + loginCount));
            loginCount++;
        }
        // Stored only after the reflective call has returned.
        editor.putBoolean(new String(loginCodes, 0, loginCount), true).apply();
        // finish() closes this instance directly. finishActivity(true) then acts on the static
        // instance, normally the same one, and also repeats the preference writes.
        finish();
        finishActivity(true);
    }

    /**
     * Reads a system integer into screenBrightness and logs it. If the setting is missing, the
     * field keeps its earlier value, 0 on a first create.
     */
    private void readScreenBrightness() {
        try {
            ContentResolver cResolver = getContentResolver();
            String key = TextTools.decodeWithKeys("", (short) (SeedState.key() ^ 0xffffd402), (short) (SeedState.key() ^ 0xffffb3bd));
            // The int is widened to the double field. The cast back to float happens in
            // onLoginSuccess.
            screenBrightness = Settings.System.getInt(cResolver, key);
            String logTag = ReflectionUtil.decode("", (short) (SecureRandomSource2.key() ^ 0x3491));
            Log.e(logTag, TextTools.decodeWithSeeds("", (short) (SecureRandomSource2.key() ^ 0x6ded),
                    (short) (SecureRandomSource2.key() ^ 0x5e9)) + String.valueOf(screenBrightness));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets this window's brightness and keeps the screen on. Window brightness is a fraction from
     * 0 to 1, so an input of 100 is mapped to 1, which is full brightness.
     */
    private void changeScreenBrightness(float brightness) {
        // Only the exact value 100 is mapped. Any other value is passed through unchanged.
        if (brightness == 100) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
            layoutpars.screenBrightness = 1;
            getWindow().setAttributes(layoutpars);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
            layoutpars.screenBrightness = brightness;
            getWindow().setAttributes(layoutpars);
        }
    }

    /**
     * Builds a filter of three built actions, one built category and two actions from string
     * resources, then registers scanReceiver with it.
     */
    private void registerScanReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        short firstKey = (short) (SecureRandomSource.key() ^ 0x3a94);
        int[] firstCodes = new int["".length()];
        CodePointIterator firstIterator = new CodePointIterator("");
        int firstCount = 0;
        while (firstIterator.hasNext()) {
            int codePoint = firstIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            firstCodes[firstCount] = codec.fromValue(codec.toValue(codePoint) - (firstKey ^ firstCount));
            firstCount++;
        }
        // Each step subtracts key ^ index.
        intentFilter.addAction(new String(firstCodes, 0, firstCount));
        short secondKey = (short) (KeyProviderI.key() ^ 0xffff86c8);
        short secondOffset = (short) (KeyProviderI.key() ^ 0xffffb952);
        int[] secondCodes = new int["".length()];
        CodePointIterator secondIterator = new CodePointIterator("");
        int secondCount = 0;
        while (secondIterator.hasNext()) {
            int codePoint = secondIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            secondCodes[secondCount] = codec.fromValue(value - (table[secondCount % table.length] ^ secondCount * secondOffset + secondKey));
            secondCount++;
        }
        intentFilter.addAction(new String(secondCodes, 0, secondCount));
        intentFilter.addAction(Utils2.decodeString("", (short) (KeyProviderB.key() ^ 0xffff9481)));
        intentFilter.addCategory(AppUtils.decode("", (short) (SecureRandomSource2.key() ^ 0x56b2)));
        intentFilter.addAction(getResources().getString(R.string.activity_intent_filter_action_scanPin));
        intentFilter.addAction(getResources().getString(R.string.activity_action_from_service_scanPin));
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver, which the scan and
        // service actions need.
        registerReceiver(scanReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Takes the PIN straight from a scan intent's data extra, and logs the source and label type.
     * Internal users follow the same activation check as checkEnteredPin. Any other PIN must be
     * all digits and exactly pinLength long before performLogin runs. This path does not check
     * Wi-Fi.
     */
    private void handleScanResult(Intent intent, String tag2) {
        String source = intent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_source));
        // Overwrites enteredPin outright. enteredDigits is not changed on this line.
        enteredPin = intent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_data));
        String LabelType = intent.getStringExtra(getResources().getString(R.string.datawedge_intent_key_label_type));
        Log.e(source, tag2);
        Log.e(Utils2.decodeWithKeys("", (short) (RandomState.key() ^ 0x3418), (short) (RandomState.key() ^ 0x330d)), String.valueOf(enteredPin.length()));
        short key = (short) (RandomState.key() ^ 0x7d5e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            codes[count] = codec.fromValue((table[count % table.length] ^ key + key + count) + value);
            count++;
        }
        Log.e(new String(codes, 0, count), LabelType);
        // The null check comes before the internal-user lookup.
        if (enteredPin != null && Helper.isDeviceInternalUser(enteredPin)) {
            boolean isUserActivated = true;
            // The list key here comes from CryptoUtil2.decode, not from the loop that
            // checkEnteredPin uses.
            List<DeviceInternalUser> users = (List<DeviceInternalUser>) (List) StoreHub.getStore()
                    .readList(CryptoUtil2.decode("", (short) (KeySource.key() ^ 0xffffe925)));
            for (DeviceInternalUser deviceInternalUser : users) {
                if (enteredPin.equals(deviceInternalUser.getPin())) if (!deviceInternalUser.getActivated()) {
                    resetPinIndicators();
                    showMessage(AppUtils.decodeText("", (short) (SeedState.key() ^ 0xffffbafd)));
                    isUserActivated = false;
                }
            }
            // Same return-ignored call as the keypad path.
            if (isUserActivated) performInternalUserLogin();
        } else {
            // Both rules must hold: only digits and exactly pinLength characters.
            if (enteredPin != null && TextUtils.isDigitsOnly(enteredPin) && enteredPin.length() == pinLength) {
                // Replays the digits so that each indicator fills in turn. For example, "1234"
                // with pinLength 4 fills indicators 1 to 4 and leaves enteredDigits at 4.
                for (int i = 0; i < enteredPin.length(); i++) {
                    enteredDigits = (i + 1);
                    updatePinIndicators();
                }
                // Sends the request without the Wi-Fi check used by the keypad path.
                performLogin();
            } else if (enteredPin != null && enteredPin.length() != pinLength) {
                showMessage(getString(R.string.invalid_pin));
            } else {
                resetPinIndicators();
                showMessage(getString(R.string.invalid_pin));
            }
        }
    }

    /**
     * Logs every message, then, if Helper.isValidToast accepts it, forwards it in a Bundle to
     * messageHandler for display on the main thread. This lets callers on any thread show a
     * message.
     */
    private void showMessage(String string) {
        short prefixKey = (short) (SeedState.key() ^ 0xffffb646);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixIterator = new CodePointIterator("");
        int prefixCount = 0;
        while (prefixIterator.hasNext()) {
            int codePoint = prefixIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            prefixCodes[prefixCount] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixCount));
            prefixCount++;
        }
        // The log prefix is built by subtracting key + index from each value.
        String logMessage = new String(prefixCodes, 0, prefixCount) + string;
        short tagKey = (short) (KeyProviderI.key() ^ 0xffffc997);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagCodes[tagCount] = codec.fromValue((tagKey ^ tagCount) + codec.toValue(codePoint));
            tagCount++;
        }
        Log.e(new String(tagCodes, 0, tagCount), logMessage);
        // Text that Helper rejects is logged but never shown.
        if (Helper.isValidToast(string)) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(CipherReflectionUtil.decodeWithSeeds("", (short) (SeedState.key() ^ 0xffffdc72), (short) (SeedState.key() ^ 0xfffffeb3)), string);
            message.setData(bundle);
            // Delivery is asynchronous. onStop drops anything still queued.
            messageHandler.sendMessage(message);
        }
    }

    /**
     * The null check covers replies that arrive before bindViews, or when binding failed.
     */
    private void hideProgressBar() {
        if (lockProgressBar != null)
            lockProgressBar.setVisibility(View.GONE);
    }

    /**
     * Resets the entry, rewrites the reply by replacing one substring, and splits it on a
     * separator. The last part is compared with a stored string. A mismatch shows the rewritten
     * text in a dialog, and a match marks the device logged in and posts a new SelectableLabel.
     */
    private void processPinMessage(String composedMessage) {
        // Clears the digits before any outcome, so the user starts entry again.
        resetPinIndicators();

        short targetKey = (short) (RandomState.key() ^ 0x28c4);
        int[] targetCodes = new int["".length()];
        CodePointIterator targetIterator = new CodePointIterator("");
        int targetCount = 0;
        while (targetIterator.hasNext()) {
            int codePoint = targetIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.keys;
            targetCodes[targetCount] = codec.fromValue((table[targetCount % table.length] ^ targetKey + targetKey + targetCount) + value);
            targetCount++;
        }
        String target = new String(targetCodes, 0, targetCount);
        short replacementKey = (short) (SecureRandomSource2.key() ^ 0x3064);
        int[] replacementCodes = new int["".length()];
        CodePointIterator replacementIterator = new CodePointIterator("");
        int replacementCount = 0;
        while (replacementIterator.hasNext()) {
            int codePoint = replacementIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            replacementCodes[replacementCount] = codec.fromValue(replacementKey + replacementCount + codec.toValue(codePoint));
            replacementCount++;
        }
        // replace changes every occurrence of the target, not just the first.
        String pinChange = composedMessage.replace(target, new String(replacementCodes, 0, replacementCount));
        short separatorKey = (short) (KeyProviderB.key() ^ 0xffffad1d);
        int[] separatorCodes = new int["".length()];
        CodePointIterator separatorIterator = new CodePointIterator("");
        int separatorCount = 0;
        while (separatorIterator.hasNext()) {
            int codePoint = separatorIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            separatorCodes[separatorCount] = codec.fromValue(separatorKey + separatorKey + separatorKey + separatorCount + codec.toValue(codePoint));
            separatorCount++;
        }
        // String.split treats the separator as a regular expression, and it drops trailing empty
        // parts.
        String[] ActivityStrings = pinChange.split(new String(separatorCodes, 0, separatorCount));
        // split always returns at least one element, so this index is in bounds.
        String lastPart = ActivityStrings[ActivityStrings.length - 1];
        // The stored value is read through ForegroundService's static context and defaults to ""
        // when absent.
        String certificate = ForegroundService.context.getSharedPreferences(CryptoUtil2.decodeWithKeys("",
                (short) (RandomState.key() ^ 0x5529), (short) (RandomState.key() ^ 0x18ce)), MODE_PRIVATE)
                .getString(TextTools.decode("", (short) (KeyProviderB.key() ^ 0xffffd4bf)), "");
        // A mismatch shows the whole rewritten text in the dialog, not just its last part.
        if (!lastPart.equals(certificate)) {
            if (messageDialog == null) {
                messageDialog = new MessageDialog(HatchLock.activity, pinChange, false);
            } else {
                messageDialog.setMessage(pinChange);
            }
            messageDialog.show();
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT. The call comes after
            // show(), once the dialog's window exists.
            messageDialog.getWindow().setLayout(-1, -2);
        } else {
            // Set before the post, so whatever handles the new label sees the device as logged in.
            Helper.isDeviceLoggedIn = true;
            Consumer3 bus = Consumer3.getInstance();
            short labelKey = (short) (KeyProviderB.key() ^ 0xffffd97c);
            short labelOffset = (short) (KeyProviderB.key() ^ 0xffff8dc4);
            int[] labelCodes = new int["".length()];
            CodePointIterator labelIterator = new CodePointIterator("");
            int labelCount = 0;
            while (labelIterator.hasNext()) {
                int codePoint = labelIterator.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                labelCodes[labelCount] = codec.fromValue(codec.toValue(codePoint) - (labelCount * labelOffset ^ labelKey));
                labelCount++;
            }
            // Posts through Consumer3 a SelectableLabel, the same event type that onMessageEvent
            // takes.
            bus.post(new SelectableLabel(new String(labelCodes, 0, labelCount)));
        }
    }


    /**
     * Does nothing without a stored instance. Otherwise it shows the invalid-PIN text and clears
     * the entry.
     */
    private void onInvalidPin() {
        if (activity != null) {
            showMessage(getString(R.string.invalid_pin));
            resetPinIndicators();
        }
    }

    /**
     * Starts the unlock. It blocks touch, plays the animation, shows the success message, notifies
     * the service, raises brightness, marks the login, stores two true flags and closes the other
     * screens. After 4400 ms it restores brightness and calls completeLogin.
     */
    private void onLoginSuccess() {
        // A second success reply while the delay is pending returns here, so the unlock steps run
        // only once.
        if (unlockHandler != null) return;

        // FLAG_NOT_TOUCHABLE makes the window ignore touches for the rest of the unlock.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        playUnlockAnimation();
        showLoginSuccess();
        // Only disables the indicator images. The flag above is what stops taps.
        disableKeypad();
        sendServiceEvent();
        // 100 maps to the full window brightness of 1 in changeScreenBrightness.
        changeScreenBrightness(100);
        Helper.loggedIn = true;
        Helper.isDeviceLoggedIn = true;
        // Clears the entry without touching the indicators, which the animation has covering the
        // screen.
        enteredPin = "";
        enteredDigits = 0;
        String prefsName = CryptoUtil2.decodeText("", (short) (SecureRandomSource2.key() ^ 0x5e92));
        activity.getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                .putBoolean(CipherReflectionUtil.decodeWithKeys("", (short) (KeyProviderI.key() ^ 0xffffc15d), (short) (KeyProviderI.key() ^ 0xfffff00e)), true).apply();
        activity.getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                .putBoolean(Utils2.decodeWithKeys("", (short) (SecureRandomSource2.key() ^ 0x4b22), (short) (SecureRandomSource2.key() ^ 0x46b4)), true).apply();
        // Closes the other screens right away, before completeLogin finishes this one.
        MainActivity.finishActivity();
        PinActivity.finishActivity(true);
        // Bound to the main looper, so the callback runs on the UI thread.
        unlockHandler = new Handler(Looper.getMainLooper());
        // The handler is cleared inside the callback before completeLogin runs.
        unlockHandler.postDelayed(() -> {
            changeScreenBrightness((float) screenBrightness);
            unlockHandler = null;
            completeLogin();
        }, 4400);
    }

    /**
     * On API 26 and 27 only, the success message is delayed by 4500 ms, which is 100 ms after the
     * completeLogin callback in onLoginSuccess. Other releases show it at once.
     */
    private void showLoginSuccess() {
        // Equality again picks exactly Oreo 8.0 and 8.1, as in showUnlockedMessage.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> showMessage(getString(R.string.loginSuccess)), 4500);
        } else {
            showMessage(getString(R.string.loginSuccess));
        }
    }

    /**
     * Shows a long-duration toast with a custom layout along the bottom edge at full width.
     * playUnlockAnimation uses it.
     */
    public void showToast(String message) {
        Toast toast = new Toast(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent because the toast owns the view.
        View layout = inflater.inflate(R.layout.toast_layout, null);
        TextView toastTextView = layout.findViewById(R.id.tvMessage);
        toastTextView.setText(message);
        toast.setDuration(Toast.LENGTH_LONG);
        // FILL_HORIZONTAL stretches the toast across the screen, with no offset.
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged. Callers
        // infer T as an unchecked type, so no throws clause is needed, and the RuntimeException
        // return type lets them write throw rethrow(t).
        throw (T) thrown;
    }
}
