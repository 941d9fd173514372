package app.core;

import java.util.List;

/**
 * Beacon callback
 */
public interface BeaconListener2 {
  /**
   * Beacons discovered
   * @param region the region
   * @param beacons the discovered beacons
   */
  public void onBeaconsDiscovered(Region2 region, List<ParcelableSession> beacons);
}
