package app.core;

import java.util.concurrent.CancellationException;

/** Runs the success continuation of a {@link TaskContinuation} and waits for the task that it returns. */
public final class TaskRunnable implements Runnable {
    public final TaskContinuation owner;
    public final Task task;

    public TaskRunnable(TaskContinuation owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        Task next;
        try {
            next = TaskContinuation.getContinuation(owner).then(task.getResult());
        } catch (TaskException e) {
            if (e.getCause() instanceof Exception) {
                owner.setException((Exception) e.getCause());
            } else {
                owner.setException(e);
            }
            return;
        } catch (CancellationException e) {
            owner.setCanceled();
            return;
        } catch (Exception e) {
            owner.setException(e);
            return;
        }
        if (next == null) {
            owner.setException(new NullPointerException());
            return;
        }
        next.addOnSuccessListener(CallbackExecutors.secondaryExecutor, owner);
        next.addOnFailureListener(CallbackExecutors.secondaryExecutor, owner);
        next.addOnCanceledListener(CallbackExecutors.secondaryExecutor, owner);
    }
}
