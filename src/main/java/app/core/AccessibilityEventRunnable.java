/*
 * Runnable that, when run, asks the view obtained from its AnimationOwner to send event type 4 for
 * the stored virtual view id, which starts at -1 until setVirtualViewId changes it.
 */
package app.core;

public class AccessibilityEventRunnable implements Runnable {
   public final AnimationOwner view;
   public int virtualViewId;

   public AccessibilityEventRunnable(AnimationOwner view) {
      this.view = view;
      this.virtualViewId = -1;
   }

   public void setVirtualViewId(int virtualViewId) {
      this.virtualViewId = virtualViewId;
   }

   @Override
   public void run() {
      AnimationOwner.viewOf(this.view).sendEventForVirtualView(this.virtualViewId, 4);
   }
}
