/*
 * Handles the result of a device lookup for a BeaconScanner2 controller. It clears the
 * controller's resolving flag and rebuilds its allowed IDs from the pending open events' policy
 * bytes plus the hex identifiers of the returned devices. It then either reports an empty list to
 * the controller's callback or dispatches beacons. An error only clears the flag and logs.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanCallback implements ResultCallback9<List<BeaconDevice>> {
    public final ResultCallback11 owner;
    public final List pending;

    public DeviceScanCallback(ResultCallback11 resultCallback11, List list) {
        this.owner = resultCallback11;
        this.pending = list;
    }

    @Override
    public void onDevicesFound2(List<BeaconDevice> devices) {
        BeaconScanner2.setResolving(this.owner.controller, false);
        // Clearing first drops IDs from an earlier lookup before this result's IDs are added.
        BeaconScanner2.getAllowedIds(this.owner.controller).clear();
        for (OpenEvent event : (List<OpenEvent>) this.pending) {
            // Pending elements are cast to OpenEvent, and each one contributes its policy bytes
            // wrapped as a BinaryId.
            BeaconScanner2.getAllowedIds(this.owner.controller).add(BinaryId.wrap(event.policy.bytes));
        }
        for (BeaconDevice device : devices) {
            BeaconScanner2.getAllowedIds(this.owner.controller).add(BinaryId.fromHex(device.identifier));
        }
        // With no pending events and no devices, the callback gets a new empty list and
        // dispatchBeacons is skipped.
        if (BeaconScanner2.getAllowedIds(this.owner.controller).isEmpty()) {
            // decode the embedded string
            short s = (short) (KeySource.key() ^ 0xffff9502);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                is[i] = mapper.fromIndex(s + s + s + i + mapper.toIndex(codePoint));
                i++;
            }
            Logger3.debug(new String(is, 0, i));
            BeaconScanner2.getCallback(this.owner.controller).onDevicesFound(new ArrayList<>());
            return;
        }
        BeaconScanner2.dispatchBeacons(this.owner.controller);
    }

    @Override
    public void onError(HttpErrorException exception) {
        BeaconScanner2.setResolving(this.owner.controller, false);
        // decode the embedded string
        short s = (short) (KeyProviderI.key() ^ 0xffffe4f0);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            is[i] = mapper.fromIndex(s + i + mapper.toIndex(codePoint));
            i++;
        }
        Logger3.errorWithThrowable(new String(is, 0, i), exception);
    }
}
