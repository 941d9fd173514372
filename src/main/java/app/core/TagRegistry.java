package app.core;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The location-beacon filters that clients registered, by tag, and the location packets that the
 * service hands them, strongest signal first.
 */
public class TagRegistry {
    public static final Comparator<BeaconSampleC> ORDER = new Comparator<BeaconSampleC>() {
        @Override
        public int compare(BeaconSampleC a, BeaconSampleC b) {
            return Integer.compare(b.rssi, a.rssi);
        }
    };

    public final Set<String> tags = new HashSet<>();

    public void addTag(String tag) {
        this.tags.add(tag);
    }

    public void removeTag(String tag) {
        this.tags.remove(tag);
    }

    public boolean hasTags() {
        return !this.tags.isEmpty();
    }

    public boolean hasEntries() {
        return !this.tags.isEmpty();
    }

    public boolean hasBeaconData() {
        return !this.tags.isEmpty();
    }

    public List<BeaconSampleC> collectBeaconData(TypedListRegistry packets) {
        List<BeaconSampleC> list = packets.getPrimaryList(PacketType.LOCATION);
        Collections.sort(list, ORDER);
        return list;
    }
}
