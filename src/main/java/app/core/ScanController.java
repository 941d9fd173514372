/*
 * Starts cached scans for logged-in users only. Results come through an expiring loading cache
 * keyed by CacheKey.
 */
package app.core;

public class ScanController {
    public final ExpiringLoadingCache<CacheKey, TokenParcel> scanner = new ExpiringLoadingCache<>(new CallbackAdapter4(this));

    public boolean canScan() {
        return BeaconClient.isLoggedIn();
    }

    public void startScan(CacheKey cacheKey, Presenter2 presenter2) {
        // When the user is not logged in, the call returns silently and the presenter gets no
        // callback.
        if (!this.canScan()) {
            return;
        }
        this.scanner.get(cacheKey, new StateCallback(this, presenter2, cacheKey));
    }

    /** The same as {@link #startScan}. */
    public void registerEid(CacheKey cacheKey, Presenter2 presenter2) {
        startScan(cacheKey, presenter2);
    }
}
