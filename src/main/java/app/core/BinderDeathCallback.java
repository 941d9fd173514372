/*
 * Base class for a remote callback that also listens for its binder dying; subclasses override
 * whichever empty on-methods they need. The constructor picks the proxy object by platform level.
 * Messages posted through sendMessage reach a CallbackHandler bound to the looper of the Handler
 * given to setHandler. Until setHandler receives a non-null handler, sendMessage discards every
 * message, including the death notice.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.List;

public abstract class BinderDeathCallback implements IBinder.DeathRecipient {

    public CallbackHandler handler;
    public final Object proxy;
    public BinderProxy2 impl;

    public BinderDeathCallback() {
        // From API 21 the proxy wraps a RecipientAdapter around this object, and impl is not set
        // in this constructor.
        if (Build.VERSION.SDK_INT >= 21) {
            RecipientAdapter wrapped = new RecipientAdapter(this);
            proxy = BinderWrapper.wrap(wrapped);
        } else {
            // below API 21 the proxy and the implementation are the same object
            proxy = impl = new LegacyBinderProxy(this);
        }
    }

    public BinderProxy2 getImpl() {
        return impl;
    }

    @Override
    public void binderDied() {
        // Death is reported as message 8 with no payload, so subclasses see it on the handler's
        // looper rather than on the calling thread.
        sendMessage(8, null, null);
    }

    /**
     * A null handler disables the current CallbackHandler and clears its queue. A non-null one
     * installs a fresh enabled CallbackHandler on that handler's looper; the previous one is not
     * disabled here.
     */
    public void setHandler(Handler handler) {
        if (handler == null) {
            if (this.handler != null) {
                this.handler.enabled = false;
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
        } else {
            this.handler = new CallbackHandler(this, handler.getLooper());
            this.handler.enabled = true;
        }
    }

    /**
     * The data bundle may be null, and the message is discarded when no handler is set.
     */
    public void sendMessage(int what, Object obj, Bundle data) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            msg.setData(data);
            msg.sendToTarget();
        }
    }

    public void onTitle(CharSequence title) {
    }

    public void onCode(int code) {
    }

    public void onFlag(boolean registered) {
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onState(int status) {
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onConnected() {
    }

    public void onExtras(Bundle extras) {
    }

    public void onItems(List<ObjectReference> queue) {
    }

    public void onItemInfo(PlaybackState2 item) {
    }

    public void onReady() {
    }
    public void onEvent(String event, Bundle extras) {

    }

    public void onSession(ParcelData sessionInfo) {
    }

    public void onActionItem(ActionItem action) {
    }

}
