/*
 * Splash screen that starts the foreground service, loads stored settings into static fields of
 * Helper and SocketConnector, and then routes the user to the next screen. onCreate runs first. It
 * starts the service, may hand off to MDA or authentication, builds the window, and loads the
 * device id, server address and transmission channel. If any of those steps throws, it sets the
 * static crashed flag. onResume reads crashed, the auto-start setting and the SSO state to pick
 * the main, PIN, scanner or QR screen, or the critical-alarm path. Every branch of onResume ends
 * in activateAdmin, which asks for device-admin rights under request code 123. onActivityResult
 * handles that answer and clears the static adminShown flag that keeps the request from being
 * shown twice.
 */
package com.zebra.backsafe.android.splash;

import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zebra.ams.device.R;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.Lock.UserSwapLockActivity;
import com.zebra.backsafe.android.connector.SocketConnector;
import com.zebra.backsafe.android.helpers.CriticalAlarmHandling;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.register.ScanQrCode;
import com.zebra.backsafe.android.register.ZebraScannerActivity;
import com.zebra.backsafe.android.service.ForegroundService;

import app.core.SplashReceiver;
import app.core.KeyProviderB;
import app.core.SplashDelayTask;
import app.core.TextTools;
import app.core.DecodeTable;
import app.core.PayloadLoader;
import app.core.CryptoUtil;
import app.core.ReflectionUtil;
import app.core.RandomSource;
import app.core.SecureRandomSource;
import app.core.Utils2;
import app.core.KeyProviderI;
import app.core.SeedState;
import app.core.RandomState;
import app.core.CipherReflectionUtil;
import app.core.SecureRandomSource2;
import app.core.CharCodec;
import app.core.CryptoUtil2;
import app.core.AppUtils;
import app.core.KeySource;
import app.core.CodePointIterator;

