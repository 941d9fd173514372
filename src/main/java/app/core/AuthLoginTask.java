package app.core;

import android.content.Context;

import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.receiver.AutoStart;

/**
 * Starts the auth app's login a little after boot (the ZAMS bypass).
 */
public class AuthLoginTask implements Runnable {
    public final AutoStart start;
    public final Context context;

    public AuthLoginTask(AutoStart start, Context context) {
        this.start = start;
        this.context = context;
    }

    @Override
    public void run() {
        Helper.authLogin(context);
    }
}
