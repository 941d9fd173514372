package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Recovers the Bluetooth adapter after a GATT failure: turns the adapter off and on again, follows its state
 * broadcasts, and calls back once it is on again.
 */
public class DiscoveryController {
    public final Context context;
    public final Runnable callback;
    public boolean recovering;
    public BroadcastReceiver receiver;

    public DiscoveryController(Context context, MonitorCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public synchronized boolean isRecovering() {
        return recovering;
    }

    public synchronized void startRecovery() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (recovering || adapter == null) {
            return;
        }
        recovering = true;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    adapter.enable();
                } else if (state == BluetoothAdapter.STATE_ON) {
                    stopScan();
                    callback.run();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        adapter.disable();
    }

    public synchronized void stopScan() {
        recovering = false;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
