package app.core;

/**
 * The cache directives of a request or response: parsed from its headers, or set with a
 * {@link CacheBuilder}.
 */
public final class CachePolicy {
    public final boolean noCache;
    public final boolean noStore;
    public final int maxAgeSeconds;
    public final int sMaxAgeSeconds;
    public final boolean isPublic;
    public final int maxStaleSeconds;
    public final int minFreshSeconds;
    public final boolean onlyIfCached;
    public final boolean noTransform;

    public CachePolicy(CacheBuilder builder, Object unused) {
        this.noCache = builder.forceRefresh;
        this.noStore = builder.skipValidation;
        this.maxAgeSeconds = builder.expireAfterWriteSeconds;
        this.sMaxAgeSeconds = -1;
        this.isPublic = false;
        this.maxStaleSeconds = builder.expireAfterAccessSeconds;
        this.minFreshSeconds = builder.refreshAfterWriteSeconds;
        this.onlyIfCached = builder.allowStale;
        this.noTransform = builder.bypassMemory;
    }

    public CachePolicy(CacheControl parsed) {
        this.noCache = parsed.noCache;
        this.noStore = parsed.noStore;
        this.maxAgeSeconds = parsed.maxAgeSeconds;
        this.sMaxAgeSeconds = parsed.sMaxAgeSeconds;
        this.isPublic = parsed.isPublic;
        this.maxStaleSeconds = parsed.maxStaleSeconds;
        this.minFreshSeconds = parsed.minFreshSeconds;
        this.onlyIfCached = parsed.onlyIfCached;
        this.noTransform = parsed.noTransform;
    }

    /** Reads the cache directives of {@code headers}. */
    public static CachePolicy parse(RawResponse headers) {
        return new CachePolicy(CacheControl.parse(new Headers(headers.namesAndValues)));
    }

    /** The same as {@link #parse}. */
    public static CachePolicy fromHeaders(RawResponse headers) {
        return parse(headers);
    }

    public boolean noStore() {
        return noStore;
    }

    public int maxAgeSeconds() {
        return maxAgeSeconds;
    }

    public int sMaxAgeSeconds() {
        return sMaxAgeSeconds;
    }

    public boolean isPublic() {
        return isPublic;
    }
}
