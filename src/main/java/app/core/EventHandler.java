/*
 * Forwards each handled message's object, cast to a Consumer, to the listener holder, which
 * notifies it; only message code 1 is expected.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

/**
 * Hands the object of each message to the listener holder.
 */
public final class EventHandler extends MainHandler {
  public final ListenerHolder dispatcher;

  public EventHandler(ListenerHolder dispatcher, Looper mainLooper) {
    super(mainLooper);
    this.dispatcher = dispatcher;
  }

  @Override
  public final void handleMessage(Message msg) {
    Preconditions3.checkArgument(msg.what == 1);
    // A non-Consumer object makes this cast throw ClassCastException.
    Consumer listener = (Consumer) msg.obj;
    dispatcher.notifyListener(listener);
  }
}
