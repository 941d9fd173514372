package app.core;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scanner for platforms before the LE scanner API: one adapter-wide LE scan whose results go to
 * the batcher of every registered callback, with optional power-save pauses between scan windows.
 * Monitoring works as on {@link BleScanner3}.
 */
public class BleScanner4 extends BleScanner3 {
    public final Map<ItemChangeCallback, ScanBatcher> batchers = new HashMap<>();
    public final BluetoothAdapter.LeScanCallback scanCallback = new BleScanCallback(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable stopTask = new BleScanStopper(this);
    public final Runnable scanTask = new BleScanTask(this);
    public long scanInterval;
    public long restInterval;

    @Override
    public void doStartRanging(List<ScanFilter2> filters, ScanConfig settings, ItemChangeCallback callback, Handler callbackHandler) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothUtils.requireEnabled(adapter);
        boolean first;
        synchronized (batchers) {
            if (batchers.containsKey(callback)) {
                throw new IllegalArgumentException();
            }
            first = batchers.isEmpty();
            batchers.put(callback, new ScanBatcher(false, false, filters, settings, callback, callbackHandler));
        }
        if (first) {
            adapter.startLeScan(scanCallback);
            scanInterval = settings.getPowerSaveScan();
            restInterval = settings.getPowerSaveRest();
            if (scanInterval > 0 && restInterval > 0) {
                handler.postDelayed(stopTask, scanInterval);
            }
        }
    }

    @Override
    public void doStopRanging(ItemChangeCallback callback) {
        ScanBatcher batcher;
        boolean last;
        synchronized (batchers) {
            batcher = batchers.remove(callback);
            last = batchers.isEmpty();
        }
        if (batcher == null) {
            return;
        }
        batcher.stop();
        if (last) {
            handler.removeCallbacks(stopTask);
            handler.removeCallbacks(scanTask);
            scanInterval = 0;
            restInterval = 0;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.stopLeScan(scanCallback);
            }
        }
    }

    @Override
    public void flushPendingScanResults(ItemChangeCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException();
        }
        ScanBatcher batcher;
        synchronized (batchers) {
            batcher = batchers.get(callback);
        }
        if (batcher == null) {
            throw new IllegalArgumentException();
        }
        batcher.flush();
    }

    public static Map<ItemChangeCallback, ScanBatcher> getBatchers(BleScanner4 scanner) {
        return scanner.batchers;
    }

    public static BluetoothAdapter.LeScanCallback getScanCallback(BleScanner4 scanner) {
        return scanner.scanCallback;
    }

    public static BluetoothAdapter.LeScanCallback getCallback(BleScanner4 scanner) {
        return scanner.scanCallback;
    }

    public static Handler getHandler(BleScanner4 scanner) {
        return scanner.handler;
    }

    /** The task that starts the next scan window once the pause is over. */
    public static Runnable getStopRunnable(BleScanner4 scanner) {
        return scanner.scanTask;
    }

    /** The task that pauses scanning once a scan window is over. */
    public static Runnable getStopTask(BleScanner4 scanner) {
        return scanner.stopTask;
    }

    /** Length of the pause between scan windows. */
    public static long getScanDuration(BleScanner4 scanner) {
        return scanner.restInterval;
    }

    public static long getScanWindow(BleScanner4 scanner) {
        return scanner.restInterval;
    }

    /** Length of one scan window. */
    public static long getScanPeriod(BleScanner4 scanner) {
        return scanner.scanInterval;
    }

    public static long getScanInterval(BleScanner4 scanner) {
        return scanner.scanInterval;
    }
}
