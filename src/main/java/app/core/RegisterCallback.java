package app.core;

/**
 * Records a beacon of a secure region, seen at the given time, among the entries that the exit
 * events of monitoring are judged from.
 */
public class RegisterCallback implements ResultListener6 {
    public final ScanResultHandler holder;
    public final long timestamp;

    public RegisterCallback(ScanResultHandler holder, long timestamp) {
        this.holder = holder;
        this.timestamp = timestamp;
    }

    @Override
    public void onResult(ParcelableSession beacon) {
        BeaconService.getRangeCache(this.holder.owner).putEstimoteSecondaryEntry(beacon, this.timestamp);
    }
}
