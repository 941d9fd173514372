/*
 * Runs a subclass's compute step and hands the outcome to the executor. A result is wrapped in a
 * ResultDelivery and a RequestException in an ActionTask, and both wrappers receive this task.
 * Before a failure is delivered, the translator may swap in a new cause, and the original status
 * is kept.
 */
package app.core;

import java.util.concurrent.Executor;

public abstract class ExecutingTask<T> implements Runnable {
    public final ResultListener9<T> future;
    public final Executor executor;
    public final ExceptionTranslator exceptionConverter;

    public static ResultListener9 getFuture(ExecutingTask task) {
        return task.future;
    }

    public ExecutingTask(ResultListener9<T> future, Executor executor, ExceptionTranslator exceptionConverter) {
        this.future = future;
        this.executor = executor;
        this.exceptionConverter = exceptionConverter;
    }

    @Override
    public final void run() {
        // Only RequestException is caught here. Any other exception thrown by compute escapes run,
        // and nothing is handed to the executor.
        try {
            KeysetEntry value = compute();
            executor.execute(new ResultDelivery(this, value));
        } catch (RequestException requestException) {
            Throwable throwableTranslate = exceptionConverter.translate(requestException);
            // Identity check: if the translator returns the very same exception, it is delivered
            // unchanged instead of being rewrapped.
            if (throwableTranslate != requestException) {
                requestException = RequestException.of(requestException.getStatus(), throwableTranslate);
            }
            executor.execute(new ActionTask(this, requestException));
        }
    }

    public abstract KeysetEntry compute();
}
