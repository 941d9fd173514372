package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The browser connection before API 21 ({@link MediaBrowserWrapper}): binds the browser service itself and talks
 * to it through messengers, the service's ({@link MessengerClient}) and its own ({@link ServiceMessageHandler}).
 */
public class LegacyBrowserImpl implements BrowserConnection, MessengerCallbacks {
    public static final int STATE_DISCONNECTING = 0;
    public static final int STATE_DISCONNECTED = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_SUSPENDED = 4;

    public final Context context;
    public final ComponentName serviceComponent;
    public final ConnectionCallbackCompat callback;
    /** The root hints that the service is sent on connecting. */
    public final Bundle extras;
    public final ServiceMessageHandler handler = new ServiceMessageHandler(this);
    public final ServiceMessageHandler callbackHandler = handler;
    public final Map<String, SubscriptionStore> subscriptions = new HashMap<>();
    public int state = STATE_DISCONNECTED;
    public BrowserServiceConnection serviceConnection;
    public MessengerClient serviceClient;
    public Messenger callbacksMessenger;
    public String rootId;
    public SessionToken sessionToken;
    public Bundle rootExtras;
    public Bundle notifyChildrenChangedOptions;

    public LegacyBrowserImpl(Context context, ComponentName serviceComponent, ConnectionCallbackCompat callback,
            Bundle rootHints) {
        if (context == null || serviceComponent == null || callback == null) {
            throw new IllegalArgumentException();
        }
        this.context = context;
        this.serviceComponent = serviceComponent;
        this.callback = callback;
        this.extras = rootHints == null ? null : new Bundle(rootHints);
    }

    @Override
    public void connect() {
        if (this.state != STATE_DISCONNECTING && this.state != STATE_DISCONNECTED) {
            throw new IllegalStateException(String.valueOf(this.state));
        }
        this.state = STATE_CONNECTING;
        this.handler.post(() -> {
            if (this.state == STATE_DISCONNECTING) {
                return;
            }
            this.state = STATE_CONNECTING;
            Intent intent = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
            intent.setComponent(this.serviceComponent);
            this.serviceConnection = new BrowserServiceConnection(this);
            boolean bound = false;
            try {
                bound = this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Log.e(MediaBrowserWrapper.CLIENT_TAG, String.valueOf(this.serviceComponent), e);
            }
            if (!bound) {
                forceCloseConnection();
                this.callback.onConnectionFailed();
            }
            if (MediaBrowserWrapper.loggable) {
                dump();
            }
        });
    }

    @Override
    public void disconnect() {
        this.state = STATE_DISCONNECTING;
        this.handler.post(() -> {
            if (this.callbacksMessenger != null) {
                try {
                    this.serviceClient.unregisterClient(this.callbacksMessenger);
                } catch (RemoteException e) {
                    Log.w(MediaBrowserWrapper.CLIENT_TAG, String.valueOf(this.serviceComponent), e);
                }
            }
            int previousState = this.state;
            forceCloseConnection();
            if (previousState != STATE_DISCONNECTING) {
                this.state = previousState;
            }
            if (MediaBrowserWrapper.loggable) {
                dump();
            }
        });
    }

    /** Unbinds and forgets everything of the connection. */
    public void forceCloseConnection() {
        if (this.serviceConnection != null) {
            this.context.unbindService(this.serviceConnection);
        }
        this.state = STATE_DISCONNECTED;
        this.serviceConnection = null;
        this.serviceClient = null;
        this.callbacksMessenger = null;
        this.handler.setCallbacksMessenger(null);
        this.rootId = null;
        this.sessionToken = null;
    }

    @Override
    public boolean isConnected() {
        return this.state == STATE_CONNECTED;
    }

