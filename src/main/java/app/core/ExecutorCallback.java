/*
 * Wraps a response callback so that each result of an HTTP call is handed to the executor's
 * callback executor. A success goes as a ResponseDispatcher2 and a failure as a FailureNotifier,
 * and each is built with this wrapper and the result.
 */
package app.core;

public class ExecutorCallback implements ResponseCallback2 {
    public final ExecutorCall executor;
    public final ResponseCallback2 delegate;

    public ExecutorCallback(ExecutorCall executorCall, ResponseCallback2 responseCallback2) {
        this.executor = executorCall;
        this.delegate = responseCallback2;
    }

    @Override
    public void onResponse(HttpCall httpCall, Response2 response) {
        this.executor.callbackExecutor.execute(new ResponseDispatcher2(this, response));
    }

    @Override
    public void onFailure(HttpCall httpCall, Throwable th) {
        this.executor.callbackExecutor.execute(new FailureNotifier(this, th));
    }
}
