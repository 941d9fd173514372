/*
 * Runnable that hands a stored GeneralException to the holder's callback when run, so the report
 * can be posted to another thread. The callback is read when the task runs, not when it is
 * created.
 */
package app.core;

public class DispatchTask5 implements Runnable {
    public final ConnectionHolder holder;
    public final GeneralException ex;

    public DispatchTask5(ConnectionHolder connection, GeneralException ex) {
        this.holder = connection;
        this.ex = ex;
    }

    @Override
    public void run() {
        this.holder.callback.onReceived(this.ex);
    }
}
