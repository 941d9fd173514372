/*
 * Runs one continuation step for a ContinuationRunner. It applies the owner's function to the
 * finished task and reports any exception to the owner's target. Otherwise it registers the owner
 * as success, cancel and failure listener of the returned task, all on the secondary executor.
 */
package app.core;

public final class CallbackRunnable implements Runnable {

    public final ContinuationRunner owner;

    public final Task task;

    public CallbackRunnable(final ContinuationRunner owner2, final Task task2) {
        owner = owner2;
        task = task2;
    }

    @Override
    public final void run() {
        final Task continuationTask;
        try {
            continuationTask = (Task) ContinuationRunner.getFunction(owner).apply(task);
        } catch (final TaskException e) {
            // A TaskException whose cause is an Exception is unwrapped, so the target sees the
            // cause; any other cause reports the TaskException itself.
            if (e.getCause() instanceof Exception) {
                ContinuationRunner.getTarget(owner).reportFailure((Exception) e.getCause());
            } else {
                ContinuationRunner.getTarget(owner).reportFailure(e);
            }
            return;
        } catch (final Exception e) {
            ContinuationRunner.getTarget(owner).reportFailure(e);
            return;
        }
        // A null continuation goes through owner.onFailure rather than the target, as a
        // NullPointerException with a built message.
        if (continuationTask == null) {
            owner.onFailure(new NullPointerException(ReflectionUtil.decodeString("",
                    (short) (NonceSource.value() ^ 0xffff9662))));
            return;
        }
        continuationTask.addOnSuccessListener(CallbackExecutors.secondaryExecutor, owner);
        continuationTask.addOnCanceledListener(CallbackExecutors.secondaryExecutor, owner);
        continuationTask.addOnFailureListener(CallbackExecutors.secondaryExecutor, owner);
    }

}
