package app.core;

import java.util.List;

/**
 * Receives the beacons that ranging found in a region, nearest first.
 */
public interface SensorListener {
    void onBeaconsDiscovered(Region2 region, List<ParcelableSession> beacons);
}
