/*
 * Holds a set of string tags and turns telemetry packets into sorted lists that are also reported
 * to BeaconClient. loadSorted, also reached through collectMonitorData, takes the TELEMETRY list
 * from the registry, sorts it with ORDER, and when the list is non-empty and the client is logged
 * in converts each entry with toReading and sends the batch through updateTelemetry. hasTags,
 * hasAnyTag and hasMonitorData all report whether the tag set is non-empty.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SensorRegistry {
  public static final Comparator<AdvertisementData> ORDER = new ValueComparator();
  public final Set<String> tags;
  public final Map<String, AdvertisementData> entries;
  
  public SensorRegistry() {
    this.tags = new HashSet<String>();
    this.entries = new HashMap<String, AdvertisementData>();
  }
  
  public void addTag(final String tag) {
    this.tags.add(tag);
  }
  
  public void removeTag(final String tag) {
    this.tags.remove(tag);
  }
  
  public boolean hasTags() {
    return !this.tags.isEmpty();
  }
  
  public boolean hasAnyTag() {
    return !this.tags.isEmpty();
  }
  
  public boolean hasMonitorData() {
    return hasTags();
  }

  public List<AdvertisementData> collectMonitorData(final TypedListRegistry connections) {
    return loadSorted(connections);
  }

  public List<AdvertisementData> loadSorted(final TypedListRegistry connections) {
    final List<AdvertisementData> list = connections.getPrimaryList(PacketType.TELEMETRY);
    // Sorting comes before the upload, so readings are sent in ORDER sequence.
    Collections.sort(list, SensorRegistry.ORDER);
    if (!list.isEmpty() && BeaconClient.isLoggedIn()) {
      final List<SensorData> list2 = new ArrayList<SensorData>();
      final Iterator<AdvertisementData> iterator = list.iterator();
      while (iterator.hasNext()) {
        list2.add(this.toReading(iterator.next()));
      }
      BeaconClient.getInstance().updateTelemetry(list2);
    }
    return list;
  }
  
  /**
   * Maps one packet to the upload model: numeric wrappers become floats and each duration becomes
   * milliseconds through its own unit. Those wrapper and duration fields must be non-null, as each
   * is dereferenced here.
   */
  private SensorData toReading(final AdvertisementData uq) {
    final SensorData sensorData = new SensorData();
    sensorData.identifier = uq.binaryId;
    sensorData.acceleration = uq.acceleration;
    sensorData.ambientLightLevel = uq.ambientLightLevel.floatValue();
    sensorData.batteryVoltage = uq.batteryVoltage.floatValue();
    sensorData.magneticField = uq.magneticField;
    sensorData.temperature = uq.temperature.floatValue();
    sensorData.motion = new StateDurations();
    sensorData.motion.currentState = uq.motionState;
    sensorData.motion.currentStateDuration = uq.currentMotionDuration.unit.toMillis(uq.currentMotionDuration.duration);
    sensorData.motion.previousStateDuration = uq.previousMotionDuration.unit.toMillis(uq.previousMotionDuration.duration);
    sensorData.uptime = uq.uptime.unit.toMillis(uq.uptime.duration);
    sensorData.warnings = new SensorWarnings();
    sensorData.warnings.primary = uq.primaryWarning;
    sensorData.warnings.secondary = uq.secondaryWarning;
    return sensorData;
  }
}
