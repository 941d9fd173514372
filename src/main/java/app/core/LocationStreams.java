/*
 * Exposes values from a ServiceCallFactory, each selected by a SettingKey, as readers or
 * observables. Three methods turn the call straight into a single and then a reader. Two map the
 * result before building a reader. Three chain map, flatMap and filter steps before building an
 * observable. Every step object receives this instance.
 */
package app.core;

import android.location.Location;

import java.util.Set;

public class LocationStreams {
    public final ServiceCallFactory provider;
    /**
     * Field initializers run before the constructor body, so the helper is given this instance
     * while provider is still unassigned.
     */
    public final LocationHelper helper = new LocationHelper(this);

    /**
     * A static accessor for provider that takes the instance as an argument.
     */
    public static ServiceCallFactory getProvider(LocationStreams streams) {
        return streams.provider;
    }

    public LocationStreams(ServiceCallFactory provider) {
        this.provider = provider;
    }

    public Reader3<Version> observeActivityType() {
        return provider.createCall(SettingKey.proxyConfig).toSingle().toReader();
    }

    public Reader3<String> observeCarrierName() {
        return provider.createCall(SettingKey.hostName).toSingle().toReader();
    }

    public Reader3<Version> observeNetworkType() {
        return provider.createCall(SettingKey.proxyRules).toSingle().toReader();
    }

    public Reader3<String> observeCellId() {
        return provider.createCall(SettingKey.userAgent)
                .map(new MessageSubscriber(this))
                .build()
                .toReader();
    }

    public Reader3<String> observeRegion() {
        return provider.createCall(SettingKey.deviceModel)
                .map(new StringFetcher2(this))
                .build()
                .toReader();
    }

    /**
     * Each location from the call is mapped, expanded through flatMap, and filtered before it is
     * emitted.
     */
    public ObservableCall<Location> observeLocation() {
        return provider.createCall(SettingKey.lastLocation)
                .map(new LocationMapper(this))
                .flatMap(new LocationFlatMapper(this))
                .filter(new LocationFilter(this))
                .build()
                .toObservable();
    }

    public ObservableCall<String> observeAddress() {
        return provider.createCall(SettingKey.defaultName)
                .map(new AddressMapper(this))
                .flatMap(new StringFetcher(this))
                .filter(new NonEmptyStringValidator(this))
                .build()
                .toObservable();
    }

    public ObservableCall<Set<String>> observePermissions() {
        return provider.createCall(SettingKey.blockedPackages)
                .map(new StringSetLoader(this))
                .flatMap(new ItemFetcher(this))
                .filter(new StringSetDecoder(this))
                .build()
                .toObservable();
    }
}
