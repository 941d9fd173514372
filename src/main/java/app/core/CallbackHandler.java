/*
 * Runs on the given looper and turns each posted Message into one call on the BinderDeathCallback.
 * The callback method is picked by message.what, and message.obj is cast to that method's argument
 * type. Nothing is delivered while enabled is false: such messages are dropped, not queued.
 * Bundles in the string-event and extras cases pass through BundleSanitizer.sanitize before the
 * callback sees them.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

public class CallbackHandler extends Handler {
  public static final int WHAT_STRING_BUNDLE = 1;
  public static final int WHAT_SUPPORT_ITEM = 2;
  public static final int WHAT_ITEM_LIST = 3;
  public static final int WHAT_DW_ITEM = 4;
  public static final int WHAT_LIST = 5;
  public static final int WHAT_CHAR_SEQUENCE = 6;
  public static final int WHAT_BUNDLE = 7;
  public static final int WHAT_FINISH = 8;
  public static final int WHAT_INTEGER = 9;
  public static final int WHAT_BOOLEAN = 11;
  public static final int WHAT_INTEGER_TWO = 12;
  public static final int WHAT_RESET = 13;

  public final BinderDeathCallback callback;
  /**
   * Checked on every message and starts false, so a sender must set it to true before its posts
   * have any effect.
   */
  public boolean enabled = false;

  public CallbackHandler(BinderDeathCallback callback, Looper looper) {
    super(looper);
    this.callback = callback;
  }

  @Override
  public void handleMessage(Message message) {
    if (!enabled) return;
    // A what value with no case, such as 10, matches nothing and is silently ignored.
    switch (message.what) {
      case WHAT_STRING_BUNDLE:
        // In this case the Bundle comes from getData(), while obj carries the event name passed
        // alongside it.
        Bundle data = message.getData();
        BundleSanitizer.sanitize(data);
        callback.onEvent((String) message.obj, data);
        break;
      case WHAT_SUPPORT_ITEM:
        callback.onItemInfo((PlaybackState2) message.obj);
        break;
      case WHAT_ITEM_LIST:
        callback.onSession((ParcelData) message.obj);
        break;
      case WHAT_DW_ITEM:
        callback.onActionItem((ActionItem) message.obj);
        break;
      case WHAT_LIST:
        callback.onItems((List) message.obj);
        break;
      case WHAT_CHAR_SEQUENCE:
        callback.onTitle((CharSequence) message.obj);
        break;
      case WHAT_BUNDLE:
        Bundle extras = (Bundle) message.obj;
        BundleSanitizer.sanitize(extras);
        callback.onExtras(extras);
        break;
      case WHAT_FINISH:
        callback.onReady();
        break;
      case WHAT_INTEGER:
        callback.onState((Integer) message.obj);
        break;
      case WHAT_BOOLEAN:
        callback.onFlag((Boolean) message.obj);
        break;
      case WHAT_INTEGER_TWO:
        callback.onCode((Integer) message.obj);
        break;
      case WHAT_RESET:
        callback.onConnected();
        break;
    }
  }
}
