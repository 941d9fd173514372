/*
 * Three callbacks keyed by a Messenger: a request with package name, argument list and two
 * bundles; a reply with event, token and result; and a disconnect.
 */
package app.core;

import android.os.Bundle;
import android.os.Messenger;

import java.util.List;

public interface MessengerCallbacks {
    void onRequest(Messenger messenger, String packageName, List args, Bundle extras, Bundle options);

    void onReply(Messenger messenger, String event, SessionToken token, Bundle result);

    void onDisconnect(Messenger messenger);
}
