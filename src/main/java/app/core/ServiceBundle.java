/*
 * Builds nine helper objects from one ServiceCallFactory and exposes them as final fields, so all
 * of them share the same source. The field names do not match their types (for example,
 * accountService is a LocationStreams), so go by type.
 */
package app.core;

public class ServiceBundle {
    public final LocationStreams accountService;
    public final PreferenceReader sessionService;
    public final FilterChain profileService;
    public final ClientHub deviceService;
    public final SettingsStore cacheService;
    public final PrefsReader storageService;
    public final ValueQueries valueQueries;
    public final ComponentHolder networkService;
    public final QueryHolder eventService;



    /**
     * Every helper is built eagerly from the same source instance; nothing here checks that
     * source.
     */
    public ServiceBundle(ServiceCallFactory source){
        this.accountService = new LocationStreams(source);
        this.sessionService = new PreferenceReader(source);
        this.profileService = new FilterChain(source);
        this.deviceService = new ClientHub(source);
        this.cacheService = new SettingsStore(source);
        this.storageService = new PrefsReader(source);
        this.valueQueries = new ValueQueries(source);
        this.networkService = new ComponentHolder(source);
        this.eventService = new QueryHolder(source);
    }
}
