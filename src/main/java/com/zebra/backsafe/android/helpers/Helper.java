package com.zebra.backsafe.android.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvovo.imda.sdk.MdaSdk;
import com.zebra.backsafe.android.dto.DeviceInternalUser;
import com.zebra.backsafe.android.service.ForegroundService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import app.core.StoreHub;

/**
 * The app's shared state, its preference and store keys, and the helpers that the screens, the receivers and the
 * service call: preferences, the device serial and address, the device config file, the login state and the
 * requests and events that go to {@link ForegroundService}.
 */
public class Helper {

    public static final String TAG = "";

    /** Preferences file of the app (hidden). */
    public static final String PREFS_NAME = "";

    // region Keys (hidden)
    public static final String tries = "";
    public static final String isAlarmSet = "";
    public static final String autoAlarm = "";
    public static final String startShiftTimeoutAlarm = "";
    public static final String coreVersion = "";
    public static final String friendlyName = "";
    public static final String tempFriendlyName = "";
    public static final String adminName = "";
    public static final String username = "";
    public static final String APPENDED_BT_STATUS = "";
    public static final String APPENDED_DEVICE_INTERNAL_USER = "";
    public static final String KEY_AUTH_IN_PROCESS = "";
    public static final String KEY_TARGET_TRIES = "";
    public static final String KEY_HATCH_LOGIN_SSO = "";
    public static final String KEY_SSO_ENABLED = "";
    public static final String KEY_LOCK_ACTIVITY = "";
    public static final String KEY_DEVICE_ID = "";
    public static final String KEY_INTERNAL_USERS = "";
    public static final String CONFIG_FILE_NAME = "";
    public static final String REQUEST_METHOD = "";
    // endregion

    /** Login through the other app's identity flow instead of the cabinet (ZAMS); off in this build. */
    public static boolean BYPASS_ZAMS = false;

    // region State
    public static Context context;
    public static boolean loggedIn;
    public static boolean isloggedIn;
    public static boolean isDeviceLoggedIn;
    public static boolean enableLockActivity = true;
    public static boolean isLockStopped;
    public static boolean isScanOpened;
    public static boolean userSwapped;
    public static boolean registerDevice;
    public static boolean fromMainActivity;
    public static boolean suscribeMdaEvents;
    public static boolean ZebraScan;
    public static String currentActivity = "";
    public static String currentMethod = "";
    public static int deviceId = -1;
    public static int transmissionChannel = -1;
    /** 1 while the device is plugged into the cradle, else 0. */
    public static int chargePlug;
    public static boolean deviceInternalUser;
    public static boolean deviceInternalUserInProgress;
    public static String internalUserName;
    public static boolean ssoEnabled;
    /** The device config last read from the config file. */
    public static DeviceConfigDTO.DeviceConfig deviceConfig;
    public static String key;
    // endregion

