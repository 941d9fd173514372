package app.core;

/** Hands the result of a finished call to the runner's callback (of either runner of the service layer). */
public class ResultDelivery implements Runnable {
    public final AbstractTaskRunner owner;
    public final Result result;
    /** The runner of the other service layer, with its result; null when {@link #owner} is set. */
    public final ExecutingTask task;
    public final KeysetEntry taskResult;

    public ResultDelivery(AbstractTaskRunner owner, Result result) {
        this.owner = owner;
        this.result = result;
        this.task = null;
        this.taskResult = null;
    }

    public ResultDelivery(ExecutingTask task, KeysetEntry taskResult) {
        this.owner = null;
        this.result = null;
        this.task = task;
        this.taskResult = taskResult;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (this.owner != null) {
            AbstractTaskRunner.getCallable(this.owner).onEvent(this.result.body, this.result.response);
        } else {
            ExecutingTask.getFuture(this.task).onResult(this.taskResult.primitive, this.taskResult.keyFormat);
        }
    }
}
