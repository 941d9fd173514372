package app.core;

/** Hands the result of a finished call to the runner's callback. */
public class ResultDelivery implements Runnable {
    public final AbstractTaskRunner owner;
    public final Result result;

    public ResultDelivery(AbstractTaskRunner owner, Result result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        AbstractTaskRunner.getCallable(this.owner).onEvent(this.result.body, this.result.response);
    }
}
