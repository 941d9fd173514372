/*
 * Binds a remote-service client to its service. On connect it stores a Messenger for the binder
 * and then sends the client's pending state: a status request and a register reply when the
 * matching listeners are set, queued interval and distance ranges, the timeout, and a one-shot
 * ready callback. On disconnect it logs the component name and clears the messenger, so the next
 * connect starts from a null messenger again.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

public class MessengerConnection implements ServiceConnection {
    public final RemoteServiceClient3 client;

    public MessengerConnection(RemoteServiceClient3 remoteServiceClient3) {
        this.client = remoteServiceClient3;
    }

    /**
     * The tag argument is ignored and the client is stored as in the one-argument constructor.
     */
    public MessengerConnection(RemoteServiceClient3 remoteServiceClient3, BindTag bindTag) {
        this(remoteServiceClient3);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The messenger is set before anything is forwarded, so each forward below runs with the
        // new binder in place.
        RemoteServiceClient3.setServiceMessenger(this.client, new Messenger(iBinder));
        if (RemoteServiceClient3.getStateListener(this.client) != null) {
            RemoteServiceClient3.forwardStatusRequest(this.client);
        }
        if (RemoteServiceClient3.getLocationListener(this.client) != null) {
            RemoteServiceClient3.forwardRegisterReply(this.client);
        }
        // Ranges are sent once, interval with code 21 and distance with 22, and then cleared.
        // Listeners and the timeout are left in place and so are sent again on every reconnect.
        if (RemoteServiceClient3.getPendingIntervalRange(this.client) != null) {
            RemoteServiceClient3.forwardRangeMessage(this.client, RemoteServiceClient3.getPendingIntervalRange(this.client), 21);
            RemoteServiceClient3.setPendingIntervalRange(this.client, null);
        }
        if (RemoteServiceClient3.getPendingDistanceRange(this.client) != null) {
            RemoteServiceClient3.forwardRangeMessage(this.client, RemoteServiceClient3.getPendingDistanceRange(this.client), 22);
            RemoteServiceClient3.setPendingDistanceRange(this.client, null);
        }
        if (RemoteServiceClient3.getTimeout(this.client) != null) {
            RemoteServiceClient3.forwardTimeoutMessage(this.client, RemoteServiceClient3.getTimeout(this.client));
        }
        // Cleared after it runs, so the ready callback fires once per registration even if the
        // service reconnects.
        if (RemoteServiceClient3.getReadyCallback(this.client) != null) {
            RemoteServiceClient3.getReadyCallback(this.client).onServiceReady();
            RemoteServiceClient3.setReadyCallback(this.client, null);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        StringBuilder builder = new StringBuilder();
        short key = (short) (MixSeed.value() ^ 0xfffff9b7);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            GlyphCodec codec = GlyphCodec.forCode(code);
            chars[length] = codec.fromInt(key + length + codec.toInt(code));
            length++;
        }
        // The log text is a fixed decoded prefix followed by the component name.
        Logger3.error(builder.append(new String(chars, 0, length)).append(componentName).toString());
        // A null messenger marks the client as unbound until the next onServiceConnected.
        RemoteServiceClient3.setServiceMessenger(this.client, null);
    }
}
