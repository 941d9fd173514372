package app.core;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

import java.util.logging.Level;

/**
 * The app's event bus: greenrobot's EventBus, configured from a {@link ConfigBuilder10}, under the names that its
 * callers use (getDefault/getInstance, post/postMessage/dispatchMessage/publish/report, clearEvents). Subscribers
 * use {@code org.greenrobot.eventbus.Subscribe}.
 */
public class Consumer3 {
    public static volatile Consumer3 defaultInstance;

    public final EventBus bus;
    public final LogSink3 logger;

    public Consumer3() {
        this(new ConfigBuilder10());
    }

    public Consumer3(ConfigBuilder10 builder) {
        EventBusBuilder config = EventBus.builder()
                .logSubscriberExceptions(builder.eagerLoad)
                .logNoSubscriberMessages(builder.cacheEnabled)
                .sendSubscriberExceptionEvent(builder.validateFields)
                .sendNoSubscriberEvent(builder.verifyKeys)
                .throwSubscriberException(builder.allowParallel)
                .eventInheritance(builder.trackProgress)
                .executorService(builder.executor)
                .ignoreGeneratedIndex(builder.strictParsing)
                .strictMethodVerification(builder.prefetch);
        if (builder.ignoredClasses != null) {
            for (Class<?> cls : builder.ignoredClasses) {
                config.skipMethodVerificationFor(cls);
            }
        }
        this.bus = config.build();
        this.logger = builder.typeResolver != null ? builder.typeResolver : new ConsoleLogger();
    }

    public static Consumer3 getDefault() {
        Consumer3 instance = defaultInstance;
        if (instance == null) {
            synchronized (Consumer3.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = new Consumer3();
                    defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    public static Consumer3 getInstance() {
        return getDefault();
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postMessage(Object event) {
        post(event);
    }

    public void dispatchMessage(Object event) {
        post(event);
    }

    public void publish(Object event) {
        post(event);
    }

    public void report(Object event) {
        post(event);
    }

    public void removeAllStickyEvents() {
        bus.removeAllStickyEvents();
    }

    public void clearEvents() {
        removeAllStickyEvents();
    }

    public LogSink3 getLogger() {
        return logger;
    }

    /**
     * Delivers one queued event to its subscriber (used by the app's own posters) and recycles the entry.
     */
    public void consume(PoolEntry entry) {
        Object value = entry.value;
        SubscriptionKey owner = entry.owner;
        PoolEntry.recycle(entry);
        if (owner != null && owner.active) {
            try {
                owner.method.target.invoke(owner.target, value);
            } catch (Exception e) {
                logger.logThrown(Level.SEVERE, String.valueOf(value), e);
            }
        }
    }
}
