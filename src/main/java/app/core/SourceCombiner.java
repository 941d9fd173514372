/*
 * Pending result that groups several ResultFuture2 operations into one CombinedResult. The
 * constructor stores the operations in list order and attaches a StateChangeHandler to each one.
 * It sets remaining to the number of operations. The static accessors give callers the lock, the
 * counter and the flags. cancel cancels this result and every operation, while cancelSelf cancels
 * only this result.
 */
package app.core;

import java.util.List;

public final class SourceCombiner extends PendingResultBase<CombinedResult> {
   public final ResultFuture2<?>[] permits;
   /**
    * Lock object handed out by getLock to code that coordinates on this combiner.
    */
   public final Object lock2 = new Object();
   public int remaining;
   public boolean done;
   public boolean failed2;

   public SourceCombiner(List<ResultFuture2<?>> operations, ApiClient client) {
      super(client);
      this.permits = new ResultFuture2[operations.size()];
      this.remaining = operations.size();
      // An empty list completes at once with SUCCESS and a zero-length array, and no listeners are
      // attached.
      if (operations.isEmpty()) {
         this.setResult(new CombinedResult(ErrorResult3.SUCCESS, this.permits));
      } else {
         for(int i = 0; i < operations.size(); ++i) {
            ResultFuture2<?> operation = operations.get(i);
            this.permits[i] = operation;
            operation.addListener(new StateChangeHandler(this));
         }

      }
   }

   @Override
   public final void cancel() {
      super.cancel();
      ResultFuture2<?>[] operations = this.permits;
      int count = operations.length;

      for(int i = 0; i < count; ++i) {
         operations[i].cancel();
      }

   }

   /**
    * The handler argument is ignored.
    */
   public SourceCombiner(List operations, ApiClient client, StateChangeHandler handler) {
      this(operations, client);
   }

   @Override
   public final CombinedResult createFailedResult(ErrorResult3 status) {
      // A failed result still carries every grouped operation.
      return new CombinedResult(status, this.permits);
   }

   public static Object getLock(SourceCombiner combiner) {
      return combiner.lock2;
   }

   /**
    * The flag argument is ignored: failed2 becomes true and true is returned.
    */
   public static boolean markFailed(SourceCombiner combiner, boolean flag) {
      combiner.failed2 = true;
      return true;
   }

   public static boolean markDone(SourceCombiner combiner, boolean flag) {
      combiner.done = true;
      return true;
   }

   /**
    * Post-decrement returns the old value: with remaining at 3, it returns 3 and leaves 2.
    */
   public static int decrementRemaining(SourceCombiner combiner) {
      return combiner.remaining--;
   }

   public static int getRemaining(SourceCombiner combiner) {
      return combiner.remaining;
   }

   public static boolean isFailed(SourceCombiner combiner) {
      return combiner.failed2;
   }

   // Cancels only this result, without cancelling the combined operations.
   public static void cancelSelf(SourceCombiner combiner) {
      combiner.cancelSelfOnly();
   }

   public static boolean isDone(SourceCombiner combiner) {
      return combiner.done;
   }

   public static ResultFuture2[] getPermits(SourceCombiner combiner) {
      return combiner.permits;
   }

   /**
    * Calls the superclass cancel directly, which skips the override that also cancels each
    * operation.
    */
   private void cancelSelfOnly() {
      super.cancel();
   }
}
