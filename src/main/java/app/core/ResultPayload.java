/*
 * Groups an action, its extras and the ResultReceiver to answer, in final fields. The Bundle
 * itself can still be modified through the reference.
 */
package app.core;

import android.os.Bundle;
import android.os.ResultReceiver;

public final class ResultPayload {
   public final String action;
   public final Bundle extras;
   public final ResultReceiver resultReceiver;

   public ResultPayload(String action, Bundle extras, ResultReceiver resultReceiver) {
      this.action = action;
      this.extras = extras;
      this.resultReceiver = resultReceiver;
   }
}
