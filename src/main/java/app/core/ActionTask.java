/*
 * Runnable that, when run, passes the stored task to the executor that ExecutingTask.getFuture
 * returns for its owner.
 */
package app.core;

public class ActionTask implements Runnable{
  public final ExecutingTask owner;
  public final RequestException task;
  public ActionTask(ExecutingTask owner,RequestException task){
    this.owner=owner;
    this.task=task;
  }
  @Override public void run() {
    ExecutingTask.getFuture(owner).execute(task);
  }
}
