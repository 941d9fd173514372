/*
 * Holds one process-wide instance, created during class initialization, that owns an EventRegistry
 * and a ServiceConfig. The instance is read under the class lock, and the static getters go
 * through it.
 */
package app.core;

public final class ServiceLocator {
    public static ServiceLocator instance;
    static {
        ServiceLocator serviceLocator = new ServiceLocator();
        synchronized (ServiceLocator.class) {instance = serviceLocator;}
    }
    public final EventRegistry stats = new EventRegistry();
    public final ServiceConfig config = new ServiceConfig();

    public static ServiceConfig getConfig() {
        return getInstance().config;
    }
    public static EventRegistry getStats() {
        return getInstance().stats;
    }
    public static ServiceLocator getInstance() {
        synchronized (ServiceLocator.class) {return instance;}
    }
}
