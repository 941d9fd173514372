package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The version of the process's cached configuration values: {@link #invalidate()} moves it on when a store's
 * values change, so that values read before are read again.
 */
public final class SettingBuilder {
    public static final AtomicInteger version = new AtomicInteger();

    private SettingBuilder() {
    }

    public static void invalidate() {
        version.incrementAndGet();
    }
}
