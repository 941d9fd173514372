package app.core;

import java.util.concurrent.Executor;

/**
 * Runs one asynchronous service call: replays the recorded request parameters, sends the request
 * and hands the {@link Result} (or the failure) to the callback on the callback executor.
 */
public class ExecutorCallAdapter2 extends AbstractTaskRunner {
    public final RequestHandler4 handler;
    public final ParameterRecorder recorder;
    public final MethodSpec method;
    public final Object[] args;

    public ExecutorCallAdapter2(RequestHandler4 handler, Callback callback, Executor callbackExecutor,
                                ServiceOptions options, ParameterRecorder recorder, MethodSpec method, Object[] args) {
        super(callback, callbackExecutor, options);
        this.handler = handler;
        this.recorder = recorder;
        this.method = method;
        this.args = args;
    }

    @Override
    public Result computeResult() {
        return (Result) RequestHandler4.runRequest(this.handler, this.recorder, this.method, this.args);
    }
}
