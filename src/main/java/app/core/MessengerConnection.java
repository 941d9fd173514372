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

    public MessengerConnection(RemoteServiceClient3 remoteServiceClient3, BindTag bindTag) {
        this(remoteServiceClient3);
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        RemoteServiceClient3.setMessenger(this.client, new Messenger(iBinder));
        if (RemoteServiceClient3.getPendingRequest(this.client) != null) {
            RemoteServiceClient3.sendPendingRequest(this.client);
        }
        if (RemoteServiceClient3.getPendingQuery(this.client) != null) {
            RemoteServiceClient3.sendPendingQuery(this.client);
        }
        if (RemoteServiceClient3.getPendingRange(this.client) != null) {
            RemoteServiceClient3.sendRange(this.client, RemoteServiceClient3.getPendingRange(this.client), 21);
            RemoteServiceClient3.setPendingRange(this.client, null);
        }
        if (RemoteServiceClient3.getPendingSecondaryRange(this.client) != null) {
            RemoteServiceClient3.sendRange(this.client, RemoteServiceClient3.getPendingSecondaryRange(this.client), 22);
            RemoteServiceClient3.setPendingSecondaryRange(this.client, null);
        }
        if (RemoteServiceClient3.getPendingTimeout(this.client) != null) {
            RemoteServiceClient3.setTimeoutStatic(this.client, RemoteServiceClient3.getPendingTimeout(this.client));
        }
        if (RemoteServiceClient3.getReadyListener(this.client) != null) {
            RemoteServiceClient3.getReadyListener(this.client).onServiceReady();
            RemoteServiceClient3.setReadyListener(this.client, null);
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
        Logger3.error(builder.append(new String(chars, 0, length)).append(componentName).toString());
        RemoteServiceClient3.setMessenger(this.client, null);
    }
}
