/*
 * Runnable that reports a task's failure. While holding the owner's lock, it passes the task's
 * exception to the owner's continuation through onFailure, but only if a continuation is set.
 */
package app.core;

public final class ResultNotifier implements Runnable {
   public final CompletionNotifier owner;
   public final Task value;

   public ResultNotifier(CompletionNotifier owner, Task value) {
      this.owner = owner;
      this.value = value;
   }

   @Override
   public final void run() {
      synchronized(CompletionNotifier.getLock(this.owner)) {
         // The check and the call run under the same lock, so another holder of that lock cannot
         // change the continuation between them.
         if (CompletionNotifier.getContinuation(this.owner) != null) {
            CompletionNotifier.getContinuation(this.owner).onFailure(Preconditions3.checkNotNull(this.value.getException()));
         }

      }
   }
}
