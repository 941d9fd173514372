/*
 * Lets a call through at most once every 30000 ms across threads.
 */
package app.core;

public final class ThrottleGate {
   public final Object lock = new Object();
   /**
    * Starting at Long.MIN_VALUE makes the sum in tryAcquire negative, so the first call always
    * passes.
    */
   public long lastFireTime = Long.MIN_VALUE;
   public final long minIntervalMillis = Math.round(30000.0D);

   /**
    * The argument is ignored; the interval stays fixed at 30000 ms.
    */
   public ThrottleGate(double value) {
   }

   public final boolean tryAcquire() {
      synchronized (this.lock) {
         long now = System.currentTimeMillis();
         // Example: with lastFireTime 1000 and now 20000, 31000 > 20000, so the call is refused
         // and the time is not updated.
         if (this.lastFireTime + this.minIntervalMillis > now) {
            return false;
         } else {
            this.lastFireTime = now;
            return true;
         }
      }
   }
}
