package app.core;

import java.io.IOException;

/** The face of a {@link DiskCache} that the HTTP client's exchanges use. */
public final class DiskCacheListener implements FrameChannel {
    public final DiskCache cache;

    public DiskCacheListener(DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public void register(CacheStrategy cacheRequest) {
        DiskCache.recordStats(cache, cacheRequest);
    }

    @Override
    public void reset() {
        DiskCache.incrementMissCount(cache);
    }

    @Override
    public HttpResponse2 read(HttpRequest networkRequest) throws IOException {
        return cache.get(networkRequest);
    }

    @Override
    public void exchange(HttpResponse2 cachedResponse, HttpResponse2 networkResponse) throws IOException {
        DiskCache.replaceEntry(cache, cachedResponse, networkResponse);
    }

    @Override
    public ResponseSource2 write(HttpResponse2 response) throws IOException {
        return DiskCache.openEditor(cache, response);
    }

    @Override
    public void skip(HttpRequest networkRequest) throws IOException {
        DiskCache.removeEntry(cache, networkRequest);
    }
}
