package app.core;

import java.util.List;

/**
 * Stores the received list in the owner's scan state and passes that state on to the notifier.
 */
public class ListUpdateListener implements ResultListener2 {
    public final BeaconService owner;
    public final BleScanner notifier;

    public ListUpdateListener(BeaconService owner, BleScanner notifier) {
        this.owner = owner;
        this.notifier = notifier;
    }

    @Override
    public void onResults(List<Region2> results) {
        BeaconService.getScanState(owner).items = results;
        notifier.addListener(BeaconService.getScanState(owner));
    }
}
