package app.core;

import java.util.concurrent.TimeUnit;

/**
 * Builds a {@link CacheControl} from the directives that a request sets.
 */
public final class CacheControlBuilder {
    public boolean noCache;
    public boolean noStore;
    public int maxAgeSeconds = -1;
    public int maxStaleSeconds = -1;
    public int minFreshSeconds = -1;
    public boolean onlyIfCached;
    public boolean noTransform;
    public boolean immutable;

    /** Don't accept an unvalidated cached response. */
    public CacheControlBuilder noCache() {
        this.noCache = true;
        return this;
    }

    /** Only use the cache; answer from it or fail. */
    public CacheControlBuilder onlyIfCached() {
        this.onlyIfCached = true;
        return this;
    }

    /** Accept a cached response that has gone stale by at most {@code maxStale}. */
    public CacheControlBuilder maxStale(int maxStale, TimeUnit timeUnit) {
        if (maxStale < 0) {
            throw new IllegalArgumentException();
        }
        long maxStaleSecondsLong = timeUnit.toSeconds(maxStale);
        this.maxStaleSeconds = maxStaleSecondsLong > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) maxStaleSecondsLong;
        return this;
    }

    public CacheControl build() {
        return new CacheControl(this);
    }
}
