/*
 * Keeps a set of names and a key-indexed map of DeviceOrientationData that is refreshed from the
 * NEARABLE list of a TypedListRegistry. getSortedEntries replaces the map with that list, merging
 * each incoming entry with any stored entry of the same key, and then returns the entries sorted
 * by COMPARATOR. The name set is tracked separately and plays no part in merging.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntryRegistry2 {
    public static final Comparator<DeviceOrientationData> COMPARATOR = new OrientationDataComparator();
    public final Set<String> names = new HashSet();
    public final Map<String, DeviceOrientationData> entries = new HashMap();

    public void addName(String name) {
        this.names.add(name);
    }

    public void removeName(String name) {
        this.names.remove(name);
    }

    public boolean hasNames() {
        return !this.names.isEmpty();
    }

    public boolean isNotEmpty() {
        // Same test as hasNames; both look only at the name set, never at entries.
        return !this.names.isEmpty();
    }

    public List<DeviceOrientationData> getSortedEntries(TypedListRegistry pendingResults) {
        List<DeviceOrientationData> nearablesList = pendingResults.getPrimaryList(PacketType.NEARABLE);
        // Merging replaces the map, so any entry missing from this list is dropped.
        mergeEntries(nearablesList);
        // Sorts a copy, so the map is left as it is and each call returns a new list.
        List<DeviceOrientationData> entryList = new ArrayList<>(this.entries.values());
        Collections.sort(entryList, COMPARATOR);
        return entryList;
    }

    public void mergeEntries(List<DeviceOrientationData> entries) {
        Map<String, DeviceOrientationData> resultMap = new HashMap<>();
        for (DeviceOrientationData element : entries) {
            // Only keys already stored are merged; new keys are stored exactly as they arrive.
            if (this.entries.containsKey(element.key)) {
                DeviceOrientationData start = this.entries.get(element.key);
                String key = element.key;
                Region2 clause = element.source;
                DevicePosture request = element.posture;
                String number = element.label;
                String name = element.tag;
                short seed = (short) (RandomState.getSeed() ^ 28178);
                int[] iArr = new int["".length()];
                CodePointIterator codePointIterator = new CodePointIterator("");
                int i = 0;
                while (codePointIterator.hasNext()) {
                    int codePoint = codePointIterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    iArr[i] = codec.fromValue(seed + i + codec.toValue(codePoint));
                    i++;
                }
                // When the incoming tag equals the string decoded above, the stored tag is kept;
                // otherwise the incoming tag is used.
                String token = new String(iArr, 0, i).equals(name) ? start.tag : element.tag;
                // Every other field comes from the incoming entry, except state:
                // BatteryLevel.UNKNOWN falls back to the stored entry's state.
                DeviceOrientationData beacon = new DeviceOrientationData(key, clause, request, number, token, element.hint, element.pitch, element.count, element.flipped, element.accelX, element.accelY, element.accelZ, element.startTime, element.endTime, element.state == BatteryLevel.UNKNOWN ? start.state : element.state, element.mode);
                // status and level are copied after construction because the constructor does not
                // take them.
                beacon.status = element.status;
                beacon.level = element.level;
                resultMap.put(beacon.key, beacon);
            } else {
                resultMap.put(element.key, element);
            }
        }
        // Clearing before putAll removes every key absent from the input. If the input repeats a
        // key, the last occurrence wins, and each occurrence was merged against the old map, not
        // against the earlier occurrence.
        this.entries.clear();
        this.entries.putAll(resultMap);
    }
}
