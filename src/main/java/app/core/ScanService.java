package app.core;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the monitoring scans of the older platforms (before the system could scan for a pending
 * intent) running in the background: each start request names the app's pending intent, the
 * filters and the settings; the results go to the pending intent. A stop request names the
 * pending intent only. The extra keys are hidden in the first commit: they stay blank here.
 */
public class ScanService extends Service {
    public static final String EXTRA_PENDING_INTENT = "";
    public static final String EXTRA_FILTERS = "";
    public static final String EXTRA_SETTINGS = "";
    public static final String EXTRA_START = "";

    public final Map<PendingIntent, ScanIntentSender> callbacks = new HashMap<>();
    public Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        this.handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PendingIntent callbackIntent = intent != null ? intent.getParcelableExtra(EXTRA_PENDING_INTENT) : null;
        if (callbackIntent != null) {
            boolean start = intent.getBooleanExtra(EXTRA_START, false);
            boolean running = this.callbacks.containsKey(callbackIntent);
            if (start && !running) {
                ArrayList<ScanFilter2> filters = intent.getParcelableArrayListExtra(EXTRA_FILTERS);
                ScanConfig settings = intent.getParcelableExtra(EXTRA_SETTINGS);
                startScan(filters != null ? filters : Collections.<ScanFilter2>emptyList(),
                        settings != null ? settings : new ScanConfigBuilder().build(), callbackIntent);
            } else if (!start && running) {
                stopScan(callbackIntent);
            }
        }
        if (this.callbacks.isEmpty()) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void startScan(List<ScanFilter2> filters, ScanConfig settings, PendingIntent callbackIntent) {
        ScanIntentSender sender = new ScanIntentSender(callbackIntent);
        sender.setContext(this);
        this.callbacks.put(callbackIntent, sender);
        BeaconScanner.getInstance().doStartRanging(filters, settings, sender, this.handler);
    }

    private void stopScan(PendingIntent callbackIntent) {
        ScanIntentSender sender = this.callbacks.remove(callbackIntent);
        if (sender != null) {
            BeaconScanner.getInstance().doStopRanging(sender);
        }
    }

    @Override
    public void onDestroy() {
        for (ScanIntentSender sender : this.callbacks.values()) {
            BeaconScanner.getInstance().doStopRanging(sender);
        }
        this.callbacks.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
