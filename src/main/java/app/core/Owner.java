package app.core;

/**
 * The producer side of a {@link Task}: whoever holds it completes the task with a result or a
 * failure; the task itself is handed to those who wait for it.
 */
public class Owner<TResult> {
    public final CompletionSource<TResult> task = new CompletionSource<>();

    public Task<TResult> getTask() {
        return this.task;
    }

    public void setResult(TResult result) {
        this.task.setResult(result);
    }

    public void setException(Exception e) {
        this.task.setException(e);
    }

    public boolean trySetResult(TResult result) {
        return this.task.trySetResult(result);
    }

    public boolean trySetException(Exception e) {
        return this.task.trySetException(e);
    }
}
