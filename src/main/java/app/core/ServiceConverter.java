package app.core;

/**
 * Adds the header of {@link ServiceRegistry} ({@link ServiceRegistry#tagName}: {@link ServiceRegistry#tagValue})
 * to each request of its client.
 */
public class ServiceConverter implements EventListener4 {
    public final ServiceRegistry registry;

    public ServiceConverter(ServiceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void applyTo(ScanEventListener request) {
        request.setProperty(ServiceRegistry.tagName, ServiceRegistry.tagValue);
    }
}
