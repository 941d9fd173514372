package app.core;

import javax.annotation.Nullable;

/**
 * What a call settled on when it asked the response cache: the response that it takes from the network and the
 * cached one that it uses, either of which may be absent. {@link DiskCache2} counts hits and misses from it.
 */
public final class CacheResponseSource {
    @Nullable public final Response4 networkResponse;
    @Nullable public final Response4 cacheResponse;

    public CacheResponseSource(@Nullable Response4 networkResponse, @Nullable Response4 cacheResponse) {
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
    }
}
