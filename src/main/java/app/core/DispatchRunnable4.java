/*
 * Delivers the stored HttpClientException to the runner's callable when run is called; the
 * callable is looked up at run time, not at construction.
 */
package app.core;

public class DispatchRunnable4 implements Runnable {
    public final AbstractTaskRunner owner;
    public final HttpClientException action;

    public DispatchRunnable4(AbstractTaskRunner runner, HttpClientException httpClientException) {
        this.owner = runner;
        this.action = httpClientException;
    }

    @Override
    public void run() {
        AbstractTaskRunner.getCallable(this.owner).call(this.action);
    }
}
