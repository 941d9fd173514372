/*
 * Tracks two separate limits for blocking I/O: a timeout length in nanoseconds, where 0 means
 * none, and an optional absolute deadline on the System.nanoTime clock. The setters return this so
 * calls can be chained. throwIfReached checks for interruption and for a passed deadline.
 * waitUntilNotified waits on a monitor for the shorter of the two limits and throws if that time
 * runs out. NOOP is a single shared NoOpTimeout instance.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout2 {
   public static final Timeout2 NOOP = new NoOpTimeout();
   /**
    * Becomes true only through setDeadlineNanos or deadline; clearDeadline resets it.
    */
   public boolean hasDeadline;
   /**
    * 0 means no timeout; clearTimeout restores that value.
    */
   public long timeoutNanos;
   /**
    * Absolute System.nanoTime value, meaningful only while hasDeadline is true; clearDeadline
    * leaves the old value in place.
    */
   public long deadlineNanos;

   public Timeout2() {
   }

   /**
    * A negative timeout or a null unit is rejected. Zero is accepted and means no timeout.
    * Example: timeout(2, SECONDS) stores 2_000_000_000.
    */
   public Timeout2 timeout(long timeout, TimeUnit unit) {
      if (timeout < 0L) {
         StringBuilder builder = new StringBuilder();
         short key = (short)(RandomSource.nextInt2() ^ 1001);
         int[] decoded = new int["".length()];
         Knapsack cursor = new Knapsack("");
         int index = 0;

         while(cursor.hasMore()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.transform(codec.offsetOf(codePoint) + (key + index));
            ++index;
         }

         throw new IllegalArgumentException(builder.append(new String(decoded, 0, index)).append(timeout).toString());
      } else if (unit != null) {
         this.timeoutNanos = unit.toNanos(timeout);
         return this;
      } else {
         short key = (short)(KeyProviderI.nextKey() ^ 44465);
         int[] decoded = new int["".length()];
         Knapsack cursor = new Knapsack("");
         int index = 0;

         while(cursor.hasMore()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.transform((MoMess.keys[index % MoMess.keys.length] ^ key + key + index) + codec.offsetOf(codePoint));
            ++index;
         }

         throw new IllegalArgumentException(new String(decoded, 0, index));
      }
   }

   public long getTimeoutNanos() {
      return this.timeoutNanos;
   }

   public boolean hasDeadline() {
      return this.hasDeadline;
   }

   /**
    * Throws IllegalStateException when no deadline is set, so check hasDeadline first.
    */
   public long deadlineNanoTime() {
      if (!this.hasDeadline) {
         short key = (short)(SeedState.getSeed() ^ 17234);
         int[] decoded = new int["".length()];
         Knapsack cursor = new Knapsack("");
         int index = 0;

         while(cursor.hasMore()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.transform(codec.offsetOf(codePoint) - (MoMess.keys[index % MoMess.keys.length] ^ key + index));
            ++index;
         }

         throw new IllegalStateException(new String(decoded, 0, index));
      } else {
         return this.deadlineNanos;
      }
   }

   /**
    * The value is not checked, so a deadline already in the past is accepted.
    */
   public Timeout2 setDeadlineNanos(long deadlineNanos) {
      this.hasDeadline = true;
      this.deadlineNanos = deadlineNanos;
      return this;
   }

   public final Timeout2 deadline(long duration, TimeUnit unit) {
      // A duration of zero or less is rejected before the unit is checked, and a null unit is
      // rejected after that.
      if (duration > 0L) {
         if (unit != null) {
            // Example: 500 ms requested at nanoTime 1_000_000_000 stores 1_500_000_000. The
            // clock's origin is arbitrary, so only differences between readings mean anything.
            return this.setDeadlineNanos(System.nanoTime() + unit.toNanos(duration));
         } else {
            throw new IllegalArgumentException(KeyedTextDecoder.decode("", (short)(SecureRandomSource2.getFallbackInt() ^ 30432), (short)(SecureRandomSource2.getFallbackInt() ^ 29466)));
         }
      } else {
         StringBuilder builder = new StringBuilder();
         short key = (short)(SecureRandomSource.getSeedInt() ^ 8215);
         int[] decoded = new int["".length()];
         Knapsack cursor = new Knapsack("");
         int index = 0;

         while(cursor.hasMore()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.transform(codec.offsetOf(codePoint) - (key + key + key + index));
            ++index;
         }

         throw new IllegalArgumentException(builder.append(new String(decoded, 0, index)).append(duration).toString());
      }
   }

   public Timeout2 clearTimeout() {
      this.timeoutNanos = 0L;
      return this;
   }

   public Timeout2 clearDeadline() {
      this.hasDeadline = false;
      return this;
   }

   public void throwIfReached() throws IOException {
      // Thread.interrupted clears the flag, so it is set again before throwing and callers still
      // see the interrupt.
      if (Thread.interrupted()) {
         Thread.currentThread().interrupt();
         throw new InterruptedIOException(TextDecoder.decode("", (short)(SeedState.getSeed() ^ 24247), (short)(SeedState.getSeed() ^ 2464)));
      } else {
         if (this.hasDeadline) {
            // Subtracting before comparing keeps the test right even if nanoTime wraps around; a
            // deadline of exactly now counts as reached.
            if (this.deadlineNanos - System.nanoTime() <= 0L) {
               short key = (short)(ShiftSource.value() ^ 0xffff82fe);
               short offset = (short)(ShiftSource.value() ^ 0xffff85a8);
               int[] decoded = new int["".length()];
               Knapsack cursor = new Knapsack("");
               int index = 0;

               while(cursor.hasMore()) {
                  int codePoint = cursor.next();
                  CharCodec codec = CharCodec.forCodePoint(codePoint);
                  decoded[index] = codec.transform(codec.offsetOf(codePoint) - (key + index) + offset);
                  ++index;
               }

               throw new InterruptedIOException(new String(decoded, 0, index));
            }

         }
      }
   }

   /**
    * The caller must hold monitor's lock, as Object.wait requires; otherwise wait throws
    * IllegalMonitorStateException.
    */
   public final void waitUntilNotified(Object monitor) throws InterruptedIOException {
      try {
         boolean deadlineSet = this.hasDeadline();
         long waitNanos = this.getTimeoutNanos();
         // With neither limit set, the wait has no end and finishes only when notified or
         // interrupted.
         if (deadlineSet || waitNanos != 0L) {
            long start = System.nanoTime();
            if (deadlineSet && waitNanos != 0L) {
               // With both limits set, the shorter one wins: a 2 s timeout and a deadline 500 ms
               // away give a 500 ms wait.
               waitNanos = Math.min(waitNanos, this.deadlineNanoTime() - start);
            } else if (deadlineSet) {
               // With only a deadline, the wait is the time left, which is zero or negative once
               // the deadline has passed.
               waitNanos = this.deadlineNanoTime() - start;
            }

            long elapsed = 0L;
            long extraNanos;
            // A wait of zero or less skips waiting, elapsed stays 0, and the check below then
            // throws at once.
            if (waitNanos > 0L) {
               // Object.wait takes milliseconds plus extra nanoseconds (0–999999): 1_500_250 ns
               // becomes 1 ms plus 500_250 ns.
               long waitMillis = waitNanos / 1000000L;
               extraNanos = waitNanos - 1000000L * waitMillis;
               monitor.wait(waitMillis, (int)extraNanos);
               elapsed = System.nanoTime() - start;
            }

            // Waking before the limit, whether by notify or spuriously, returns normally; having
            // waited the full time counts as timed out.
            if (elapsed < waitNanos) {
               return;
            }

            short key = (short)(KeyProviderI.nextKey() ^ 0xffffd8cc);
            int[] decoded = new int["".length()];
            Knapsack cursor = new Knapsack("");
            int index = 0;

            while(cursor.hasMore()) {
               int codePoint = cursor.next();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               decoded[index] = codec.transform(key + key + key + index + codec.offsetOf(codePoint));
               ++index;
            }

            throw new InterruptedIOException(new String(decoded, 0, index));
         } else {
            monitor.wait();
         }
      } catch (InterruptedException e) {
         // Catching InterruptedException cleared the interrupt flag, so it is restored before the
         // exception is converted.
         Thread.currentThread().interrupt();
         short key = (short)(ShiftSource.value() ^ 0xffff90b4);
         short offset = (short)(ShiftSource.value() ^ 0xffffbf5a);
         int[] decoded = new int["".length()];
         Knapsack cursor = new Knapsack("");
         int index = 0;

         while(cursor.hasMore()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.transform(codec.offsetOf(codePoint) + (key + index) - offset);
            ++index;
         }

         throw new InterruptedIOException(new String(decoded, 0, index));
      }
   }
}
