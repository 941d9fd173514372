/*
 * Shows a short toast with the stored message on the service's static context, but only while
 * Helper reports no logged-in user. The toast is suppressed in just one case: the SDK is
 * installed, the helper's login check is true, and the service's tries count is above 4.
 * Toast.makeText requires a Looper on the calling thread, so this must run on such a thread, for
 * example the main thread.
 */
package app.core;

import android.widget.Toast;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zebra.backsafe.android.helpers.Helper;
import com.zebra.backsafe.android.service.ForegroundService;

public class LoginToastTask implements Runnable {

    public final ForegroundService service;
    public final String message;

    public LoginToastTask(ForegroundService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        if (!Helper.loggedIn) {
            if (MdaSdk.isMdaInstalled(ForegroundService.context)) {
                if (Helper.isZenvovoLogin(ForegroundService.context)) {
                    // A count of 4 still shows the toast; 5 suppresses it.
                    if (service.getImprivadaTries(ForegroundService.context) <= 4) {
                        Toast.makeText(ForegroundService.context, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ForegroundService.context, message, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ForegroundService.context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
