/*
 * An Executor that runs each submitted task on the given Looper's thread by posting it to a
 * SafeHandler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor
  implements Executor
{
  public final Handler handler;
  
  public HandlerExecutor(Looper looper)
  {
    this.handler = new SafeHandler(looper);
  }
  
  public void execute(Runnable command)
  {
    // post only queues the runnable, so execute returns at once and the task runs later, in
    // posting order, on the looper thread.
    this.handler.post(command);
  }
}