/**
 * Entry activity; its instance fields are tied to one screen, while the static fields outlive it
 * and are shared with any later instance.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Bound only by bindVersionView and written by showVersion, so showVersion must run after the
     * view is bound or the call dereferences null.
     */
    public TextView versionText;
    /**
     * Created in the constructor with a reference to this activity; registerActionReceiver
     * registers it in onCreate and onDestroy unregisters it.
     */
    public BroadcastReceiver receiver;
    /**
     * Replaced on every activateAdmin call, so after a call it holds the policy service obtained
     * by the latest instance.
     */
    public static DevicePolicyManager manager;
    /**
     * Names the admin receiver component passed both to isAdminActive and to the admin request
     * intent; reassigned on each activateAdmin call.
     */
    public static ComponentName componentName;
    /**
     * Reset to false at the start of each onCreate and set to true when either try block there
     * throws; onResume uses it to choose between the full routing path and the auto-start-only
     * path.
     */
    public static Boolean crashed = false;

    public SplashActivity() {
        receiver = new SplashReceiver(this);
    }
    public static final String constantText = "";
    /**
     * These static texts are computed once, in the static initializer below, when the class is
     * first loaded, and never change afterwards.
     */
    public static final String tripleKeyText;
    public static final String offsetText;
    public static final String doubleKeyText;
    public static final String indexXorText;
    public static final String xorText;
    public static final String tableText;
    public static final String shiftedText;
    public static final String staticOffsetText;
    /**
     * Guards the device-admin request: set right after the request is started, and cleared in
     * onCreate and when result 123 arrives, so repeated onResume calls do not stack request
     * screens.
     */
    public static boolean adminShown = false;

    static {
        // Each decoding loop below walks the source text by code point and moves every code point
        // by an amount built from a runtime key and its index. Because the keys come from seed
        // helpers XORed with constants, the text is produced at run time rather than stored as is.
        short tripleKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x56a6);
        int[] tripleCodes = new int["".length()];
        CodePointIterator tripleChars = new CodePointIterator("");
        int tripleLength = 0;
        while (tripleChars.hasNext()) {
            int codePoint = tripleChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Adds three times the key plus the index to each value; with key 1 at index 2, a
            // value of 0x41 becomes 0x41 + 3 + 2 = 0x46. The int sum is converted back to a
            // character by fromValue.
            tripleCodes[tripleLength] = codec.fromValue(tripleKey + tripleKey + tripleKey + tripleLength + codec.toValue(codePoint));
            tripleLength++;
        }
        // Builds the string from code points, using only the first tripleLength entries of the
        // array.
        tripleKeyText = new String(tripleCodes, 0, tripleLength);
        // Uses a shared helper for the same kind of decoding, with two key values passed in
        // instead of an inline loop.
        offsetText = CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0xcf1), (short) (SecureRandomSource2.getFallbackInt() ^ 0x4120));
        short doubleKey = (short) (RandomState.getSeed() ^ 0x55a9);
        int[] doubleCodes = new int["".length()];
        CodePointIterator doubleChars = new CodePointIterator("");
        int doubleLength = 0;
        while (doubleChars.hasNext()) {
            int codePoint = doubleChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts twice the key plus the index, the inverse direction of the additive loops.
            doubleCodes[doubleLength] = codec.fromValue(codec.toValue(codePoint) - (doubleKey + doubleKey + doubleLength));
            doubleLength++;
        }
        doubleKeyText = new String(doubleCodes, 0, doubleLength);
        short indexXorKey = (short) (KeyProviderB.getKey() ^ 0xffff9c67);
        short indexXorStep = (short) (KeyProviderB.getKey() ^ 0xffffde4c);
        int[] indexXorCodes = new int["".length()];
        CodePointIterator indexXorChars = new CodePointIterator("");
        int indexXorLength = 0;
        while (indexXorChars.hasNext()) {
            int codePoint = indexXorChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Multiplication binds before XOR, so this subtracts (index*step) ^ key; with index 3,
            // step 2 and key 5 the amount is 6 ^ 5 = 3.
            indexXorCodes[indexXorLength] = codec.fromValue(codec.toValue(codePoint) - (indexXorLength * indexXorStep ^ indexXorKey));
            indexXorLength++;
        }
        indexXorText = new String(indexXorCodes, 0, indexXorLength);
        xorText = CipherReflectionUtil.decodeStringWithXor("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x71e));
        short tableKey = (short) (KeySource.key() ^ 0xffffecb0);
        short tableStep = (short) (KeySource.key() ^ 0xffff8de4);
        int[] tableCodes = new int["".length()];
        CodePointIterator tableChars = new CodePointIterator("");
        int tableLength = 0;
        while (tableChars.hasNext()) {
            int codePoint = tableChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            // Addition binds tighter than XOR, so the amount is table entry ^ (index*step + key),
            // and the table is reused cyclically through index % length. With entry 7, index 2,
            // step 3 and key 1, this gives 7 ^ 7 = 0, so the value is unchanged.
            tableCodes[tableLength] = codec.fromValue(value - (table[tableLength % table.length] ^ tableLength * tableStep + tableKey));
            tableLength++;
        }
        tableText = new String(tableCodes, 0, tableLength);
        short shiftKey = (short) (RandomState.getSeed() ^ 0x7630);
        int[] shiftCodes = new int["".length()];
        CodePointIterator shiftChars = new CodePointIterator("");
        int shiftLength = 0;
        while (shiftChars.hasNext()) {
            int codePoint = shiftChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts key plus index, so successive characters are shifted by growing amounts.
            shiftCodes[shiftLength] = codec.fromValue(codec.toValue(codePoint) - (shiftKey + shiftLength));
            shiftLength++;
        }
        shiftedText = new String(shiftCodes, 0, shiftLength);
        staticOffsetText = AppUtils.decodeStringWithOffset("", (short) (RandomState.getSeed() ^ 0x5827));
    }

    /**
     * Static bridge that lets code outside this class reach the private startCriticalAlarm method
     * of a given instance.
     */
    public static void callStartCriticalAlarm(SplashActivity activity, Intent intent) {
        activity.startCriticalAlarm(intent);
    }

    /**
     * Static bridge to the private battery check, so helper classes holding the activity can call
     * it.
     */
    public static boolean callIsBatteryCharging(SplashActivity activity, Context context) {
        return activity.isBatteryCharging(context);
    }

    /**
     * Order matters here. The service start and lock setup run before super.onCreate. The window
     * feature and splash screen must be set before super.onCreate and setContentView, as Android
     * and androidx require.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        short isShowedKey = (short) (KeySource.key() ^ 0xffffa44b);
        int[] isShowedCodes = new int["".length()];
        CodePointIterator isShowedChars = new CodePointIterator("");
        int isShowedLength = 0;
        while (isShowedChars.hasNext()) {
            int codePoint = isShowedChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Adds key plus index to each code point to form the preference key that marks whether
            // the screen was shown.
            isShowedCodes[isShowedLength] = codec.fromValue(isShowedKey + isShowedLength + codec.toValue(codePoint));
            isShowedLength++;
        }
        String isShowed = new String(isShowedCodes, 0, isShowedLength);
        // Started before anything else, so the service is requested even when the later steps
        // fail.
        startService();
        Helper.setLockActivityConfig(this);
        short prefsKey = (short) (KeyProviderI.getKey() ^ 0xffffba5e);
        int[] prefsCodes = new int["".length()];
        CodePointIterator prefsChars = new CodePointIterator("");
        int prefsLength = 0;
        while (prefsChars.hasNext()) {
            int codePoint = prefsChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            prefsCodes[prefsLength] = codec.fromValue(prefsKey + prefsKey + prefsKey + prefsLength + codec.toValue(codePoint));
            prefsLength++;
        }
        String prefsName = new String(prefsCodes, 0, prefsLength);
        String settingLogin = CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1c46), (short) (SecureRandomSource2.getFallbackInt() ^ 0x67ea));
        // The login flag defaults to false, so on a fresh install the MDA hand-off below is
        // skipped.
        boolean settingLoginBoolean = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(settingLogin, false);
        Log.e(TextTools.decodeText("", (short) (KeyProviderB.getKey() ^ 0xffffa849)), String.valueOf(settingLoginBoolean));
        if (settingLoginBoolean) {
            // Hand-off happens only when logged in and the show setting allows it.
            // checkMdaAndLaunch may call finish, but onCreate keeps running after that, because
            // finish only schedules the close.
            if (isShowActivityEnabled()) {
                checkMdaAndLaunch();
            }
        }

        // Must be requested before any content is added, otherwise Android throws when the feature
        // is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // installSplashScreen must come before super.onCreate for the androidx splash screen to
        // take effect.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // Both flags are static and survive a previous instance, so they are cleared for each new
        // creation.
        adminShown = false;
        crashed = false;

        SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        String deviceIdKey = CryptoUtil.decode("", (short) (SeedState.getSeed() ^ 0xffff8d7e), (short) (SeedState.getSeed() ^ 0xffffaa1e));
        // A missing id is stored as -1; startCriticalAlarm later treats -1 as an unregistered
        // device and sends the user to scanning.
        Helper.deviceId = sharedPreferences.getInt(deviceIdKey, -1);


        // If the layout, the view binding or the receiver registration throws, crashed is set and
        // onCreate returns early. The broadcast, version text and setting loads below are then
        // skipped, and onResume takes the crashed branch.
        try {
            setContentView(R.layout.activity_splash);
            bindVersionView();
            registerActionReceiver();
        } catch (Exception e) {
            crashed = true;
            e.printStackTrace();
            return;
        }
        short actionKey = (short) (RandomState.getSeed() ^ 0x630a);
        int[] actionCodes = new int["".length()];
        CodePointIterator actionChars = new CodePointIterator("");
        int actionLength = 0;
        while (actionChars.hasNext()) {
            int codePoint = actionChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts key XOR index; for key 4 at index 1 the amount is 5.
            actionCodes[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionKey ^ actionLength));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);
        short extraKeyKey = (short) (SecureRandomSource.getSeedInt() ^ 0x48da);
        short extraKeyStep = (short) (SecureRandomSource.getSeedInt() ^ 0xf93);
        int[] extraKeyCodes = new int["".length()];
        CodePointIterator extraKeyChars = new CodePointIterator("");
        int extraKeyLength = 0;
        while (extraKeyChars.hasNext()) {
            int codePoint = extraKeyChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            // Same table-driven subtraction as the static tableText loop, with this method's own
            // key and step.
            extraKeyCodes[extraKeyLength] = codec.fromValue(value - (table[extraKeyLength % table.length] ^ extraKeyLength * extraKeyStep + extraKeyKey));
            extraKeyLength++;
        }
        String extraKey = new String(extraKeyCodes, 0, extraKeyLength);

        try {
            // Everything from the broadcast through the manufacturer check shares one catch, so a
            // failure at any step skips the remaining ones and marks the activity as crashed.
            sendBroadcastAction(action, extraKey, "");
            // Relies on versionText having been bound in the first try block.
            showVersion();
            SharedPreferences showPrefs = getSharedPreferences(prefsName, MODE_PRIVATE);
            // The flag defaults to true and is written false the first time, so later launches
            // read false.
            if (showPrefs.getBoolean(isShowed, true)) {
                SharedPreferences.Editor editor = showPrefs.edit();
                editor.putBoolean(isShowed, false);
                editor.apply();
            }

            sharedPreferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // Server address read into a static field used by SocketConnector; an empty string is
            // stored when no value was saved.
            SocketConnector.CHAT_SERVER_IP = sharedPreferences.getString(Utils2.decodeShifted("", (short) (RandomSource.nextInt2() ^ 0x3d68)), "");

            sharedPreferences = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // Transmission channel defaults to -1 when it was never saved.
            Helper.transmissionChannel = sharedPreferences.getInt(AppUtils.decodeStringWithOffset("", (short) (RandomState.getSeed() ^ 0x4da1)), -1);
            // Reloads the device id from the same key read above, so Helper.deviceId holds the
            // stored value even if something changed it in between.
            Helper.deviceId = getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(deviceIdKey, -1);
            SharedPreferences.Editor flagEditor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            short startupFlagKey = (short) (KeyProviderI.getKey() ^ 0xfffff84d);
            short startupFlagStep = (short) (KeyProviderI.getKey() ^ 0xffffd2b3);
            int[] startupFlagCodes = new int["".length()];
            CodePointIterator startupFlagChars = new CodePointIterator("");
            int startupFlagLength = 0;
            while (startupFlagChars.hasNext()) {
                int codePoint = startupFlagChars.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.KEYS;
                // Adds table entry ^ (2*key + index*step); + and * are evaluated before ^.
                startupFlagCodes[startupFlagLength] = codec.fromValue((table[startupFlagLength % table.length] ^ startupFlagKey + startupFlagKey + startupFlagLength * startupFlagStep) + value);
                startupFlagLength++;
            }
            // The startup flag is written false on every creation; apply writes asynchronously.
            flagEditor.putBoolean(new String(startupFlagCodes, 0, startupFlagLength), false).apply();

            short manufacturerKey = (short) (KeySource.key() ^ 0xffffa331);
            short manufacturerStep = (short) (KeySource.key() ^ 0xffffe838);
            int[] manufacturerCodes = new int["".length()];
            CodePointIterator manufacturerChars = new CodePointIterator("");
            int manufacturerLength = 0;
            while (manufacturerChars.hasNext()) {
                int codePoint = manufacturerChars.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Adds (index*step) ^ key to each value.
                manufacturerCodes[manufacturerLength] = codec.fromValue((manufacturerLength * manufacturerStep ^ manufacturerKey) + codec.toValue(codePoint));
                manufacturerLength++;
            }
            String manufacturerName = new String(manufacturerCodes, 0, manufacturerLength);
            // Substring match on the build manufacturer against three names; any single match is
            // enough. The flag below is only ever set to true here, never cleared.
            if (android.os.Build.MANUFACTURER.contains(manufacturerName) ||
                    android.os.Build.MANUFACTURER.contains(ReflectionUtil.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x71f8))) ||
                    android.os.Build.MANUFACTURER.contains(TextTools.decodeTextWithKey("", (short) (SeedState.getSeed() ^ 0xffff933c), (short) (SeedState.getSeed() ^ 0xffffaaa4)))) {
                SharedPreferences.Editor manufacturerEditor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                short manufacturerFlagKey = (short) (RandomSource.nextInt2() ^ 0x6262);
                int[] manufacturerFlagCodes = new int["".length()];
                CodePointIterator manufacturerFlagChars = new CodePointIterator("");
                int manufacturerFlagLength = 0;
                while (manufacturerFlagChars.hasNext()) {
                    int codePoint = manufacturerFlagChars.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    // Subtracts three times the key plus the index.
                    manufacturerFlagCodes[manufacturerFlagLength] = codec.fromValue(codec.toValue(codePoint) - (manufacturerFlagKey + manufacturerFlagKey + manufacturerFlagKey + manufacturerFlagLength));
                    manufacturerFlagLength++;
                }
                manufacturerEditor.putBoolean(new String(manufacturerFlagCodes, 0, manufacturerFlagLength), true).apply();
            }


        } catch (Exception e) {
            crashed = true;
            e.printStackTrace();
        }
    }

    /**
     * Runs only when SSO is not configured. If MDA is missing, it either starts authentication
     * (bypass mode with a network) or opens the user-swap lock screen. The splash is finished
     * whenever SSO is not configured, even when nothing was started because MDA is installed or
     * there is no network.
     */
    private void checkMdaAndLaunch() {
        String logTag = CipherReflectionUtil.decodeStringWithXor("", (short) (KeySource.key() ^ 0xffffe477));
        short messageKey = (short) (KeyProviderB.getKey() ^ 0xffff9775);
        short messageStep = (short) (KeyProviderB.getKey() ^ 0xffffbef8);
        int[] messageCodes = new int["".length()];
        CodePointIterator messageChars = new CodePointIterator("");
        int messageLength = 0;
        while (messageChars.hasNext()) {
            int codePoint = messageChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            // Same table-driven subtraction used to build the log message.
            messageCodes[messageLength] = codec.fromValue(value - (table[messageLength % table.length] ^ messageLength * messageStep + messageKey));
            messageLength++;
        }
        Log.e(logTag, new String(messageCodes, 0, messageLength));
        if (!Helper.isSsoConfigured()) {
            if (!MdaSdk.isMdaInstalled(this)) {
                // In bypass mode without a network nothing is started, yet the splash still
                // finishes below.
                if (Helper.BYPASS_ZAMS) {
                    if (isNetworkConnected()) {
                        // start in auth
                        Helper.authLogin(getApplicationContext());
                    }
                } else {

                    // Opens the user-swap lock screen with one boolean extra set to true.
                    Intent intent = new Intent(this, UserSwapLockActivity.class);
                    intent.putExtra(Utils2.decodeShifted("", (short) (SecureRandomSource.getSeedInt() ^ 0x1e92)), true);
                    try {
                        // Called before each activity start in this class; any exception is
                        // swallowed so the start still happens.
                        PayloadLoader.refreshEntries();
                    } catch (Exception e) {
                        // ignored
                    }
                    startActivity(intent);
                }

            }
            // activity started, close splash
            finish();
        }
    }

    /**
     * Uses the active network only; a null result, meaning there is no active network, returns
     * false.
     */
    private boolean isNetworkConnected() {
        short serviceKey = (short) (KeyProviderI.getKey() ^ 0xffffa537);
        int[] serviceCodes = new int["".length()];
        CodePointIterator serviceChars = new CodePointIterator("");
        int serviceLength = 0;
        while (serviceChars.hasNext()) {
            int codePoint = serviceChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Adds twice the key plus the index to form the service name passed to
            // getSystemService.
            serviceCodes[serviceLength] = codec.fromValue(serviceKey + serviceKey + serviceLength + codec.toValue(codePoint));
            serviceLength++;
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(new String(serviceCodes, 0, serviceLength))).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Must run after setContentView, or findViewById finds no view.
     */
    private void bindVersionView() {
        versionText = (TextView) findViewById(R.id.tv_splash_version);
    }

    /**
     * Returns the stored setting, defaulting to true, so the hand-off in onCreate is allowed
     * unless it was explicitly turned off.
     */
    public boolean isShowActivityEnabled() {
        short prefsKey = (short) (SeedState.getSeed() ^ 0xffffb51f);
        int[] prefsCodes = new int["".length()];
        CodePointIterator prefsChars = new CodePointIterator("");
        int prefsLength = 0;
        while (prefsChars.hasNext()) {
            int codePoint = prefsChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts key XOR index to form the preference file name.
            prefsCodes[prefsLength] = codec.fromValue(codec.toValue(codePoint) - (prefsKey ^ prefsLength));
            prefsLength++;
        }
        String mySettingPrefs = new String(prefsCodes, 0, prefsLength);
        String lockScreenFor10Plus = ReflectionUtil.decryptString("", (short) (KeySource.key() ^ 0xffffdf72), (short) (KeySource.key() ^ 0xffffa2e7));
        return getSharedPreferences(mySettingPrefs, Context.MODE_PRIVATE).getBoolean(lockScreenFor10Plus, true);
    }

    /**
     * Routing on every resume. With SSO configured it logs, finishes and requests admin. After a
     * crash it picks the main or PIN screen and launches it according to the auto-start setting.
     * Without a crash it acts only when auto-start is off. activateAdmin runs on every path.
     */
    @Override
    public void onResume() {
        super.onResume();
        // SharedPreferences to restore saved values
        short settingsKey = (short) (KeyProviderI.getKey() ^ 0xffff8879);
        int[] settingsCodes = new int["".length()];
        CodePointIterator settingsChars = new CodePointIterator("");
        int settingsLength = 0;
        while (settingsChars.hasNext()) {
            int codePoint = settingsChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            // Subtracts table entry ^ (key + index), cycling through the table.
            settingsCodes[settingsLength] = codec.fromValue(value - (table[settingsLength % table.length] ^ settingsKey + settingsLength));
            settingsLength++;
        }
        SharedPreferences settings = getSharedPreferences(new String(settingsCodes, 0, settingsLength), MODE_PRIVATE);

        short autoStartKey = (short) (SecureRandomSource.getSeedInt() ^ 0x40ef);
        short autoStartOffset = (short) (SecureRandomSource.getSeedInt() ^ 0x2aaf);
        int[] autoStartCodes = new int["".length()];
        CodePointIterator autoStartChars = new CodePointIterator("");
        int autoStartLength = 0;
        while (autoStartChars.hasNext()) {
            int codePoint = autoStartChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts key plus index and then adds a fixed offset; with key 2, offset 5 at index
            // 1 the net change is +2.
            autoStartCodes[autoStartLength] = codec.fromValue(codec.toValue(codePoint) - (autoStartKey + autoStartLength) + autoStartOffset);
            autoStartLength++;
        }
        // Auto-start defaults to true when the setting was never saved.
        boolean isAutoStartEnabled = settings.getBoolean(new String(autoStartCodes, 0, autoStartLength), true);
        boolean mdaIsConfiguredDeviceAndUserPair = Helper.isSsoConfigured();

        short logTagKey = (short) (KeyProviderI.getKey() ^ 0xfffffab4);
        short logTagOffset = (short) (KeyProviderI.getKey() ^ 0xffffb3e8);
        int[] logTagCodes = new int["".length()];
        CodePointIterator logTagChars = new CodePointIterator("");
        int logTagLength = 0;
        while (logTagChars.hasNext()) {
            int codePoint = logTagChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Adds key, index and offset together.
            logTagCodes[logTagLength] = codec.fromValue(logTagKey + logTagLength + codec.toValue(codePoint) + logTagOffset);
            logTagLength++;
        }
        String logTag = new String(logTagCodes, 0, logTagLength);
        if (mdaIsConfiguredDeviceAndUserPair) {
            short ssoKey = (short) (RandomSource.nextInt2() ^ 0x2ad);
            int[] ssoCodes = new int["".length()];
            CodePointIterator ssoChars = new CodePointIterator("");
            int ssoLength = 0;
            while (ssoChars.hasNext()) {
                int codePoint = ssoChars.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                int value = codec.toValue(codePoint);
                short[] table = DecodeTable.KEYS;
                // Adds table entry ^ (2*key + index).
                ssoCodes[ssoLength] = codec.fromValue((table[ssoLength % table.length] ^ ssoKey + ssoKey + ssoLength) + value);
                ssoLength++;
            }
            Log.e(logTag, new String(ssoCodes, 0, ssoLength));
            // finish only schedules the close, so activateAdmin still runs and may start the admin
            // request; the return skips the rest of onResume.
            finish();
            activateAdmin();
            return;
        }

        if (crashed) {
            short crashTagKey = (short) (SeedState.getSeed() ^ 0xffffcfe2);
            int[] crashTagCodes = new int["".length()];
            CodePointIterator crashTagChars = new CodePointIterator("");
            int crashTagLength = 0;
            while (crashTagChars.hasNext()) {
                int codePoint = crashTagChars.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Adds key plus index to form the crash log tag.
                crashTagCodes[crashTagLength] = codec.fromValue(crashTagKey + crashTagLength + codec.toValue(codePoint));
                crashTagLength++;
            }
            Log.e(new String(crashTagCodes, 0, crashTagLength), AppUtils.decodeStringOffset("", (short) (SeedState.getSeed() ^ 0xfffff7a2)));
            Intent intent;
            // A charging or full battery leads to MainActivity; anything else, including an
            // unknown status, leads to PinActivity.
            if (isBatteryCharging(this))
                intent = new Intent(this, MainActivity.class);
            else
                intent = new Intent(this, PinActivity.class);

            if (isAutoStartEnabled) {
                // The component is never null here, because the intent was built from a class. The
                // name match decides whether the screen opens directly (only when
                // Helper.enableLockActivity is set) or goes through startCriticalAlarm.
                if (intent.getComponent().getClassName().contains(CryptoUtil2.decodeOffsetString("", (short) (KeySource.key() ^ 0xffffb893), (short) (KeySource.key() ^ 0xfffff08e)))) {
                    if (Helper.enableLockActivity) {
                        try {
                            PayloadLoader.refreshEntries();
                        } catch (Exception e) {
                            // ignored
                        }
                        startActivity(intent);
                    }
                }
                else
                    startCriticalAlarm(intent);

                // Logs the runtime class of the Intent object itself.
                String msg = String.valueOf(intent.getClass());
                Log.e(logTag, "" + msg);
            } else {
                // With auto-start off, the user goes to registration: the scanner if the device
                // was set up, otherwise the QR screen.
                launchScannerOrQr();
            }

            // The splash closes after the crashed branch whichever screen was chosen.
            finish();
        } else {
            // Not crashed with auto-start on: nothing is launched, the splash stays, and only
            // activateAdmin runs.
            if (!isAutoStartEnabled) {
                launchScannerOrQr();
                finish();
            }
        }
        activateAdmin();
    }

    /**
     * Chooses the registration screen from a stored flag that defaults to false, so a device with
     * no saved flag goes to ScanQrCode.
     */
    private void launchScannerOrQr() {
        short prefsKey = (short) (KeySource.key() ^ 0xffffae0b);
        int[] prefsCodes = new int["".length()];
        CodePointIterator prefsChars = new CodePointIterator("");
        int prefsLength = 0;
        while (prefsChars.hasNext()) {
            int codePoint = prefsChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts twice the key plus the index.
            prefsCodes[prefsLength] = codec.fromValue(codec.toValue(codePoint) - (prefsKey + prefsKey + prefsLength));
            prefsLength++;
        }
        SharedPreferences sharedPreferences =
                getSharedPreferences(new String(prefsCodes, 0, prefsLength), Context.MODE_PRIVATE);
        short scannerKey = (short) (KeySource.key() ^ 0xffffb696);
        short scannerStep = (short) (KeySource.key() ^ 0xffffe317);
        int[] scannerCodes = new int["".length()];
        CodePointIterator scannerChars = new CodePointIterator("");
        int scannerLength = 0;
        while (scannerChars.hasNext()) {
            int codePoint = scannerChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts (index*step) ^ key to form the setup flag key.
            scannerCodes[scannerLength] = codec.fromValue(codec.toValue(codePoint) - (scannerLength * scannerStep ^ scannerKey));
            scannerLength++;
        }
        Intent intent = null;
        boolean isDeviceIdSetUp = sharedPreferences.getBoolean(new String(scannerCodes, 0, scannerLength), false);
        if (isDeviceIdSetUp)
            intent = new Intent(this, ZebraScannerActivity.class);
        else
            intent = new Intent(this, ScanQrCode.class);
        try {
            PayloadLoader.refreshEntries();
        } catch (Exception e) {
            // ignored
        }
        startActivity(intent);
    }

    /**
     * When admin is not active, it stores false and, if no request is pending, starts the system
     * admin request for result 123. When admin is active, it stores true, finishes if the cabinet
     * is unreachable, and always posts SplashDelayTask after three seconds.
     */
    public void activateAdmin() {
        String logTag = AppUtils.decodeStringWithOffset("", (short) (SeedState.getSeed() ^ 0xffffcbe0));

        Log.e(logTag, CipherReflectionUtil.decodeStringWithKey("", (short) (RandomSource.nextInt2() ^ 0x7b1a), (short) (RandomSource.nextInt2() ^ 0x479d)));

        short serviceKey = (short) (RandomSource.nextInt2() ^ 0x43ab);
        short serviceStep = (short) (RandomSource.nextInt2() ^ 0x2982);
        int[] serviceCodes = new int["".length()];
        CodePointIterator serviceChars = new CodePointIterator("");
        int serviceLength = 0;
        while (serviceChars.hasNext()) {
            int codePoint = serviceChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Adds (index*step) ^ key to form the policy service name.
            serviceCodes[serviceLength] = codec.fromValue((serviceLength * serviceStep ^ serviceKey) + codec.toValue(codePoint));
            serviceLength++;
        }
        // The cast assumes the decoded service name yields a DevicePolicyManager; otherwise a
        // ClassCastException is thrown.
        manager = (DevicePolicyManager) getSystemService(new String(serviceCodes, 0, serviceLength));
        // BacksafeAdmin is resolved from this package, since it is not imported.
        componentName = new ComponentName(this.getApplicationContext(), BacksafeAdmin.class);
        boolean active = manager.isAdminActive(componentName);
        String deviceAdminPrefs = ReflectionUtil.decodeString("", (short) (KeyProviderI.getKey() ^ 0xffffe1df));
        short adminPrefsKey = (short) (RandomSource.nextInt2() ^ 0x3a9b);
        short adminPrefsOffset = (short) (RandomSource.nextInt2() ^ 0x1ad8);
        int[] adminPrefsCodes = new int["".length()];
        CodePointIterator adminPrefsChars = new CodePointIterator("");
        int adminPrefsLength = 0;
        while (adminPrefsChars.hasNext()) {
            int codePoint = adminPrefsChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts key plus index and then the offset.
            adminPrefsCodes[adminPrefsLength] = codec.fromValue(codec.toValue(codePoint) - (adminPrefsKey + adminPrefsLength) - adminPrefsOffset);
            adminPrefsLength++;
        }
        String adminPrefsName = new String(adminPrefsCodes, 0, adminPrefsLength);

        if (!active) {
            // The admin state is written on every call, so the stored value follows the latest
            // check.
            getSharedPreferences(adminPrefsName, Context.MODE_PRIVATE).edit().putBoolean(deviceAdminPrefs, false).apply();
            // A request already on screen is not repeated, because adminShown stays true until
            // onActivityResult or the next onCreate clears it.
            if (!adminShown) {
                Log.e(logTag, Utils2.decodeTriple("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x7b09)) + adminShown);

                short adminActionKey = (short) (SeedState.getSeed() ^ 0xffffbca8);
                int[] adminActionCodes = new int["".length()];
                CodePointIterator adminActionChars = new CodePointIterator("");
                int adminActionLength = 0;
                while (adminActionChars.hasNext()) {
                    int codePoint = adminActionChars.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = DecodeTable.KEYS;
                    // Subtracts table entry ^ (key + index) to form the intent action.
                    adminActionCodes[adminActionLength] = codec.fromValue(value - (table[adminActionLength % table.length] ^ adminActionKey + adminActionLength));
                    adminActionLength++;
                }
                Intent intent = new Intent(new String(adminActionCodes, 0, adminActionLength));
                intent.putExtra(CipherReflectionUtil.decodeStringWithOffset("", (short) (RandomState.getSeed() ^ 0x10fe), (short) (RandomState.getSeed() ^ 0x6f9b)), componentName);
                String explanationKey = Utils2.decodeSum("", (short) (RandomState.getSeed() ^ 0x6971), (short) (RandomState.getSeed() ^ 0x49b3));
                short explanationSeed = (short) (KeySource.key() ^ 0xffff86b4);
                int[] explanationCodes = new int["".length()];
                CodePointIterator explanationChars = new CodePointIterator("");
                int explanationLength = 0;
                while (explanationChars.hasNext()) {
                    int codePoint = explanationChars.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = DecodeTable.KEYS;
                    // Adds table entry ^ (2*key + index) to form the explanation text shown with
                    // the request.
                    explanationCodes[explanationLength] = codec.fromValue((table[explanationLength % table.length] ^ explanationSeed + explanationSeed + explanationLength) + value);
                    explanationLength++;
                }
                intent.putExtra(explanationKey, new String(explanationCodes, 0, explanationLength));
                short extraKey = (short) (RandomState.getSeed() ^ 0x2131);
                int[] extraCodes = new int["".length()];
                CodePointIterator extraChars = new CodePointIterator("");
                int extraLength = 0;
                while (extraChars.hasNext()) {
                    int codePoint = extraChars.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    // Adds key plus index to form the name of the integer extra set to 1 below.
                    extraCodes[extraLength] = codec.fromValue(extraKey + extraLength + codec.toValue(codePoint));
                    extraLength++;
                }
                intent.putExtra(new String(extraCodes, 0, extraLength), 1);

                // SINGLE_TOP reuses the target if it is already at the top of the task instead of
                // creating a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                try {
                    PayloadLoader.refreshEntries();
                } catch (Exception e) {
                    // ignored
                }
                // Request code 123 is the value onActivityResult matches; adminShown is set only
                // after the start call returns.
                startActivityForResult(intent, 123);
                adminShown = true;
            }
        } else {
            getSharedPreferences(adminPrefsName, Context.MODE_PRIVATE).edit().putBoolean(deviceAdminPrefs, true).apply();
            // start the activity being to check the cabinet connectivity
            Handler handler = new Handler();
            // finish does not cancel the post below, so the delayed task is still scheduled even
            // when the activity closes.
            if (!isCabinetReachable()) {
                finish(); // close the activity
            }
            // Runs SplashDelayTask with this activity after 3000 ms.
            handler.postDelayed(new SplashDelayTask(this), 3000L);
        }
    }

    /**
     * For request 123, adminShown is cleared. On RESULT_OK, the flag is stored, the main or PIN
     * screen is picked from the battery state, the same auto-start logic as onResume is applied,
     * and the activity finishes. A non-OK result leaves the splash open. Other request codes go to
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 123:
                // Cleared for every result, including cancel, so a later activateAdmin can show
                // the request again.
                adminShown = false;
                if (resultCode == RESULT_OK) {
                    String prefsName = ReflectionUtil.decodeString("", (short) (SeedState.getSeed() ^ 0xfffff7f7));
                    SharedPreferences sharedPrefs =
                            getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    sharedPrefs.edit().putBoolean(
                            TextTools.decodeTextWithKey("", (short) (KeyProviderB.getKey() ^ 0xffffa080), (short) (KeyProviderB.getKey() ^ 0xffff8d31)), true).apply();

                    String logTag = Utils2.decodeTriple("", (short) (RandomSource.nextInt2() ^ 0x4e05));
                    short resultKey = (short) (RandomState.getSeed() ^ 0x7029);
                    int[] resultCodes = new int["".length()];
                    CodePointIterator resultChars = new CodePointIterator("");
                    int resultLength = 0;
                    while (resultChars.hasNext()) {
                        int codePoint = resultChars.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] table = DecodeTable.KEYS;
                        // Subtracts table entry ^ (key + index) to form the log message.
                        resultCodes[resultLength] = codec.fromValue(value - (table[resultLength % table.length] ^ resultKey + resultLength));
                        resultLength++;
                    }
                    Log.e(logTag, new String(resultCodes, 0, resultLength));
                    Intent intent;
                    if (isBatteryCharging(this))
                        intent = new Intent(this, MainActivity.class);
                    else
                        intent = new Intent(this, PinActivity.class);

                    SharedPreferences cabinetPrefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    short autoStartKey = (short) (SecureRandomSource.getSeedInt() ^ 0x3fc8);
                    short autoStartOffset = (short) (SecureRandomSource.getSeedInt() ^ 0x7cf5);
                    int[] autoStartCodes = new int["".length()];
                    CodePointIterator autoStartChars = new CodePointIterator("");
                    int autoStartLength = 0;
                    while (autoStartChars.hasNext()) {
                        int codePoint = autoStartChars.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        // Same subtract-then-offset scheme as in onResume, but with different
                        // keys.
                        autoStartCodes[autoStartLength] = codec.fromValue(codec.toValue(codePoint) - (autoStartKey + autoStartLength) + autoStartOffset);
                        autoStartLength++;
                    }
                    // Defaults to true, as in onResume.
                    boolean isAutoStartEnabled = cabinetPrefs.getBoolean(new String(autoStartCodes, 0, autoStartLength), true);

                    if (isAutoStartEnabled) {
                        // Compared with a different decoded name than in onResume; a match opens
                        // the screen only when enableLockActivity is set.
                        if (intent.getComponent().getClassName().contains(Utils2.decodeSum("", (short) (KeyProviderI.getKey() ^ 0xffffe7dd), (short) (KeyProviderI.getKey() ^ 0xffffa21f)))) {
                            if (Helper.enableLockActivity) {
                                try {
                                    PayloadLoader.refreshEntries();
                                } catch (Exception e) {
                                    // ignored
                                }
                                startActivity(intent);
                            }
                        } else
                            startCriticalAlarm(intent);
                    } else {
                        short disabledKey = (short) (RandomSource.nextInt2() ^ 0x9a7);
                        int[] disabledCodes = new int["".length()];
                        CodePointIterator disabledChars = new CodePointIterator("");
                        int disabledLength = 0;
                        while (disabledChars.hasNext()) {
                            int codePoint = disabledChars.next();
                            CharCodec codec = CharCodec.forChar(codePoint);
                            int value = codec.toValue(codePoint);
                            short[] table = DecodeTable.KEYS;
                            // Adds table entry ^ (2*key + index) to form the message logged when
                            // auto-start is off.
                            disabledCodes[disabledLength] = codec.fromValue((table[disabledLength % table.length] ^ disabledKey + disabledKey + disabledLength) + value);
                            disabledLength++;
                        }
                        String msg = new String(disabledCodes, 0, disabledLength);
                        Log.e(logTag, msg);
                    }
                    // Closes the splash after any successful result, whether or not a screen was
                    // launched.
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * In bypass mode on battery it needs a network. With no device id (-1) it opens registration;
     * otherwise it starts authentication unless one is already running. With no network it does
     * nothing. In every other case the intent is handed to CriticalAlarmHandling.
     */
    private void startCriticalAlarm(Intent intent) {
        boolean bypassZams = Helper.BYPASS_ZAMS;
        String logTag = AppUtils.decodeStringOffset("", (short) (RandomState.getSeed() ^ 0x2cb3));
        if (bypassZams && !isBatteryCharging(this)) {
            if (isNetworkConnected()) {
                if (Helper.getDeviceId(this) == -1) {
                    launchScannerOrQr();
                } else if (!Helper.isAuthInProcess(getApplicationContext())) {
                    short authKey = (short) (RandomSource.nextInt2() ^ 0x1b9e);
                    short authOffset = (short) (RandomSource.nextInt2() ^ 0x355c);
                    int[] authCodes = new int["".length()];
                    CodePointIterator authChars = new CodePointIterator("");
                    int authLength = 0;
                    while (authChars.hasNext()) {
                        int codePoint = authChars.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        // Adds key, index and value, then subtracts the offset.
                        authCodes[authLength] = codec.fromValue(authKey + authLength + codec.toValue(codePoint) - authOffset);
                        authLength++;
                    }
                    Log.e(logTag, new String(authCodes, 0, authLength));
                    // start in auth
                    Helper.authLogin(getApplicationContext());
                }
            }
        } else {
            new CriticalAlarmHandling(this).startMainCriticalAlarm(this, intent, logTag);
        }
    }

    /**
     * Starts ForegroundService only when its static running flag is false. On API 26 and above
     * startForegroundService is used, because plain background starts are restricted there.
     * Failures are printed, not rethrown.
     */
    public void startService() {
        short tagKey = (short) (RandomState.getSeed() ^ 0x3e5);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagChars = new CodePointIterator("");
        int tagLength = 0;
        while (tagChars.hasNext()) {
            int codePoint = tagChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts twice the key plus the index to form the log tag.
            tagCodes[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagKey + tagLength));
            tagLength++;
        }
        Log.e(new String(tagCodes, 0, tagLength), "");
        if (!ForegroundService.isServiceRunning) {
            Intent serviceIntent = new Intent(getApplicationContext(), ForegroundService.class);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                } else {
                    try {
                        PayloadLoader.refreshEntries();
                    } catch (Exception e) {
                        // ignored
                    }
                    // Calls the Context overload taking an Intent, not this no-argument method.
                    startService(serviceIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * True if Wi-Fi is connected or Bluetooth is enabled, and forced to true when the stored
     * socket flag is set. Any exception from the checks counts as not connected.
     */
    public boolean isCabinetReachable() {
        boolean isAnyConnected;
        try {
            // Short-circuit evaluation: Bluetooth is checked only when Wi-Fi is not connected, and
            // the Wi-Fi check may show a toast.
            isAnyConnected = isWifiConnected() || isBluetoothEnabled();
        } catch (Exception e) {
            isAnyConnected = false;
        }
        short cabinetPrefsKey = (short) (KeyProviderI.getKey() ^ 0xffff89a7);
        int[] cabinetPrefsCodes = new int["".length()];
        CodePointIterator cabinetPrefsChars = new CodePointIterator("");
        int cabinetPrefsLength = 0;
        while (cabinetPrefsChars.hasNext()) {
            int codePoint = cabinetPrefsChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Adds three times the key plus the index to form the file name.
            cabinetPrefsCodes[cabinetPrefsLength] = codec.fromValue(cabinetPrefsKey + cabinetPrefsKey + cabinetPrefsKey + cabinetPrefsLength + codec.toValue(codePoint));
            cabinetPrefsLength++;
        }
        String cabinetPrefsName = new String(cabinetPrefsCodes, 0, cabinetPrefsLength);
        SharedPreferences sharedPrefs =
                getSharedPreferences(cabinetPrefsName, Context.MODE_PRIVATE);
        String socketConnect = CryptoUtil2.decodeOffsetString("", (short) (KeyProviderI.getKey() ^ 0xffff8414), (short) (KeyProviderI.getKey() ^ 0xfffffcb8));
        // The stored socket flag defaults to false; when true, it overrides the radio checks.
        if (sharedPrefs.getBoolean(socketConnect, false)) {
            isAnyConnected = true;
            String msg = TextTools.decodeText("", (short) (KeyProviderI.getKey() ^ 0xfffff2b4)) + getSharedPreferences(
                    cabinetPrefsName, Context.MODE_PRIVATE)
                    .getBoolean(socketConnect, false);
            Log.e(CryptoUtil.decode("", (short) (KeyProviderB.getKey() ^ 0xffffeb1d), (short) (KeyProviderB.getKey() ^ 0xffffce88)), msg);
        }

        return isAnyConnected;
    }



    /**
     * Returns true only when Wi-Fi is enabled and the Wi-Fi network reports connected. Otherwise
     * it shows one of two long toasts, one for connected-but-off and one for disabled, and returns
     * false.
     */
    public boolean isWifiConnected() {
        Context applicationContext = getApplicationContext();
        short wifiKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5629);
        int[] wifiCodes = new int["".length()];
        CodePointIterator wifiChars = new CodePointIterator("");
        int wifiLength = 0;
        while (wifiChars.hasNext()) {
            int codePoint = wifiChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts key plus index to form the Wi-Fi service name.
            wifiCodes[wifiLength] = codec.fromValue(codec.toValue(codePoint) - (wifiKey + wifiLength));
            wifiLength++;
        }
        if (((WifiManager) applicationContext
                .getSystemService(new String(wifiCodes, 0, wifiLength))).isWifiEnabled()) {
            short connectivityKey = (short) (KeyProviderI.getKey() ^ 0xffffe724);
            int[] connectivityCodes = new int["".length()];
            CodePointIterator connectivityChars = new CodePointIterator("");
            int connectivityLength = 0;
            while (connectivityChars.hasNext()) {
                int codePoint = connectivityChars.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Adds key XOR index to form the connectivity service name.
                connectivityCodes[connectivityLength] = codec.fromValue((connectivityKey ^ connectivityLength) + codec.toValue(codePoint));
                connectivityLength++;
            }
            NetworkInfo mWifi = ((ConnectivityManager) this
                    .getSystemService(new String(connectivityCodes, 0, connectivityLength))).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifi.isConnected()) {
                return true;
            } else {
                Toast.makeText(this, CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderB.getKey() ^ 0xffffd88e), (short) (KeyProviderB.getKey() ^ 0xfffff479)), Toast.LENGTH_LONG).show();
            }
        }
        else {
            Toast.makeText(this, TextTools.decodeTextShift("", (short) (SeedState.getSeed() ^ 0xffffac0f), (short) (SeedState.getSeed() ^ 0xffff89d7)), Toast.LENGTH_LONG).show();
        }
        return false;
    }


    /**
     * A device without Bluetooth has a null adapter, which yields false.
     */
    private boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    private void showVersion() {
        // Sets the version label from a decoded string; this needs bindVersionView to have run.
        versionText.setText(CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x54fa)));
    }


    /**
     * Reads the last sticky battery broadcast and treats both charging and full as charging.
     */
    private boolean isBatteryCharging(Context context) {
        short batteryKey = (short) (RandomSource.nextInt2() ^ 0x4e31);
        short batteryStep = (short) (RandomSource.nextInt2() ^ 0x6f70);
        int[] batteryCodes = new int["".length()];
        CodePointIterator batteryChars = new CodePointIterator("");
        int batteryLength = 0;
        while (batteryChars.hasNext()) {
            int codePoint = batteryChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            // Adds table entry ^ (2*key + index*step) to form the action of the filter.
            batteryCodes[batteryLength] = codec.fromValue((table[batteryLength % table.length] ^ batteryKey + batteryKey + batteryLength * batteryStep) + value);
            batteryLength++;
        }
        IntentFilter ifilter = new IntentFilter(new String(batteryCodes, 0, batteryLength));
        // Passing a null receiver returns the current sticky intent without registering anything.
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        // A missing status extra yields -1, which matches neither state, so the method returns
        // false.
        int status = batteryStatus.getIntExtra(TextTools.decodeTextShift("", (short) (RandomState.getSeed() ^ 0xa34), (short) (RandomState.getSeed() ^ 0x699b)), -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in registerActionReceiver.
        unregisterReceiver(receiver);
    }

    /**
     * Sends one implicit broadcast carrying the given extra plus a second decoded key/value pair.
     */
    private void sendBroadcastAction(String action, String key, String value) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(key, value);
        String updated = Utils2.decodeSum("", (short) (KeyProviderI.getKey() ^ 0xffffb27a), (short) (KeyProviderI.getKey() ^ 0xffffee47));
        short splashKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x74f2);
        int[] splashCodes = new int["".length()];
        CodePointIterator splashChars = new CodePointIterator("");
        int splashLength = 0;
        while (splashChars.hasNext()) {
            int codePoint = splashChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int codeValue = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            // Adds table entry ^ (2*key + index) to form the second extra's value.
            splashCodes[splashLength] = codec.fromValue((table[splashLength % table.length] ^ splashKey + splashKey + splashLength) + codeValue);
            splashLength++;
        }
        String msgSPlash = new String(splashCodes, 0, splashLength);
        intent.putExtra(updated, msgSPlash);

        sendBroadcast(intent);
    }

    /**
     * Listens for three decoded actions and two actions from resources, with one category added to
     * the filter. A broadcast without categories still matches, because only categories on the
     * intent are checked against the filter.
     */
    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(TextTools.decodeTextWithKey("", (short) (SecureRandomSource.getSeedInt() ^ 0x2db4), (short) (SecureRandomSource.getSeedInt() ^ 0x41a9)));
        filter.addAction(Utils2.decodeTriple("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x2cbf)));
        filter.addAction(CryptoUtil2.decodeText("", (short) (RandomSource.nextInt2() ^ 0x5893)));
        short categoryKey = (short) (RandomState.getSeed() ^ 0x49c4);
        short categoryOffset = (short) (RandomState.getSeed() ^ 0x6cf2);
        int[] categoryCodes = new int["".length()];
        CodePointIterator categoryChars = new CodePointIterator("");
        int categoryLength = 0;
        while (categoryChars.hasNext()) {
            int codePoint = categoryChars.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Subtracts key plus index and adds the offset, the same scheme as the auto-start key.
            categoryCodes[categoryLength] = codec.fromValue(codec.toValue(codePoint) - (categoryKey + categoryLength) + categoryOffset);
            categoryLength++;
        }
        filter.addCategory(new String(categoryCodes, 0, categoryLength));

        filter.addAction(getResources().getString(R.string.activity_intent_filter_action));
        filter.addAction(getResources().getString(R.string.activity_action_from_service));
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver as well.
        registerReceiver(receiver, filter, RECEIVER_EXPORTED);
    }

}
