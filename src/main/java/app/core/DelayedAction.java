/*
 * On each event, stores the orientation data in the range cache of the holder's owning beacon
 * service, passing along the delay fixed at construction.
 */
package app.core;

public class DelayedAction implements EventListener {
    public final ScanResultHandler holder;
    public final long delayMillis;

    public DelayedAction(ScanResultHandler holder, long delayMillis) {
        this.holder = holder;
        this.delayMillis = delayMillis;
    }

    @Override // app.core.EventListener
    public void onEvent(DeviceOrientationData data) {
        BeaconService.getRangeCache(this.holder.owner).putNearableEntry(data, this.delayMillis);
    }
}
