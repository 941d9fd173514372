/*
 * A PendingResultBase that can be built from an ApiClient or a Looper. It turns a failure into a
 * result by returning the given ErrorResult3 itself.
 */
package app.core;

import android.os.Looper;

public class ThreadHandler extends PendingResultBase {
   public ThreadHandler(ApiClient apiClient) {
      super(apiClient);
   }

   @Deprecated
   public ThreadHandler(Looper looper) {
      super(looper);
   }

   @Override
   public SessionProvider2 createFailedResult(ErrorResult3 errorResult) {
      return errorResult;
   }
}
