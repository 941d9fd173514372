/*
 * Receives broadcasts for a foreground service, reads the Wi-Fi state as an int extra under a key
 * built at run time, with 4 when the extra is absent, and hands the intent and the state to the
 * service.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zebra.backsafe.android.service.ForegroundService;

public class ServiceWifiReceiver extends BroadcastReceiver {

    public final ForegroundService service;

    public ServiceWifiReceiver(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String key = CryptoUtil.decode("", (short) (KeyProviderB.getKey() ^ 0xff895f), (short) (KeyProviderB.getKey() ^ 0xffb440));
        int wifiState = intent.getIntExtra(key, 4);
        // The address is saved from the intent before the state change is reported.
        service.saveIpaddress(intent);
        service.wifiStateChanged(context, wifiState);
    }
}
