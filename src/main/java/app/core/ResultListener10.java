package app.core;

/** The base interface for listeners which listen to results provided by a {@link Task}. */
public interface ResultListener10<TResult> {
    /**
     * Called when the Task is completed.
     *
     * @param task the completed Task.
     */
    void onComplete(Task<TResult> task);
}