    public void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException(String.valueOf(this.state));
        }
    }

    @Override
    public ComponentName getServiceComponent() {
        checkConnected();
        return this.serviceComponent;
    }

    @Override
    public String getRootId() {
        checkConnected();
        return this.rootId;
    }

    @Override
    public Bundle getExtras() {
        checkConnected();
        return this.rootExtras;
    }

    @Override
    public SessionToken getSessionToken() {
        checkConnected();
        return this.sessionToken;
    }

    @Override
    public Bundle getRootHints() {
        return this.notifyChildrenChangedOptions;
    }

    @Override
    public void subscribe(String parentId, Bundle options, MediaBrowserServiceBase callback) {
        SubscriptionStore subscription = this.subscriptions.get(parentId);
        if (subscription == null) {
            subscription = new SubscriptionStore();
            this.subscriptions.put(parentId, subscription);
        }
        Bundle copiedOptions = options == null ? null : new Bundle(options);
        BrowserServiceBase.putCallback(subscription, copiedOptions, callback);
        if (isConnected()) {
            try {
                this.serviceClient.sendCallback(parentId, callback.binder, copiedOptions, this.callbacksMessenger);
            } catch (RemoteException e) {
                Log.d(MediaBrowserWrapper.CLIENT_TAG, parentId, e);
            }
        }
    }

    @Override
    public void unsubscribe(String parentId, MediaBrowserServiceBase callback) {
        SubscriptionStore subscription = this.subscriptions.get(parentId);
        if (subscription == null) {
            return;
        }
        try {
            if (callback == null) {
                if (isConnected()) {
                    this.serviceClient.sendBinderWithName(parentId, null, this.callbacksMessenger);
                }
            } else {
                List<MediaBrowserServiceBase> callbacks = subscription.callbacks;
                for (int i = callbacks.size() - 1; i >= 0; i--) {
                    if (callbacks.get(i) == callback) {
                        if (isConnected()) {
                            this.serviceClient.sendBinderWithName(parentId, callback.binder, this.callbacksMessenger);
                        }
                        callbacks.remove(i);
                        subscription.optionsList.remove(i);
                    }
                }
            }
        } catch (RemoteException e) {
            Log.d(MediaBrowserWrapper.CLIENT_TAG, parentId, e);
        }
        if (subscription.callbacks.isEmpty() || callback == null) {
            this.subscriptions.remove(parentId);
        }
    }

    @Override
    public void getItem(String mediaId, MonitoredCallback cb) {
        if (!isConnected()) {
            this.handler.post(new ScanResultPoster(this, cb, mediaId));
            return;
        }
        try {
            this.serviceClient.sendParcelable(mediaId, new BrowserServiceBase.ItemReceiver(mediaId, cb, this.handler),
                    this.callbacksMessenger);
        } catch (RemoteException e) {
            Log.i(MediaBrowserWrapper.CLIENT_TAG, mediaId, e);
            this.handler.post(new ScanResultPoster(this, cb, mediaId));
        }
    }

    @Override
    public void search(String query, Bundle extras, BundleCallbacks callback) {
        checkConnected();
        try {
            this.serviceClient.sendCompound(query, extras, new ResultCallback13(query, extras, callback, this.handler),
                    this.callbacksMessenger);
        } catch (RemoteException e) {
            Log.i(MediaBrowserWrapper.CLIENT_TAG, query, e);
            this.handler.post(() -> callback.onDestroyed(query, extras, null));
        }
    }

    @Override
    public void sendCommand(String action, Bundle extras, BundleCallbacks callback) {
        checkConnected();
        try {
            this.serviceClient.sendSessionRequest(action, extras,
                    new ResultCallback13(action, extras, callback, this.handler), this.callbacksMessenger);
        } catch (RemoteException e) {
            Log.i(MediaBrowserWrapper.CLIENT_TAG, action, e);
            if (callback != null) {
                this.handler.post(() -> callback.onDestroyed(action, extras, null));
            }
        }
    }

    // The service's messages.

    @Override
    public void onReply(Messenger messenger, String root, SessionToken token, Bundle extra) {
        if (!isCurrent(messenger, "")) {
            return;
        }
        if (this.state != STATE_CONNECTING) {
            Log.w(MediaBrowserWrapper.CLIENT_TAG, String.valueOf(this.state));
            return;
        }
        this.rootId = root;
        this.sessionToken = token;
        this.rootExtras = extra;
        this.state = STATE_CONNECTED;
        if (MediaBrowserWrapper.loggable) {
            dump();
        }
        this.callback.onConnected();
        try {
            for (Map.Entry<String, SubscriptionStore> entry : this.subscriptions.entrySet()) {
                SubscriptionStore subscription = entry.getValue();
                for (int i = 0; i < subscription.callbacks.size(); i++) {
                    this.serviceClient.sendCallback(entry.getKey(), subscription.callbacks.get(i).binder,
                            subscription.optionsList.get(i), this.callbacksMessenger);
                }
            }
        } catch (RemoteException e) {
            Log.d(MediaBrowserWrapper.CLIENT_TAG, "", e);
        }
    }

    @Override
    public void onDisconnect(Messenger messenger) {
        Log.e(MediaBrowserWrapper.CLIENT_TAG, String.valueOf(this.serviceComponent));
        if (!isCurrent(messenger, "")) {
            return;
        }
        if (this.state != STATE_CONNECTING) {
            Log.w(MediaBrowserWrapper.CLIENT_TAG, String.valueOf(this.state));
            return;
        }
        forceCloseConnection();
        this.callback.onConnectionFailed();
    }

    @Override
    public void onRequest(Messenger messenger, String parentId, List list, Bundle options,
            Bundle notifyChildrenChangedOptions) {
        if (!isCurrent(messenger, "")) {
            return;
        }
        SubscriptionStore subscription = this.subscriptions.get(parentId);
        if (subscription == null) {
            return;
        }
        MediaBrowserServiceBase callback = BrowserServiceBase.getCallback(subscription, options);
        if (callback == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        List<MediaBrowserCompat.MediaItem> items = (List<MediaBrowserCompat.MediaItem>) list;
        if (options == null) {
            if (items == null) {
                callback.onUnsubscribe(parentId);
            } else {
                this.notifyChildrenChangedOptions = notifyChildrenChangedOptions;
                callback.onLoadChildren(parentId, items);
                this.notifyChildrenChangedOptions = null;
            }
        } else if (items == null) {
            callback.onCustomAction(parentId, options);
        } else {
            this.notifyChildrenChangedOptions = notifyChildrenChangedOptions;
            callback.onLoadChildren(parentId, items, options);
            this.notifyChildrenChangedOptions = null;
        }
    }

    /** Whether a message came from the current connection, which is still up. */
    public boolean isCurrent(Messenger messenger, String funcName) {
        if (this.callbacksMessenger == messenger && this.state != STATE_DISCONNECTED
                && this.state != STATE_DISCONNECTING) {
            return true;
        }
        if (this.state != STATE_DISCONNECTED && this.state != STATE_DISCONNECTING) {
            Log.i(MediaBrowserWrapper.CLIENT_TAG, funcName + " " + this.serviceComponent + " "
                    + this.callbacksMessenger + " " + this);
        }
        return false;
    }

    /** Logs the state of the connection. */
    public void dump() {
        String tag = MediaBrowserWrapper.CLIENT_TAG;
        Log.d(tag, String.valueOf(this.serviceComponent));
        Log.d(tag, String.valueOf(this.callback));
        Log.d(tag, String.valueOf(this.extras));
        Log.d(tag, String.valueOf(this.state));
        Log.d(tag, String.valueOf(this.serviceConnection));
        Log.d(tag, String.valueOf(this.serviceClient));
        Log.d(tag, String.valueOf(this.callbacksMessenger));
        Log.d(tag, String.valueOf(this.rootId));
        Log.d(tag, String.valueOf(this.sessionToken));
    }

    public void dumpState() {
        dump();
    }
}
