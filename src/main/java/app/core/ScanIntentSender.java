package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the results of a monitoring scan to the app through its pending intent. The context
 * to send with is set only while a scan broadcast is being handled.
 */
public class ScanIntentSender extends ItemChangeCallback {
    // the extra keys are the scanner's three public keys, hidden in the first commit
    public static final String EXTRA_LIST_SCAN_RESULT = BeaconScanner.TAG_SCAN;
    public static final String EXTRA_ERROR_CODE = BeaconScanner.TAG_MONITOR;
    public static final String EXTRA_CALLBACK_TYPE = BeaconScanner.TAG_RANGE;

    public final PendingIntent callbackIntent;
    public Context context;

    public ScanIntentSender(PendingIntent callbackIntent) {
        this.callbackIntent = callbackIntent;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onItemChanged(int callbackType, BeaconData result) {
        ArrayList<BeaconData> results = new ArrayList<>();
        results.add(result);
        Intent extras = new Intent();
        extras.putExtra(EXTRA_CALLBACK_TYPE, callbackType);
        extras.putParcelableArrayListExtra(EXTRA_LIST_SCAN_RESULT, results);
        send(extras);
    }

    @Override
    public void onBatchAdded(List<BeaconData> results) {
        Intent extras = new Intent();
        extras.putExtra(EXTRA_CALLBACK_TYPE, 1);
        extras.putParcelableArrayListExtra(EXTRA_LIST_SCAN_RESULT, new ArrayList<>(results));
        send(extras);
    }

    @Override
    public void onItemRemoved(int errorCode) {
        Intent extras = new Intent();
        extras.putExtra(EXTRA_ERROR_CODE, errorCode);
        send(extras);
    }

    private void send(Intent extras) {
        if (this.context == null) {
            return;
        }
        try {
            this.callbackIntent.send(this.context, 0, extras);
        } catch (PendingIntent.CanceledException e) {
            // the app no longer wants the results
        }
    }
}
