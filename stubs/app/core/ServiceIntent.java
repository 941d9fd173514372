/*
 * Stand-in for the starter of the firmware update service library that the app shipped (renamed into app.core; not
 * served under these names): it hands the device's address, the update file and the result receiver to the update
 * service ({@link ServiceClass}) and starts it.
 */
package app.core;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

public class ServiceIntent {
    public static final String EXTRA_ADDRESS = "app.core.extra.DEVICE_ADDRESS";
    public static final String EXTRA_FILE_PATH = "app.core.extra.FILE_PATH";
    public static final String EXTRA_RECEIVER = "app.core.extra.RESULT_RECEIVER";

    public final String address;
    public String filePath;

    public ServiceIntent(String address) {
        this.address = address;
    }

    /** Sets the path of the update file. */
    public ServiceIntent withTag(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public ComponentName start(Context context, Class<? extends Service> service, ResultReceiver receiver) {
        Intent intent = new Intent(context, service);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        return context.startService(intent);
    }
}
