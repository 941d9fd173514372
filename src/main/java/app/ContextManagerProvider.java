/*
 * Lazily creates one shared ContextManager and hands it back on every later call, building it from
 * the application context when that is non-null and from the given context otherwise.
 */
package app;

import android.content.Context;

public class ContextManagerProvider {
   public static ContextManagerProvider INSTANCE = new ContextManagerProvider();
   public ContextManager manager = null;

   /**
    * Synchronized so that concurrent first calls build only one manager; once it is set, the
    * context argument of every later call is ignored.
    */
   private final synchronized ContextManager getOrCreateManager(Context context) {
      if (this.manager == null) {
         ContextManager created;
         if (context.getApplicationContext() != null) {
            created = new ContextManager(context.getApplicationContext());
         } else {
            created = new ContextManager(context);
         }

         this.manager = created;
      }

      return this.manager;
   }

   public static ContextManager getManager(Context context) {
      return INSTANCE.getOrCreateManager(context);
   }
}
