/*
 * Runnable that reports a new DefaultGeneralException to listener, which must be set before run.
 */
package app.core;

public class ConnectTask implements Runnable {
    public ResultListener8 listener;

    @Override
    public void run() {
        listener.onFailure(new DefaultGeneralException());
    }
}