    // region Preferences
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null) {
            getPrefs(context).edit().putBoolean(key, value).apply();
        }
    }

    public static boolean getBoleanValue(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        if (context != null) {
            getPrefs(context).edit().putString(key, value).apply();
        }
    }

    public static String getStringValue(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (context != null) {
            getPrefs(context).edit().putInt(key, value).apply();
        }
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getPrefs(context).getInt(key, defaultValue);
    }
    // endregion

    // region Device
    public static int getDeviceId(Context context) {
        deviceId = getInt(context, KEY_DEVICE_ID, -1);
        return deviceId;
    }

    /**
     * The serial of the device, or "" when the platform does not give it (no permission, or unknown).
     */
    public static String getDeviceSerial(Context context) {
        String serial;
        try {
            serial = Build.getSerial();
        } catch (SecurityException e) {
            serial = "";
        }
        if (serial == null || Build.UNKNOWN.equals(serial)) {
            serial = "";
        }
        if (serial.length() > 0) {
            ForegroundService.deviceSerial = serial;
        }
        return serial;
    }

    /**
     * The IPv4 address of the device on its network, or "" when it has none.
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }
        return "";
    }

    public static boolean isPlugedin(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return false;
        }
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        return plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
    }
    // endregion

    // region Key
    public static void setKey(String value, Context context) {
        key = value;
        putString(context, "", value);
    }

    public static String getKey(Context context) {
        if (key == null) {
            key = getStringValue(context, "", "");
        }
        return key;
    }
    // endregion

    // region Config
    /**
     * Reads the device config file from the Downloads folder, when there is one, and keeps it.
     */
    public static void readAndSaveConfig(Context context) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), CONFIG_FILE_NAME);
        if (!file.isFile()) {
            Log.e(TAG, file.getPath());
            return;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file))) {
            DeviceConfigDTO dto = new Gson().fromJson(reader, DeviceConfigDTO.class);
            if (dto != null && dto.getDeviceConfig() != null) {
                deviceConfig = dto.getDeviceConfig();
                ssoEnabled = dto.getDeviceConfig().getSSOConfigured();
                putBoolean(context, KEY_SSO_ENABLED, ssoEnabled);
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e));
        }
    }

    /**
     * Hands the calibration of the kept device config (transmit power, environmental factor, range) to the
     * service's distance estimate.
     */
    public static void configureRSSICalibrations() {
        DeviceConfigDTO.DeviceConfig config = deviceConfig;
        if (config == null) {
            return;
        }
        ForegroundService.rssiCalibration = config.getRssiCalibration();
        ForegroundService.environmentalFactor = config.getEnvironmentalFactor();
        ForegroundService.inRangeDistance = config.getDistanceRange();
    }

    public static boolean isSsoConfigured() {
        return ssoEnabled;
    }

    /**
     * Keeps the SSO setting of the managed configuration and tells the service.
     */
    public static void saveAndSendSSOCommand(Context context, boolean enabled) {
        ssoEnabled = enabled;
        putBoolean(context, KEY_SSO_ENABLED, enabled);
        sendEventToService(KEY_SSO_ENABLED, String.valueOf(enabled));
    }

    /**
     * The lock screens are used only when the other app (MDA) is not installed.
     */
    public static void setLockActivityConfig(Context context) {
        enableLockActivity = !MdaSdk.isMdaInstalled(context);
        putBoolean(context, KEY_LOCK_ACTIVITY, enableLockActivity);
    }
    // endregion

    // region Login
    public static boolean isZenvovoLogin(Context context) {
        return context != null && MdaSdk.isMdaInstalled(context) && getBoleanValue(context, KEY_HATCH_LOGIN_SSO, false);
    }

    public static void setHatchLoginSSO(Context context, boolean value) {
        putBoolean(context, KEY_HATCH_LOGIN_SSO, value);
    }

    public static boolean isAuthInProcess(Context context) {
        return getBoleanValue(context, KEY_AUTH_IN_PROCESS, false);
    }

    public static void setAuthInProcess(boolean value, Context context, String source) {
        Log.e(TAG, source + value);
        putBoolean(context, KEY_AUTH_IN_PROCESS, value);
    }

    /**
     * Starts the login of the auth app (the ZAMS bypass) and marks the login as running.
     */
    public static void authLogin(Context context) {
        if (isAuthInProcess(context)) {
            return;
        }
        setAuthInProcess(true, context, TAG);
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(IntentHelper.AUTH_APP_PKG_NAME, IntentHelper.AUTH_APP_CLASS_NAME));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            setAuthInProcess(false, context, TAG);
            Log.e(TAG, String.valueOf(e));
        }
    }

    /**
     * Tells the auth app to log the user out.
     */
    public static void authLogout(Context context) {
        IntentHelper.sendEvent(context, IntentHelper.KEY_LOGOUT_APP, true, IntentHelper.INTENT_ACTION_SYSTEM);
        loggedIn = false;
    }

    public static int getTargetTries(Context context) {
        return getInt(context, KEY_TARGET_TRIES, 0);
    }

    public static void setTargetTries(Context context, int count) {
        putInt(context, KEY_TARGET_TRIES, count);
    }
    // endregion

    // region Device internal users
    public static void setDeviceInternalUserStatus(boolean value) {
        deviceInternalUser = value;
    }

    public static void setDeviceInternalUserInProgress(boolean value) {
        deviceInternalUserInProgress = value;
    }

    public static List<DeviceInternalUser> getDeviceInternalUsers() {
        return (List<DeviceInternalUser>) (List) StoreHub.getStore().readList(KEY_INTERNAL_USERS);
    }

    /**
     * Whether the PIN is the PIN of one of the device's internal users that the cabinet sent.
     */
    public static boolean isDeviceInternalUser(String pin) {
        if (pin == null) {
            return false;
        }
        for (DeviceInternalUser user : getDeviceInternalUsers()) {
            if (pin.equals(user.getPin())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name of the internal user with this PIN (kept for the login that follows), or null.
     */
    public static String getUserName(String pin) {
        internalUserName = null;
        if (pin != null) {
            for (DeviceInternalUser user : getDeviceInternalUsers()) {
                if (pin.equals(user.getPin())) {
                    internalUserName = user.getName();
                }
            }
        }
        return internalUserName;
    }
    // endregion

    // region Requests and events
    /**
     * The JSON text of a request to the cabinet: the fields of the request and its method.
     */
    public static String convertToString(Object request, String method) {
        JsonElement tree = new Gson().toJsonTree(request);
        JsonObject json = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        json.addProperty(REQUEST_METHOD, method);
        return json.toString();
    }

    public static void sendRequestToService(String message, String source) {
        Log.e(TAG, source + message);
        ForegroundService.sendRequest(message);
    }

    /**
     * Asks the cabinet for the lock interval of a user swap: the request starts (or stops) the lock timer.
     */
    public static void sendLockIntervalRequestToService(boolean start, boolean userSwap) {
        JsonObject json = new JsonObject();
        json.addProperty(REQUEST_METHOD, start);
        json.addProperty(TAG, userSwap);
        sendRequestToService(json.toString(), TAG);
    }

    public static void sendEventToService(String event, String value) {
        ForegroundService.onEvent(event, value);
    }

    /**
     * Starts the shift timeout: the service counts the time of the shift from now on.
     */
    public static void startAlertAtParticularTime(Context context) {
        StoreHub.getDefault().put(isAlarmSet, true);
        StoreHub.getDefault().put(startShiftTimeoutAlarm, false);
        ForegroundService.startShiftTimer();
    }

    public static void cancelAlarm(Context context) {
        StoreHub.getDefault().put(isAlarmSet, false);
        ForegroundService.stopShiftTimer();
    }
    // endregion

    /**
     * A toast is shown only for a text that says something.
     */
    public static boolean isValidToast(String message) {
        return message != null && message.trim().length() > 0;
    }
}
