package app.core;

import android.content.Context;

import com.zebra.backsafe.android.helpers.Helper;

/**
 * Half a second after the charger was connected: when the device still charges, it counts as plugged into the
 * cradle and the dashboard is opened.
 */
public class ChargingMonitor implements Runnable {
    public final PowerConnectionReceiver receiver;
    public final Context context;
    public final int value;

    public ChargingMonitor(PowerConnectionReceiver receiver, Context context, int value) {
        this.receiver = receiver;
        this.context = context;
        this.value = value;
    }

    @Override
    public void run() {
        if (receiver.service.isCharging(context)) {
            Helper.chargePlug = value;
            receiver.service.startRelevantActivity(context);
        }
    }
}
