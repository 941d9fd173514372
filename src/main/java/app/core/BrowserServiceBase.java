package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.util.Log;

import androidx.core.app.BundleCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The browser connection of API 21 and up ({@link MediaBrowserWrapper}): connects through the platform media
 * browser and, when the service hands back its messenger binder in the root extras, talks to the service through
 * that binder for the calls that the platform browser lacks (subscriptions with options, items, search, custom
 * actions). {@link BrowserService} and {@link MediaBrowserImpl} use more of the platform browser on later APIs.
 */
public class BrowserServiceBase implements BrowserConnection, MessengerCallbacks, ConnectionCallbackInternal {
    /** The bundle keys of the browser protocol; they are hidden in this source and so blank. */
    public static final String EXTRA_CLIENT_VERSION = "";
    public static final String EXTRA_CALLING_PID = "";
    public static final String EXTRA_SERVICE_VERSION = "";
    public static final String EXTRA_MESSENGER_BINDER = "";
    public static final String EXTRA_SESSION_BINDER = "";
    public static final String KEY_MEDIA_ITEM = "";
    public static final int CLIENT_VERSION = 1;

    public final Context context;
    public final Object browserObject;
    public final Object browser;
    public final Bundle rootHints;
    public final ServiceMessageHandler callbackHandler = new ServiceMessageHandler(this);
    public final Map<String, SubscriptionStore> subscriptions = new HashMap<>();
    public int serviceVersion;
    public MessengerClient serviceBinder;
    public Messenger callbacksMessenger;
    public SessionToken sessionToken;
    public Bundle notifyChildrenChangedOptions;

    public BrowserServiceBase(Context context, ComponentName serviceComponent, ConnectionCallbackCompat callback,
            Bundle rootHints) {
        this.context = context;
        this.rootHints = rootHints != null ? new Bundle(rootHints) : new Bundle();
        this.rootHints.putInt(EXTRA_CLIENT_VERSION, CLIENT_VERSION);
        this.rootHints.putInt(EXTRA_CALLING_PID, Process.myPid());
        callback.setInternalConnectionCallback(this);
        this.browserObject = new MediaBrowser(context, serviceComponent,
                (MediaBrowser.ConnectionCallback) callback.mConnectionCallbackObj, this.rootHints);
        this.browser = this.browserObject;
    }

    public MediaBrowser platformBrowser() {
        return (MediaBrowser) this.browserObject;
    }

    @Override
    public void connect() {
        platformBrowser().connect();
    }

    @Override
    public void disconnect() {
        if (this.serviceBinder != null && this.callbacksMessenger != null) {
            try {
                this.serviceBinder.sendDisconnect(this.callbacksMessenger);
            } catch (RemoteException e) {
                Log.i(MediaBrowserWrapper.CLIENT_TAG, "", e);
            }
        }
        platformBrowser().disconnect();
    }

    @Override
    public boolean isConnected() {
        return platformBrowser().isConnected();
    }

    @Override
    public ComponentName getServiceComponent() {
        return platformBrowser().getServiceComponent();
    }

    @Override
    public String getRootId() {
        return platformBrowser().getRoot();
    }

    @Override
    public Bundle getExtras() {
        return platformBrowser().getExtras();
    }

    @Override
    public SessionToken getSessionToken() {
        if (this.sessionToken == null) {
            this.sessionToken = SessionToken.of(platformBrowser().getSessionToken());
        }
        return this.sessionToken;
    }

    @Override
    public Bundle getRootHints() {
        return this.notifyChildrenChangedOptions;
    }

    @Override
    public void subscribe(String parentId, Bundle options, MediaBrowserServiceBase callback) {
        loadChildren(parentId, options, callback);
    }

    /** Subscribes the callback to the children of the item: through the binder with options, else the platform. */
    public void loadChildren(String parentId, Bundle options, MediaBrowserServiceBase callback) {
        SubscriptionStore subscription = this.subscriptions.get(parentId);
        if (subscription == null) {
            subscription = new SubscriptionStore();
            this.subscriptions.put(parentId, subscription);
        }
        callback.setCallback(subscription);
        Bundle copiedOptions = options == null ? null : new Bundle(options);
        putCallback(subscription, copiedOptions, callback);
        if (this.serviceBinder == null) {
            LegacyBrowserCalls.subscribe(this.browserObject, parentId, callback.platformSession);
            return;
        }
        try {
            this.serviceBinder.sendCallback(parentId, callback.binder, copiedOptions, this.callbacksMessenger);
        } catch (RemoteException e) {
            Log.i(MediaBrowserWrapper.CLIENT_TAG, parentId, e);
        }
    }

