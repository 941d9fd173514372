/*
 * Stand-in for the firmware update service of the update library that the app shipped (renamed into app.core). It
 * is not that service: no device takes a firmware image here, so it checks the request it is given and reports the
 * update as failed (result -1 with an error code) to the request's receiver, the way the library reports a device
 * that could not be reached.
 */
package app.core;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;

public class ServiceClass extends IntentService {
    public static final int RESULT_ERROR = -1;
    /** The key of the error code in the result (a hidden string of the app: blank here). */
    public static final String KEY_ERROR = "";
    public static final int ERROR_FILE_NOT_FOUND = 0x1001;
    public static final int ERROR_DEVICE_DISCONNECTED = 0x1000;

    public ServiceClass() {
        super("ServiceClass");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra(ServiceIntent.EXTRA_RECEIVER);
        if (receiver == null) {
            return;
        }
        String path = intent.getStringExtra(ServiceIntent.EXTRA_FILE_PATH);
        Bundle result = new Bundle();
        if (path == null || !new File(path).isFile()) {
            result.putInt(KEY_ERROR, ERROR_FILE_NOT_FOUND);
        } else {
            result.putInt(KEY_ERROR, ERROR_DEVICE_DISCONNECTED);
        }
        receiver.send(RESULT_ERROR, result);
    }
}
