/*
 * Builds an empty String multimap once, on first get, and returns the memoized instance after
 * that.
 */
package app.core;

public final class StringCacheHolder {
    public static final Supplier2<SortedListMultimap<String, String>> nonBlockingUnmodifiable = SupplierWrappers.memoize(() -> new ImmutableMultimapBuilder<String, String>().build());
}
