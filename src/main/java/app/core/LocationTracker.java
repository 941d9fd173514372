package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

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

    public LocationTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context);
        }
        return instance;
    }

    public void start() {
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

    private void upload() {
        final List<BeaconEvent> batch;
        synchronized (this.pending) {
            if (this.pending.isEmpty() || !BeaconClient.isLoggedIn()) {
                return;
            }
            batch = new ArrayList<>(this.pending);
            this.pending.clear();
        }
        BeaconClient.getInstance().postAnalyticsEvents(batch, new ResultCallback9<Void>() {
            @Override
            public void onError(HttpErrorException error) {
                synchronized (pending) {
                    pending.addAll(0, batch);
                }
            }

            @Override
            public void onSuccess(Void result) {
            }
        });
    }
}
