/*
 * Keeps the most recent entry per beacon key in two thread-safe maps. The put methods, and the
 * record aliases that call them, build a string key from the packet, then upsert either updates
 * the existing CacheEntry2 or inserts a new one stamped with the caller's time. snapshot first
 * evicts stale entries from both maps, then hands both maps to a TypedListRegistry. Entries whose
 * isPrimary() is true expire after LONG_TIMEOUT. Other entries expire after whichever is longer,
 * twice the rate limiter's first value or the current timeout.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class ProximityCache {
    public static final long LONG_TIMEOUT = TimeUnit.SECONDS.toMillis(100);
    public static final long SHORT_TIMEOUT = TimeUnit.SECONDS.toMillis(20);
    public final ConcurrentHashMap<String, CacheEntry2> primaryEntries = new ConcurrentHashMap<>();
    public long timeout = SHORT_TIMEOUT;
    /**
     * Built from timeout when the object is created. A later setTimeout call does not change this
     * pair.
     */
    public LongPair rateLimiter = new LongPair(timeout, 30000L);
    public final ConcurrentHashMap<String, CacheEntry2> secondaryEntries = new ConcurrentHashMap<>();

    private String locationKey(BeaconSampleC sample) {
        return sample.id.keyString();
    }

    private String telemetryKey(AdvertisementData adv) {
        return adv.binaryId.keyString();
    }

    /**
     * Prefixed with the packet type name so nearable keys cannot collide with keys from other
     * packet types in the same map.
     */
    private String nearableKey(DeviceOrientationData entry) {
        StringBuilder sb = new StringBuilder();
        sb.append(PacketType.NEARABLE.name());
        sb.append(StringUnscrambler.decodeAlternate("8", (short) (PadSeed.value() ^ 0x1352)));
        sb.append(entry.key);
        return sb.toString();
    }

    /**
     * Uses the same fact.primary test as putEddystoneEntry, so the key prefix always matches the
     * PacketType stored with the entry.
     */
    private String eddystoneKey(TokenParcel fact) {
        String separator = KeyedUnscrambler.decode("", (short) (SaltSeed.value() ^ 0x6bc5));
        return fact.primary != null ? PacketType.EDDYSTONE_TELEMETRY.name() + separator + fact.key.asString() : PacketType.EDDYSTONE_UID.name() + separator + fact.key.asString();
    }

    private String estimoteKey(ParcelableSession estimote) {
        StringBuilder sb = new StringBuilder();
        sb.append(PacketType.ESTIMOTE_DEFAULT.name());
        short key = (short) (KeySeed.value() ^ 0xffff9879);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CodePoint decoder = CodePoint.of(codePoint);
            int value = decoder.decodeValue(codePoint);
            short[] table = KeyTable.entries;
            codePoints[length] = decoder.toChar((table[length % table.length] ^ key + key + length) + value);
            length++;
        }
        sb.append(new String(codePoints, 0, length));
        sb.append(estimote.getToken().asString());
        return sb.toString();
    }

    private boolean isPrimaryExpired(long now, CacheEntry2 candidate) {
        // The test is strict. An entry last seen exactly 100000 ms ago is kept, and one seen
        // 100001 ms ago is removed.
        return now - candidate.lastSeen() > LONG_TIMEOUT;
    }

    private boolean isSecondaryExpired(long now, CacheEntry2 candidate) {
        // For example, with first = 20000 and timeout = 20000 the limit is 40000 ms, and with
        // first = 5000 and timeout = 20000 it is 20000 ms.
        return now - candidate.lastSeen() > Math.max(this.rateLimiter.first * 2L, this.timeout);
    }

    /**
     * Chooses the expiry rule by each entry's isPrimary(), not by which map holds it.
     * ConcurrentHashMap iterators support remove and tolerate concurrent puts, although entries
     * added during the scan may be missed until the next call.
     */
    private void evictExpired(Map<String, CacheEntry2> entries, long now) {
        Iterator<Map.Entry<String, CacheEntry2>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            CacheEntry2 entry = iterator.next().getValue();
            if (entry.isPrimary() && isPrimaryExpired(now, entry)) {
                iterator.remove();
                continue;
            }
            if (!entry.isPrimary() && isSecondaryExpired(now, entry)) {
                iterator.remove();
            }
        }
    }

    /**
     * Times come from the caller, not the clock, so expiry depends on callers passing the same
     * kind of timestamp to both put and snapshot.
     */
    private CacheEntry2 upsert(Map<String, CacheEntry2> store, String key, Object data, PacketType source, long now) {
        CacheEntry2 existing = store.get(key);
        if (existing == null) {
            existing = new CacheEntry2(source, data, now);
            store.put(key, existing);
        } else {
            existing.update(data, source, now);
        }
        return existing;
    }

    public void putEstimoteEntry(ParcelableSession estimote, long now) {
        upsert(this.primaryEntries, estimoteKey(estimote), estimote, PacketType.ESTIMOTE_DEFAULT, now);
    }

    /**
     * Uses the same key format as putEstimoteEntry but a separate map, so one beacon can have an
     * entry in each map.
     */
    public void putEstimoteSecondaryEntry(ParcelableSession estimote, long now) {
        upsert(this.secondaryEntries, estimoteKey(estimote), estimote, PacketType.ESTIMOTE_DEFAULT, now);
    }

    public void putLocationEntry(BeaconSampleC fix, long now) {
        upsert(this.primaryEntries, locationKey(fix), fix, PacketType.LOCATION, now);
    }

    public void putEddystoneEntry(TokenParcel fact, long now) {
        if (fact.primary == null) {
            upsert(this.primaryEntries, eddystoneKey(fact), fact, PacketType.EDDYSTONE_UID, now);
        } else {
            upsert(this.primaryEntries, eddystoneKey(fact), fact, PacketType.EDDYSTONE_TELEMETRY, now);
        }
    }

    public void putNearableEntry(DeviceOrientationData nearable, long now) {
        upsert(this.primaryEntries, nearableKey(nearable), nearable, PacketType.NEARABLE, now);
    }

    public void putTelemetryEntry(AdvertisementData adv, long now) {
        upsert(this.primaryEntries, telemetryKey(adv), adv, PacketType.TELEMETRY, now);
    }

    public void record(ParcelableSession estimote, long now) {
        putEstimoteEntry(estimote, now);
    }

    public void recordToken(TokenParcel fact, long now) {
        putEddystoneEntry(fact, now);
    }

    public void recordAdvertisement(AdvertisementData adv, long now) {
        putTelemetryEntry(adv, now);
    }

    public void recordPayload(BeaconSampleC fix, long now) {
        putLocationEntry(fix, now);
    }

    public void setTimeout(long newTimeout) {
        this.timeout = newTimeout;
    }

    public void setRateLimiter(LongPair newLimiter) {
        this.rateLimiter = newLimiter;
    }

    /**
     * Eviction runs with the same now for both maps before the registry is built. The registry
     * receives the maps themselves, not copies.
     */
    public TypedListRegistry snapshot(long now) {
        evictExpired(this.primaryEntries, now);
        evictExpired(this.secondaryEntries, now);
        return new TypedListRegistry(this.primaryEntries, this.secondaryEntries);
    }

    public void clear() {
        this.primaryEntries.clear();
        this.secondaryEntries.clear();
    }
}
