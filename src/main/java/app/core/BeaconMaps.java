package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Factory for creating Maps of SettingKey -> FieldAccessor3 registry objects
 * based on the beacon type.
 */
public class BeaconMaps {

  /**
   * Returns the map of SettingKey to FieldAccessor3 for the given beacon type,
   * or an empty map for any other type.
   */
  public static java.util.Map<SettingKey, FieldAccessor3> forType(BeaconType beaconType) {
    switch(beaconType) {
      case LOCATION_BEACON:
        return createLocationMap();
      case PROXIMITY_BEACON:
        return createProximityMap();
      case NEARABLE:
        return createNearableMap();
      default:
        return Collections.emptyMap();
    }
  }

  /**
   * A straight copy of the baseline field registry.
   */
  public static java.util.Map<SettingKey, FieldAccessor3> createLocationMap() {
    return new LinkedHashMap<>(FieldRegistry.codecs);
  }


  // =========================================================
  //  Proximity Map
  // =========================================================

  /**
   * Starts from a copy of the baseline registry, then replaces the accessors of
   * three related keys with wrappers that each receive the other two originals,
   * and links two groups of keys together.
   */
  public static java.util.Map<SettingKey, FieldAccessor3> createProximityMap() {
    LinkedHashMap<SettingKey, FieldAccessor3> map =
        new LinkedHashMap<>(FieldRegistry.codecs);

    FieldAccessor3 beta =
        map.get(SettingKey.betaChannel);

    FieldAccessor3 dark =
        map.get(SettingKey.darkMode);

    FieldAccessor3 crash =
        map.get(SettingKey.crashReportingEnabled);

    map.put(SettingKey.betaChannel,
        new CompositeStateStore(beta, dark, crash));

    map.put(SettingKey.darkMode,
        new ChainedAccessor(dark, beta, crash));

    map.put(SettingKey.crashReportingEnabled,
        new ChainedAccessor(crash, beta, dark));

    /* ================= Linked Groups ================= */

    linkGroup(map, new SettingKey[]{
        SettingKey.loginAttempts,
        SettingKey.refreshRate,
        SettingKey.layoutMode,
        SettingKey.screenWidth});

    linkGroup(map, new SettingKey[]{
        SettingKey.cacheTtl,
        SettingKey.lastSyncCode,
        SettingKey.lineSpacing,
        SettingKey.screenHeight});

    return map;
  }

  // =========================================================
  //  Nearable Map (Canonical)
  // =========================================================

  public static java.util.Map<SettingKey, FieldAccessor3> createNearableMap() {
    return new LinkedHashMap<>(FieldRegistry.codecs);
  }

  // =========================================================
  //  Linking Helper
  // =========================================================

  public static void linkGroup(
      java.util.Map<SettingKey, FieldAccessor3> map,
      SettingKey[] keys) {

    Map<SettingKey, FieldAccessor3> snapshot =
        new LinkedHashMap<>();

    // snapshot originals
    for (SettingKey k : keys) {
      snapshot.put(k, map.get(k));
    }

    // wrap each with group awareness
    for (SettingKey k : keys) {
      map.put(k, new MappedSerializer(
          snapshot,
          k,
          keys));
    }

  }

}
