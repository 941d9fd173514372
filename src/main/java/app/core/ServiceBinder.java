/*
 * Keeps a process-wide singleton that binds and unbinds Android services and records tracked
 * connections in a concurrent map. A bind first refuses components whose package
 * AppInfoUtil.hasAppFlag reports. For tracked connections it records the connection before
 * Context.bindService and removes it again if binding fails or throws. unbind unbinds a recorded
 * connection and drops its entry; connections of type ServiceConnectionNonGmsVersionImpl bypass
 * the map entirely. IllegalArgumentException and IllegalStateException from unbindService are
 * swallowed.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class ServiceBinder {
    /**
     * Guards only the creation of the singleton.
     */
    public static final Object lock;

    @Nullable
    public static volatile ServiceBinder instance;

    public static boolean debugEnabled;
    /**
     * Maps each tracked connection to itself; the stored value is what gets passed to
     * unbindService.
     */
    public ConcurrentHashMap<ServiceConnection, ServiceConnection> connections;

    static {
        lock = new Object();
    }

    public ServiceBinder() {
        this.connections = new ConcurrentHashMap<ServiceConnection, ServiceConnection>();
    }

    public static ServiceBinder getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new ServiceBinder();
                }
            }
        }
        return Preconditions3.checkNotNull(instance);
    }

    public final boolean bindService(Context context, String callerName, Intent service, ServiceConnection conn, int flags) {
        return this.bindServiceInternal(context, callerName, service, conn, flags, true);
    }

    private final boolean bindServiceInternal(Context context, String source, Intent service, ServiceConnection conn, int flags, boolean wrapCallbacks) {
        ComponentName componentName = service.getComponent();
        // A null component, as with an implicit intent, is never refused here.
        boolean ignored = componentName == null ? false : AppInfoUtil.hasAppFlag(context, componentName.getPackageName());
        String tag = CipherReflectionUtil.decodeStringWithKey("", (short)(KeyProviderB.getKey() ^ 0xffffc182), (short)(KeyProviderB.getKey() ^ 0xffff83b7));
        if (ignored) {
            Log.w(tag, TextTools.decodeLong("", (short)(SecureRandomSource.getSeedInt() ^ 0x3fa1), (short)(SecureRandomSource.getSeedInt() ^ 0x295b)));
            return false;
        }
        boolean bound;
        boolean protect = ServiceBinder.shouldTrack(conn);
        if (protect) {
            // putIfAbsent keeps the first entry, so the warning fires only when a different object
            // equal to conn is already stored; binding the same object twice is silent.
            ServiceConnection previous = this.connections.putIfAbsent(conn, conn);
            if (previous != null && conn != previous) {
                Object[] formatArgs = {conn, source, service.getAction()};
                short key = (short) (KeyProviderB.getKey() ^ 0xffffe493);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    codes[count] = shifter.fromValue(key + key + count + shifter.toValue(codePoint));
                    count++;
                }
                Log.w(tag, String.format(new String(codes, 0, count), formatArgs));
            }

            try {
                // If bindService throws, the entry just recorded is removed again before the
                // throwable is rethrown.
                bound = context.bindService(service, conn, flags);
            } catch (Throwable e) {
                this.connections.remove(conn, conn);
                throw e;
            }
            // A false result also removes the entry, since no binding exists to unbind later.
            if (!bound) {
                this.connections.remove(conn, conn);
            }
        } else {
            bound = context.bindService(service, conn, flags);
        }
        return bound;
    }

    public boolean bind(Context context, Intent service, ServiceConnection conn, int flags) {
        // The context's class name serves as the caller name.
        return this.bindService(context, context.getClass().getName(), service, conn, flags);
    }

    public void unbind(Context context, ServiceConnection connection) {
        // A recorded connection is unbound through its stored value, and the finally block drops
        // the entry even if unbinding throws an exception that is not swallowed.
        if (ServiceBinder.shouldTrack(connection) && this.connections.containsKey(connection)) {
            try {
                ServiceConnection wrapped = this.connections.get(connection);
                try {
                    context.unbindService(wrapped);
                } catch (IllegalArgumentException | IllegalStateException ex) {
                    // Ignored.
                }
            } finally {
                this.connections.remove(connection);
            }
            return;
        }
        try {
            // Untracked connections, and tracked ones that are not recorded, go straight to
            // Context.unbindService.
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException ex) {
            // Ignored.
        }
    }

    public static boolean shouldTrack(ServiceConnection connection) {
        // Every connection is tracked except instances of ServiceConnectionNonGmsVersionImpl.
        return !(connection instanceof ServiceConnectionNonGmsVersionImpl);
    }

    /**
     * Logs a warning instead of throwing if unbind lets an IllegalArgumentException escape.
     */
    public void safeUnbind(Context context, ServiceConnection conn) {
        try {
            this.unbind(context, conn);
        } catch (IllegalArgumentException e) {
            String tag = TextTools.decodeTag("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x957), (short)(SecureRandomSource2.getFallbackInt() ^ 0x7234));
            short key = (short) (StaticKeyProvider.getKey() ^ 0xffff8712);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codes[count] = shifter.fromValue(shifter.toValue(codePoint) - (key + key + key + count));
                count++;
            }
            Log.w(tag, new String(codes, 0, count), e);
        }
    }
}
