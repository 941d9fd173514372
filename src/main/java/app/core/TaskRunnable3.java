/*
 * Runs a continuation once its antecedent task has finished and settles the owner's result task:
 * cancellation propagates, the continuation's return value becomes the result, and a thrown
 * exception becomes the task's exception.
 */
package app.core;

public final class TaskRunnable3 implements Runnable {
    public final ContinuationTask owner;
    public final Task request;
    
    public TaskRunnable3(final ContinuationTask owner, final Task request) {
        this.owner = owner;
        this.request = request;
    }
    
    @Override
    public final void run() {
        if (this.request.isCanceled()) {
            ContinuationTask.getTask(this.owner).cancel();
            return;
        }
        final Object result;
        try {
            result = ContinuationTask.getContinuation(this.owner).then(this.request);
        }
        catch (TaskException ex3) {
            // A TaskException wrapping an Exception is unwrapped so the result carries the
            // underlying cause; any other cause keeps the wrapper.
            if (ex3.getCause() instanceof Exception) {
                ContinuationTask.getTask(this.owner).setException((Exception)ex3.getCause());
            }
            else {
                ContinuationTask.getTask(this.owner).setException(ex3);
            }
            return;
        }
        catch (Exception ex) {
            ContinuationTask.getTask(this.owner).setException(ex);
            return;
        }
        ContinuationTask.getTask(this.owner).setResult(result);
    }
}
