/*
 * Receives Messages on the handler's thread and hands each one to the BeaconService's work queue
 * as a ClientRequestTask carrying its what code, data Bundle and reply Messenger.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

public class ReplyHandler extends Handler {
   public final BeaconService callback;
   @Override
   public void handleMessage(Message msg) {
      // The fields are copied out first because Android recycles a Message after handleMessage
      // returns.
      int what = msg.what;
      Bundle data = msg.getData();
      Messenger replyTo = msg.replyTo;
      BeaconService.getWorkQueue(this.callback).post(new ClientRequestTask(this, what, data, replyTo));
   }
   public ReplyHandler(BeaconService service) {
      this.callback = service;
   }
   public ReplyHandler(BeaconService service, ListUpdateListener listener) {
      this(service);
   }
}
