/*
 * Handler subclass that passes its three constructors straight to Handler and holds one static
 * Tagged value shared by all instances.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {
   public static Tagged sharedThread;

   public SafeHandler() {
   }

   public SafeHandler(Looper looper) {
      super(looper);
   }

   public SafeHandler(Looper looper, Callback callback) {
      super(looper, callback);
   }
}
