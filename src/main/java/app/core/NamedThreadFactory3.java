/*
 * Creates threads that run each task inside a PriorityRunnable built from this factory and the
 * task. Every thread gets a name decoded at runtime from SecureRandomSource's seed. The
 * PlatformConfig is kept in a public field.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory3 implements ThreadFactory {
    public final PlatformConfig config;

    public NamedThreadFactory3(PlatformConfig platformConfig) {
        this.config = platformConfig;
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable r) {
        // The wrapper receives the factory itself, not just the config.
        PriorityRunnable priorityRunnable = new PriorityRunnable(this, r);
        short seedInt = (short) (SecureRandomSource.getSeedInt() ^ 0x9b);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            iArr[i] = codec.fromValue(seedInt + i + codec.toValue(codePoint));
            i++;
        }
        // The thread is returned unstarted; the caller must start it.
        return new Thread(priorityRunnable, new String(iArr, 0, i));
    }
}
