package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EddystoneMerger
{
    /**
     * Comparator used to sort the merged frames.
     */
    public static final Comparator<TokenParcel> COMPARATOR = new DescendingByXComparator();


    /**
     * UIDs registered with this merger.
     */
    public Set<String> uids = new HashSet<>();


    /**
     * Add a UID to filter by.
     */
    public void addUid(String uid)
    {
        this.uids.add(uid);
    }


    /**
     * Remove a UID from frame filtering.
     */
    public void removeUid(String uid)
    {
        this.uids.remove(uid);
    }


    public boolean hasUids()
    {
        return !this.uids.isEmpty();
    }


    /**
     * Checks whether there are UIDs that have been added to this filter.
     *
     * @return bool Whether or not UIDs have been registered in this filter.
     */
    public boolean hasAnyUid()
    {
        return !this.uids.isEmpty();
    }


    /**
     * Returns a list of merged devices from two common lists of devices.
     *
     * @param registry The source of the device lists to merge.
     *
     * @return array The list of merged frames.
     */
    public List<TokenParcel> getMergedFrames(TypedListRegistry registry)
    {
        return this.mergeFrames(registry.getPrimaryList(PacketType.EDDYSTONE_UID),
                registry.getPrimaryList(PacketType.EDDYSTONE_TELEMETRY));
    }


    /**
     * Merge Eddystone-UID with telemetry frames.
     */
    private List<TokenParcel> mergeFrames(List<TokenParcel> devicesUid, List<TokenParcel> devicesTelemetry)
    {
        List<TokenParcel> merged = new ArrayList<>();
        for (TokenParcel deviceUid : devicesUid) {
            TokenParcel telemetry = this.findMatchingFrame(devicesTelemetry, deviceUid.key);
            // Merge UID + telemetry frames:
            merged.add(new TokenParcel(
                            deviceUid.key, deviceUid.major, deviceUid.minor,
                            deviceUid.title,
                            deviceUid.subtitle,
                            deviceUid.note,
                            telemetry == null ? null : telemetry.timestamp,
                            telemetry == null ? null : telemetry.primary,
                            deviceUid.secondary
                    )
            );
        }

        Collections.sort(merged, COMPARATOR);

        return merged;
    }


    /**
     * Find a matching Eddystone frame in a list of frames.
     *
     * @param frames  array The list of frames to search.
     * @param address The address to look for.
     */
    private TokenParcel findMatchingFrame(List<TokenParcel> frames, AddressNormalizer address)
    {
        for (TokenParcel frame : frames) {
            // Check if the addresses match:
            if (address.equals(frame.key)) {
                return frame;
            }
        }

        return null;
    }
}
