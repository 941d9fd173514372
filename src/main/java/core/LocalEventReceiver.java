package core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zebra.backsafe.android.main.MainActivity;

/**
 * The dashboard's local receiver: a local broadcast tells it that the sanitisation data changed.
 */
public class LocalEventReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public LocalEventReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.refreshSanitisationState(activity);
    }
}
