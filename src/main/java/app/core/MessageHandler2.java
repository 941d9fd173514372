/*
 * Runs on the given looper's thread and forwards only MSG_USER_CONNECTED messages to the delegate.
 * Any other what code is dropped.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media.MediaSessionManager;

/**
 * Handler that passes remote user info messages to its delegate.
 */
public class MessageHandler2 extends Handler {

  public static final int MSG_USER_CONNECTED = 1;
  public final BaseDelegate target;

  public MessageHandler2(BaseDelegate baseDelegate, Looper looper) {
    super(looper);
    target = baseDelegate;
  }

  @Override
  public void handleMessage(Message message) {
    if (message.what == MSG_USER_CONNECTED) {
      // message.obj must be a RemoteUserInfo, or the cast throws ClassCastException.
      target.onRemoteUserInfo((MediaSessionManager.RemoteUserInfo) message.obj);
    }
  }
}
