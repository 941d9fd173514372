package com.zebra.backsafe.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.RestrictionsManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zenvovo.imda.sdk.client.MdaClientManager;
import com.zebra.ams.device.R;
import com.zebra.backsafe.android.Lock.PinActivity;
import com.zebra.backsafe.android.connector.SocketConnector;
import com.zebra.backsafe.android.helpers.DownloadsFileObserver;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.main.MainActivity;
import com.zebra.backsafe.android.splash.BacksafeAdmin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.AuthResetTask;
import app.core.BatteryLogger;
import app.core.BleScanCallback3;
import app.core.BluetoothStateReceiver2;
import app.core.CabinetPortRunnable;
import app.core.ConfigReceiver;
import app.core.ForegroundReceiver;
import app.core.LockCountdownTask;
import app.core.LoginToastTask;
import app.core.PowerConnectionReceiver;
import app.core.ProximityCheckTask;
import app.core.RestrictionsReceiver;
import app.core.ServiceStartTask;
import app.core.ServiceWifiReceiver;
import app.core.ShiftAlarmTask;
import app.core.SoundLevelPoller;

/**
 * The app's background service. It runs in the foreground, registers the receivers of the power, Wi-Fi, Bluetooth,
 * screen, managed-config and config-reload broadcasts, scans BLE for the cabinet, polls the battery, counts the
 * shift time, watches the Downloads folder for the config file, and sends the app's requests to the cabinet's kiosk
 * server through {@link SocketConnector}.
 */
public class ForegroundService extends Service {

    public static final String TAG = "";
    public static final String CHANNEL_ID = "";
    public static final int NOTIFICATION_ID = 1;
    /** Hidden names: the keys of the cabinet's address, its port and the proximity scan. */
    public static final String KEY_KIOSK_IP = "";
    public static final String KEY_KIOSK_PORT = "";
    public static final String KEY_DEVICE_IP = "";
    public static final String KEY_SHOW_ACTIVITY = "";
    public static final String KEY_RETRY_COUNT = "";
    public static final String ACTION_CONFIG_RELOAD = "";

    // region Shared state
    public static Context context;
    public static ForegroundService instance;
    public static boolean isServiceRunning;
    public static String deviceSerial = "";
    public static int batteryLevel;
    public static boolean powerConnected;
    public static double bleDistance;
    public static String lastSendRequestData = "";
    public static int alarmcount;
    public static boolean mainKill;
    public static boolean launchMain;
    public static int lockActivityCountDown;
    public static int rssiCalibration = -59;
    public static double environmentalFactor = 2.0;
    public static double inRangeDistance = 1.0;
    public static String lastEvent;
    public static String lastEventValue;
    public static final Map<String, String> events = new LinkedHashMap<>();
    public static final ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
    // endregion

    // region BLE
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner bluetoothLeScanner;
    public ScanCallback scanCallback;
    public ScanResult bleScanResult;
    public boolean bleScanStarted;
    public double bleMeters;
    public int scanFailureRetryCount;
    public String foundKioskModelSerial = "";
    public String kioskSocketIp = "";
    // endregion

    // region Handlers and tasks
    public final Handler batteryHandler = new Handler(Looper.getMainLooper());
    public final Handler fiveSecondsHandler = new Handler(Looper.getMainLooper());
    public final Handler powerPluggedHandler = new Handler(Looper.getMainLooper());
    public final Handler powerPluggedHandlerZAMS = new Handler(Looper.getMainLooper());
    public final Handler volumeHandler = new Handler(Looper.getMainLooper());
    public final Handler taskHandler = new Handler(Looper.getMainLooper());
    public final long tenSecondsDelay = 10;
    public ShiftAlarmTask shiftAlarmTask;
    public BatteryLogger batteryLogger;
    public MediaPlayer player;
    public DownloadsFileObserver downloadsObserver;
    public final List<BroadcastReceiver> receivers = new ArrayList<>();
    // endregion

    // region Static entry points
    public static void setLastSendRequestData(String data) {
        lastSendRequestData = data;
    }

    /**
     * Sends one request to the cabinet's kiosk server on the request thread.
     */
    public static void sendRequest(String message) {
        setLastSendRequestData(message);
        requestExecutor.execute(new SocketConnector(message, context));
    }

    /**
     * Takes an event of the app: the service keeps the last value of each event.
     */
    public static void onEvent(String event, String value) {
        lastEvent = event;
        lastEventValue = value;
        events.put(event, value);
        Log.e(TAG, event + value);
    }

    public static void updateLockActivityCountDown(int remainingSeconds) {
        lockActivityCountDown = remainingSeconds;
        Log.e(TAG, String.valueOf(remainingSeconds));
    }

    public static void startShiftTimer() {
        alarmcount = 0;
        if (instance != null) {
            instance.fiveSecondsHandler.removeCallbacks(instance.shiftAlarmTask);
            instance.fiveSecondsHandler.postDelayed(instance.shiftAlarmTask, instance.tenSecondsDelay * 1000L);
        }
    }

