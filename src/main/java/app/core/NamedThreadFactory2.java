/*
 * Makes threads through the default executor factory, each wrapped to run at a set priority and
 * given a numbered name. Every new thread takes the next value of a shared atomic counter, so
 * concurrent calls never get the same number. The name is the prefix, a separator, the number and
 * a suffix.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory2 implements ThreadFactory {
    public final AtomicInteger threadCounter;
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory2(String prefix) {
            // With no priority given, 0 is passed on to each PriorityRunnable4.
            this(prefix, 0);
        }

    public NamedThreadFactory2(String prefix, int requestedPriority) {
            super();
            this.threadCounter = new AtomicInteger();
            this.delegate = Executors.defaultThreadFactory();
            this.namePrefix = Preconditions3.checkNotNullWithMessage(prefix, Utils2.decodeSum("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5f98), (short) (SecureRandomSource2.getFallbackInt() ^ 0xcdf)));
            this.priority = requestedPriority;
        }

    @Override
    public Thread newThread(Runnable runnable) {
        // The task is wrapped before it reaches the delegate, so the priority applies inside the
        // thread's own run.
        Runnable wrappedRunnable = new PriorityRunnable4(runnable, this.priority);
        Thread thread = this.delegate.newThread(wrappedRunnable);
        String prefix = this.namePrefix;
        // Numbering starts at 0: the first thread gets 0, the third gets 2, and so on for the life
        // of the factory.
        int index = this.threadCounter.getAndIncrement();

            // Thirteen characters beyond the prefix leave room for the separator, the number and
            // the suffix, so the builder seldom has to grow.
            int capacity = String.valueOf(prefix).length() + 13;

            StringBuilder builder = new StringBuilder(capacity);
            builder.append(prefix);

            builder.append(Utils2.decodeOffset("", (short) (RandomSource.nextInt2() ^ 0xbce)));
            builder.append(index);
            builder.append(CryptoUtil2.decodeShiftString("", (short) (RandomState.getSeed() ^ 0x253b)));
           thread.setName(builder.toString());
           return thread;
    }



}
