package app.core;

public final class StringCacheHolder {
    public static final LazyValue<SortedListMultimap<String, String>> nonBlockingUnmodifiable = SupplierWrappers.memoize(() -> new ImmutableMultimapBuilder<>().build());
}
