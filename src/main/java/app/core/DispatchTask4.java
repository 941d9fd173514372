/*
 * Runnable that passes one stored error to the dispatcher's bus when run, so the error is reported
 * on whichever thread later runs it.
 */
package app.core;

public class DispatchTask4 implements Runnable {
  public final Dispatcher3 dispatcher;
  public final GeneralException event;
  
  public DispatchTask4(Dispatcher3 dispatcher, GeneralException event) {
   this.dispatcher = dispatcher;
   this.event = event;
  }

  @Override
  public void run() {
    dispatcher.bus.onError(event);
  }
  
}
