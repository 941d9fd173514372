/*
 * Supplies a value by looking up the OptionalValue's key in the map returned by cache.getAll(),
 * fetching that map again on every call.
 */
package app.core;

public final class UriCacheValueProvider implements ValueProvider2 {
    public final OptionalValue      optionalValue;
    public final UriCache cache;

    public UriCacheValueProvider(OptionalValue optionalValue, UriCache cache) {
        this.optionalValue = optionalValue;
        this.cache = cache;
    }

    @Override
    public final Object get2() {
        OptionalValue configProperties = optionalValue;
        // A stored value that is not a String fails this cast with ClassCastException.
        return (String) cache.getAll().get(configProperties.key);
    }
}
