package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Records analytics events about the beacons that the service sees (entering or leaving a
 * region, ranging) and uploads them to the cloud in batches once it is started and the app is
 * logged in.
 */
public class LocationTracker {
    public static final int BATCH_SIZE = 20;

    public static LocationTracker instance;

    public final Context context;
    public final List<BeaconEvent> pending = new ArrayList<>();
    public boolean started;
    /** Uploads sent and not yet answered. */
    public final AtomicInteger pendingFlushes = new AtomicInteger();
    public int generation;

    public LocationTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context);
        }
        return instance;
    }

    public static List<BeaconEvent> getPending(LocationTracker tracker) {
        return tracker.pending;
    }

    public static AtomicInteger getPendingFlushes(LocationTracker tracker) {
        return tracker.pendingFlushes;
    }

    /** Starts uploading; the service passes nothing with the call. */
    public void start(Object unused) {
        synchronized (this.pending) {
            this.started = true;
        }
        upload();
    }

    /** Records that the beacon was ranged at the given estimated distance. */
    public void recordWithConfidence(ParcelableSession beacon, double distance) {
        add(eventOf(beacon, BeaconEventType.RANGING));
    }

    /** Records the same event for every beacon of the collection. */
    public void recordAll(Collection<ParcelableSession> beacons, BeaconEventType type) {
        for (ParcelableSession beacon : beacons) {
            add(eventOf(beacon, type));
        }
    }

    private BeaconEvent eventOf(ParcelableSession beacon, BeaconEventType type) {
        BeaconEvent event = new BeaconEvent();
        event.deviceId = String.valueOf(beacon.getToken());
        event.event = type;
        event.region = String.valueOf(beacon.getUuid());
        event.timestamp = System.currentTimeMillis();
        return event;
    }

    private void add(BeaconEvent event) {
        boolean full;
        synchronized (this.pending) {
            this.pending.add(event);
            full = this.started && this.pending.size() >= BATCH_SIZE;
        }
        if (full) {
            upload();
        }
    }

    /**
     * Sends the recorded events that no upload carries yet; the answer removes them (or, on a
     * failure, drops them all once too many are waiting).
     */
    private void upload() {
        final List<BeaconEvent> batch;
        final int number;
        synchronized (this.pending) {
            if (this.pending.isEmpty() || this.pendingFlushes.get() > 0 || !BeaconClient.isLoggedIn()) {
                return;
            }
            batch = new ArrayList<>(this.pending);
            number = this.generation++;
        }
        this.pendingFlushes.incrementAndGet();
        BeaconClient.getInstance().postAnalyticsEvents(batch, new PendingCleanup(this, number, batch));
    }
}