    @Override
    public void unsubscribe(String parentId, MediaBrowserServiceBase callback) {
        SubscriptionStore subscription = this.subscriptions.get(parentId);
        if (subscription == null) {
            return;
        }
        if (this.serviceBinder == null) {
            if (callback == null) {
                LegacyBrowserCalls.unsubscribe(this.browserObject, parentId);
            } else {
                removeCallback(subscription, callback);
                if (subscription.callbacks.isEmpty()) {
                    LegacyBrowserCalls.unsubscribe(this.browserObject, parentId);
                }
            }
        } else {
            try {
                if (callback == null) {
                    this.serviceBinder.sendBinderWithName(parentId, null, this.callbacksMessenger);
                } else {
                    List<MediaBrowserServiceBase> callbacks = subscription.callbacks;
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        if (callbacks.get(i) == callback) {
                            this.serviceBinder.sendBinderWithName(parentId, callback.binder, this.callbacksMessenger);
                            callbacks.remove(i);
                            subscription.optionsList.remove(i);
                        }
                    }
                }
            } catch (RemoteException e) {
                Log.d(MediaBrowserWrapper.CLIENT_TAG, parentId, e);
            }
        }
        if (subscription.callbacks.isEmpty() || callback == null) {
            this.subscriptions.remove(parentId);
        }
    }

    @Override
    public void getItem(String mediaId, MonitoredCallback cb) {
        onLoadChildren(mediaId, cb);
    }

    /** Loads one item through the service's binder; the callback hears of an error when there is none. */
    public void onLoadChildren(String mediaId, MonitoredCallback cb) {
        if (!platformBrowser().isConnected()) {
            this.callbackHandler.post(new DeferredCall(this, cb, mediaId));
            return;
        }
        if (this.serviceBinder == null) {
            this.callbackHandler.post(new DeliverTask(this, cb, mediaId));
            return;
        }
        try {
            this.serviceBinder.sendParcelable(mediaId, new ItemReceiver(mediaId, cb, this.callbackHandler),
                    this.callbacksMessenger);
        } catch (RemoteException e) {
            Log.i(MediaBrowserWrapper.CLIENT_TAG, mediaId, e);
            this.callbackHandler.post(new MessageTask(this, cb, mediaId));
        }
    }

    @Override
    public void search(String query, Bundle extras, BundleCallbacks callback) {
        if (!isConnected() || this.serviceBinder == null) {
            this.callbackHandler.post(new BundleRunnable(this, callback, query, extras));
            return;
        }
        try {
            this.serviceBinder.sendCompound(query, extras,
                    new ResultCallback13(query, extras, callback, this.callbackHandler), this.callbacksMessenger);
        } catch (RemoteException e) {
            Log.i(MediaBrowserWrapper.CLIENT_TAG, query, e);
            this.callbackHandler.post(new BundleRunnable(this, callback, query, extras));
        }
    }

    @Override
    public void sendCommand(String action, Bundle extras, BundleCallbacks callback) {
        if (!isConnected() || this.serviceBinder == null) {
            if (callback != null) {
                this.callbackHandler.post(new BundleRunnable(this, callback, action, extras));
            }
            return;
        }
        try {
            this.serviceBinder.sendSessionRequest(action, extras,
                    new ResultCallback13(action, extras, callback, this.callbackHandler), this.callbacksMessenger);
        } catch (RemoteException e) {
            Log.i(MediaBrowserWrapper.CLIENT_TAG, action, e);
            if (callback != null) {
                this.callbackHandler.post(new BundleRunnable(this, callback, action, extras));
            }
        }
    }

    // The platform browser's connection events, heard before the app's connection callback.

    @Override
    public void onConnected() {
        Bundle extras;
        try {
            extras = platformBrowser().getExtras();
        } catch (IllegalStateException e) {
            Log.e(MediaBrowserWrapper.CLIENT_TAG, "", e);
            return;
        }
        if (extras == null) {
            return;
        }
        this.serviceVersion = extras.getInt(EXTRA_SERVICE_VERSION, 0);
        IBinder messengerBinder = BundleCompat.getBinder(extras, EXTRA_MESSENGER_BINDER);
        if (messengerBinder != null) {
            this.serviceBinder = new MessengerClient(messengerBinder, this.rootHints);
            this.callbacksMessenger = new Messenger(this.callbackHandler);
            this.callbackHandler.setMessengerRef(this.callbacksMessenger);
            try {
                this.serviceBinder.sendPackageState(this.context, this.callbacksMessenger);
            } catch (RemoteException e) {
                Log.i(MediaBrowserWrapper.CLIENT_TAG, "", e);
            }
        }
        SessionBinder sessionBinder = RemoteServiceStub.asInterface(BundleCompat.getBinder(extras, EXTRA_SESSION_BINDER));
        if (sessionBinder != null) {
            this.sessionToken = SessionToken.create(platformBrowser().getSessionToken(), sessionBinder);
        }
    }

    @Override
    public void onConnectionSuspended() {
        this.serviceBinder = null;
        this.callbacksMessenger = null;
        this.sessionToken = null;
        this.callbackHandler.setMessengerRef(null);
    }

    @Override
    public void onConnectionLost() {
    }

    // The service's messages through the binder.

    @Override
    public void onReply(Messenger messenger, String root, SessionToken token, Bundle extras) {
    }

    @Override
    public void onDisconnect(Messenger messenger) {
    }

    @Override
    public void onRequest(Messenger messenger, String parentId, List list, Bundle options,
            Bundle notifyChildrenChangedOptions) {
        if (this.callbacksMessenger != messenger) {
            return;
        }
        SubscriptionStore subscription = this.subscriptions.get(parentId);
        if (subscription == null) {
            return;
        }
        MediaBrowserServiceBase callback = getCallback(subscription, options);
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

    // The callbacks of one subscription, one for each set of options.

    public static void putCallback(SubscriptionStore subscription, Bundle options, MediaBrowserServiceBase callback) {
        for (int i = 0; i < subscription.optionsList.size(); i++) {
            if (sameOptions(subscription.optionsList.get(i), options)) {
                subscription.callbacks.set(i, callback);
                return;
            }
        }
        subscription.callbacks.add(callback);
        subscription.optionsList.add(options);
    }

    public static MediaBrowserServiceBase getCallback(SubscriptionStore subscription, Bundle options) {
        for (int i = 0; i < subscription.optionsList.size(); i++) {
            if (sameOptions(subscription.optionsList.get(i), options)) {
                return subscription.callbacks.get(i);
            }
        }
        return null;
    }

    public static void removeCallback(SubscriptionStore subscription, MediaBrowserServiceBase callback) {
        for (int i = subscription.callbacks.size() - 1; i >= 0; i--) {
            if (subscription.callbacks.get(i) == callback) {
                subscription.callbacks.remove(i);
                subscription.optionsList.remove(i);
            }
        }
    }

    /** Whether two subscription options ask for the same children: both none, or the same keys and values. */
    public static boolean sameOptions(Bundle a, Bundle b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || !a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            Object va = a.get(key);
            Object vb = b.get(key);
            if (va == null ? vb != null : !va.equals(vb)) {
                return false;
            }
        }
        return true;
    }

    /** Hands the item that the service sent back, or an error, to the item callback. */
    public static class ItemReceiver extends RemoteMessenger {
        public final String mediaId;
        public final MonitoredCallback callback;

        public ItemReceiver(String mediaId, MonitoredCallback callback, android.os.Handler handler) {
            super(handler);
            this.mediaId = mediaId;
            this.callback = callback;
        }

        @Override
        public void handleMessage(int resultCode, Bundle resultData) {
            BundleSanitizer.sanitize(resultData);
            if (resultCode != 0 || resultData == null || !resultData.containsKey(KEY_MEDIA_ITEM)) {
                this.callback.onMessage(this.mediaId);
                return;
            }
            Object item = resultData.getParcelable(KEY_MEDIA_ITEM);
            if (item == null || item instanceof MediaBrowserCompat.MediaItem) {
                this.callback.onEvent((MediaBrowserCompat.MediaItem) item);
            } else {
                this.callback.onMessage(this.mediaId);
            }
        }
    }
}
