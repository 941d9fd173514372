/*
 * ThreadFactory that wraps each Runnable in a PriorityRunnable5 bound to this factory and names
 * the thread with text from AppUtils; threads are returned unstarted.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory4 implements ThreadFactory {

    public final ServiceDefaults config;

    public NamedThreadFactory4(ServiceDefaults config) {
        this.config = config;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(new PriorityRunnable5(this, r), AppUtils.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x6100)));
        return thread;
    }

}
