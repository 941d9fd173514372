/*
 * Shows the stored message as a short toast, but only while Helper reports no login. Among the
 * logged-out cases, the toast is suppressed only when MdaSdk is installed, isZenvovoLogin holds
 * and the connector's retry count is above 4. Every other logged-out path shows it.
 */
package app.core;

import android.widget.Toast;

import com.zenvovo.imda.sdk.MdaSdk;
import com.zebra.backsafe.android.connector.SocketConnector;
import com.zebra.backsafe.android.helpers.Helper;

public class LoginToastTask2 implements Runnable {
    public final SocketConnector connector;

    public final String message;

    public LoginToastTask2(SocketConnector socketConnector, String str) {
        this.connector = socketConnector;
        this.message = str;
    }

    @Override
    public void run() {
        if (!Helper.loggedIn) {
            if (MdaSdk.isMdaInstalled(SocketConnector.getContext(this.connector))) {
                if (Helper.isZenvovoLogin(SocketConnector.getContext(this.connector))) {
                    // A count of 5 or more suppresses the toast, while 4 or less shows it. The two
                    // outer branches show it without checking any count.
                    if (this.connector.getRetryCount(SocketConnector.getContext(this.connector)) > 4) {
                        return;
                    }
                    Toast.makeText(SocketConnector.getContext(this.connector), this.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(SocketConnector.getContext(this.connector), this.message, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(SocketConnector.getContext(this.connector), this.message, Toast.LENGTH_SHORT).show();
        }
    }
}
