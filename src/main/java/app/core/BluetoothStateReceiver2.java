/*
 * Broadcast receiver that, for one matching action, reads an integer state extra and keeps the
 * foreground service's BLE scan and Bluetooth adapter in step with that state.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zebra.backsafe.android.service.ForegroundService;

public class BluetoothStateReceiver2 extends BroadcastReceiver {
    public final ForegroundService service;

    public BluetoothStateReceiver2(ForegroundService foregroundService) {
        this.service = foregroundService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (StringDecoderC.decodeShifted("", (short) (KeyProviderI.key() ^ 0xfffff133)).equals(action)) {
            short key = (short) (KeyProvider2.key() ^ 0x1a2c);
            // Builds the extra's name with the same position-keyed shift as AppUtils.decodeString;
            // -1 is the fallback when the extra is absent, and it leads to no action.
            int[] decoded = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                decoded[i] = codec.fromValue((key ^ i) + codec.toValue(codePoint));
                i++;
            }
            int state = intent.getIntExtra(new String(decoded, 0, i), -1);
            // 10 = off, 12 = on, 13 = turning off
            if (state != 10) {
                // Reached for every state except off. Off (10), like 13 below, falls through to
                // the stop-and-disable steps at the end, while any state other than 12 or 13
                // returns without touching the service.
                if (state == 12) {
                    if (!this.service.bluetoothAdapter.isEnabled()) {
                        this.service.bluetoothAdapter.enable();
                    }
                    // Stop and then start on every on-state, whether or not a scan was already
                    // active.
                    this.service.bleStopScan();
                    this.service.bleStartScan();
                    return;
                }
                if (state != 13) {
                    return;
                }
            }
            // Scanning stops before the adapter is disabled, and disable is called only while the
            // adapter reports it is enabled.
            this.service.bleStopScan();
            if (this.service.bluetoothAdapter.isEnabled()) {
                this.service.bluetoothAdapter.disable();
            }
        }
    }
}
