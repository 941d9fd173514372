package app.core;

public class TaskUtils {

  /**
   * Completes the given source with a null result when the status is successful,
   * otherwise fails it with an ApiException.
   */
  public static void completeVoidTask(ErrorResult3 result, Owner<Void> tcs) {
    completeTask(result, null, tcs);
  }

  /**
   * Completes the given source with the result when the status is successful,
   * otherwise fails it with an ApiException.
   *
   * @param result This value is set as the result on success.
   */
  public static<TResult> void completeTask(ErrorResult3 errorResult, TResult result,
                                           Owner<TResult> tcs) {
    if (errorResult.isSuccess()) {
      tcs.setResult(result);
    } else {
      tcs.setException(new ApiException(errorResult));
    }
  }

  /**
   * Attempts to complete the given source from a status.
   *
   * @param errorResult The status to check.
   * @param result      The value set on success.
   * @return whether the source accepted the outcome.
   */
  public static <ResultT> boolean tryCompleteTask(ErrorResult3 errorResult,
                                                  ResultT result,
                                                  Owner<ResultT> tcs) {
    if (errorResult.isSuccess()) {
      return tcs.trySetResult(result);
    } else {
      return tcs.trySetException(new ApiException(errorResult));
    }
  }

  /**
   * Converts a boolean task into a void task through a ConditionVerifier continuation.
   */
  @Deprecated
  public static Task<Void> toVoidTask(Task<Boolean> statusUpdateTask) {
    return statusUpdateTask.continueWith(new ConditionVerifier());
  }
}