    public static void stopShiftTimer() {
        if (instance != null) {
            instance.fiveSecondsHandler.removeCallbacks(instance.shiftAlarmTask);
        }
    }
    // endregion

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (context == null) {
            context = getApplicationContext();
        }
        instance = this;
        isServiceRunning = true;
        startInForeground();
        registerReceivers();
        shiftAlarmTask = new ShiftAlarmTask(this);
        batteryLogger = new BatteryLogger(this);
        batteryHandler.post(batteryLogger);
        taskHandler.post(new ServiceStartTask(this));
        taskHandler.post(new AuthResetTask(this));
        taskHandler.postDelayed(new CabinetPortRunnable(this), 5000L);
        taskHandler.postDelayed(new ProximityCheckTask(this), 5000L);
        downloadsObserver = new DownloadsFileObserver(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        downloadsObserver.startWatching();
        initSSO();
        bleStartScan();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isServiceRunning = true;
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        isServiceRunning = false;
        bleStopScan();
        for (BroadcastReceiver receiver : receivers) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e));
            }
        }
        receivers.clear();
        batteryHandler.removeCallbacksAndMessages(null);
        fiveSecondsHandler.removeCallbacksAndMessages(null);
        taskHandler.removeCallbacksAndMessages(null);
        powerPluggedHandler.removeCallbacksAndMessages(null);
        powerPluggedHandlerZAMS.removeCallbacksAndMessages(null);
        volumeHandler.removeCallbacksAndMessages(null);
        if (downloadsObserver != null) {
            downloadsObserver.stopWatching();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void startInForeground() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
        startForeground(NOTIFICATION_ID, notification);
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        registerReceiver(receiver, filter, RECEIVER_EXPORTED);
        receivers.add(receiver);
    }

    private void registerReceivers() {
        IntentFilter power = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        power.addAction(Intent.ACTION_POWER_DISCONNECTED);
        register(new PowerConnectionReceiver(this), power);
        register(new ServiceWifiReceiver(this), new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        register(new BluetoothStateReceiver2(this), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        register(new ConfigReceiver(this), new IntentFilter(ACTION_CONFIG_RELOAD));
        register(new ForegroundReceiver(this), new IntentFilter(Intent.ACTION_SCREEN_ON));
        register(new RestrictionsReceiver(this), new IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
    }

    // region Battery and power
    private Intent batteryStatus(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public boolean isCharging(Context context) {
        Intent status = batteryStatus(context);
        if (status == null) {
            return false;
        }
        int state = status.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * Reads the battery level and shows it on the dashboard when that is open.
     */
    public void updateBattery() {
        Intent status = batteryStatus(this);
        if (status == null) {
            return;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0 && scale > 0) {
            batteryLevel = level * 100 / scale;
            if (MainActivity.activity instanceof MainActivity) {
                MainActivity.applyBatteryLevel((MainActivity) MainActivity.activity, batteryLevel);
            }
        }
    }

    public int getCurrentNow() {
        BatteryManager manager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        return manager == null ? 0 : manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
    }

    /**
     * A power disconnection is false when the battery still reports a charger.
     */
    public boolean isFalsePowerDisConnection() {
        Intent status = batteryStatus(this);
        return status != null && status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    /**
     * The device was put into the cradle: it counts as plugged, and a login through the other app (MDA) ends.
     */
    public void zenvovoPowerConnected() {
        Helper.chargePlug = 1;
        if (isZenvovoLogin(this)) {
            Helper.loggedIn = false;
        }
    }

    /**
     * The device was taken out of the cradle: it counts as unplugged and, while nobody is logged in, the lock
     * screen is opened.
     */
    public void processPowerDisconnection(boolean handled, int charging, Intent intent) {
        powerConnected = false;
        Helper.chargePlug = 0;
        Log.e(TAG, handled + String.valueOf(charging) + intent.getAction());
        if (!Helper.loggedIn) {
            startRelevantActivity(this);
        }
    }

    /**
     * Opens the dashboard while charging, else the PIN lock (only while the lock screens are in use).
     */
    public void startRelevantActivity(Context context) {
        if (!Helper.enableLockActivity) {
            return;
        }
        Intent intent = new Intent(context, isCharging(context) ? MainActivity.class : PinActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    // endregion

    // region Settings
    public boolean isAdminEnabled() {
        DevicePolicyManager manager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        return manager != null && manager.isAdminActive(new ComponentName(getApplicationContext(), BacksafeAdmin.class));
    }

    public boolean isShowActivityEnabled(Context context) {
        return Helper.getBoleanValue(context, KEY_SHOW_ACTIVITY, true);
    }

    public boolean isShowActivityEnable() {
        return isShowActivityEnabled(this);
    }

    public boolean isLogin() {
        return Helper.loggedIn;
    }

    public boolean isZenvovoLogin(Context context) {
        return Helper.isZenvovoLogin(context);
    }

    public int getImprivadaTries(Context context) {
        return Helper.getInt(context, KEY_RETRY_COUNT, 0);
    }

    /**
     * Applies the SSO setting of the managed configuration.
     */
    public void initSSO() {
        RestrictionsManager manager = (RestrictionsManager) getSystemService(Context.RESTRICTIONS_SERVICE);
        if (manager == null) {
            return;
        }
        Bundle restrictions = manager.getApplicationRestrictions();
        String key = getString(R.string.enabled_sso_key);
        if (restrictions != null && restrictions.containsKey(key)) {
            Helper.saveAndSendSSOCommand(this, restrictions.getBoolean(key, false));
        }
    }

    /**
     * With SSO, being docked ends the user's session.
     */
    public void setDockedInSSO() {
        Helper.loggedIn = false;
        Helper.sendEventToService(TAG, String.valueOf(Helper.chargePlug));
    }

    public void subscribeForMdaEvents() {
        if (MdaSdk.isMdaInstalled(this)) {
            MdaClientManager.getInstance(getApplicationContext()).connect();
            Helper.suscribeMdaEvents = true;
        }
    }

    /**
     * Registers the device with the cabinet when it has no device id yet and the cabinet's address is known.
     */
    public void startAutomatedRegistrationProcess() {
        if (Helper.getDeviceId(this) != -1) {
            return;
        }
        String address = Helper.getStringValue(this, KEY_KIOSK_IP, "");
        if (address == null || address.length() == 0) {
            return;
        }
        Map<String, Object> request = new LinkedHashMap<>();
        request.put(KEY_DEVICE_IP, Helper.getIpAddress());
        sendRequest(Helper.convertToString(request, Helper.currentMethod));
    }
    // endregion

    // region Wi-Fi
    public void saveIpaddress(Intent intent) {
        Helper.putString(this, KEY_DEVICE_IP, Helper.getIpAddress());
    }

    public void wifiStateChanged(Context context, int wifiState) {
        Log.e(TAG, String.valueOf(wifiState));
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            startAutomatedRegistrationProcess();
        }
    }
    // endregion

    // region BLE proximity
    public void bleStartScan() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner == null) {
            return;
        }
        if (scanCallback == null) {
            scanCallback = new BleScanCallback3(this);
        }
        try {
            bluetoothLeScanner.startScan(scanCallback);
            bleScanStarted = true;
        } catch (SecurityException e) {
            Log.e(TAG, String.valueOf(e));
        }
    }

    public void bleStopScan() {
        if (bluetoothLeScanner != null && scanCallback != null) {
            try {
                bluetoothLeScanner.stopScan(scanCallback);
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e));
            }
        }
        bleScanStarted = false;
    }

    /**
     * Takes the cabinet's serial from its advertised name and its distance from the signal strength:
     * d = 10 ^ ((txPower - rssi) / (10 * n)).
     */
    public void ipAddressValidation(ScanResult result) {
        foundKioskModelSerial = result.getDevice().getName();
        int txPower = rssiCalibration;
        ScanRecord record = result.getScanRecord();
        if (record != null && record.getTxPowerLevel() != Integer.MIN_VALUE) {
            txPower = record.getTxPowerLevel();
        }
        bleMeters = Math.pow(10d, (txPower - result.getRssi()) / (10 * environmentalFactor));
        bleDistance = bleMeters;
    }

    public boolean getProximityStatus() {
        return bleScanStarted && bleScanResult != null;
    }

    /**
     * Uses the cabinet's address that the scan found, with the stored port.
     */
    public void getNearestCabinetPort() {
        if (kioskSocketIp != null && kioskSocketIp.length() > 0) {
            SocketConnector.CHAT_SERVER_IP = kioskSocketIp;
        }
        SocketConnector.kioskPort = Helper.getInt(this, KEY_KIOSK_PORT, 9000);
    }

    public void onDevicePluggedToCradle(String event) {
        Helper.sendEventToService(event, String.valueOf(bleMeters));
        setDockedInSSO();
    }
    // endregion

    // region Alarm sound
    /**
     * Keeps the alarm stream at its loudest while the alarm sound plays.
     */
    public void maxSoundLevel() {
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            manager.setStreamVolume(AudioManager.STREAM_ALARM, manager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        }
    }

    public void startSoundLevelPolling() {
        volumeHandler.post(new SoundLevelPoller(this));
    }

    public void showLoginToast(String message) {
        new Handler(Looper.getMainLooper()).post(new LoginToastTask(this, message));
    }

    public void startLockCountDown(int seconds) {
        for (int i = seconds; i >= 0; i--) {
            taskHandler.postDelayed(new LockCountdownTask(this, i), (seconds - i) * 1000L);
        }
    }
    // endregion
}
