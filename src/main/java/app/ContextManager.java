package app;

import android.content.Context;

/**
 * Gives access to the package manager services of one context; {@link ContextManagerProvider} keeps one.
 */
public class ContextManager {
   public final Context context;

   public ContextManager(Context context) {
      this.context = context;
   }
}
