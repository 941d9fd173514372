/*
 * Collects setting types paired with values. On execute, it checks each pair in insertion order
 * and writes it into an OpenEventBuilder and a DeviceConfigBuilder2, then sends the result in one
 * updateBeacon call. If any value is refused, the listener gets a -4 event with that setting's
 * error code and nothing is sent.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class QueryBatch {

    public final BeaconManager transport;
    public List<Pair<ObservableSource<Object>, Object>> pairs;

    public QueryBatch(BeaconManager transport) {
        this.transport = transport;
        this.pairs = new ArrayList<>();
    }

    /**
     * Returns the live list, so changes made through it affect the batch.
     */
    public static List getPairs(QueryBatch batch) {
        return batch.pairs;
    }

    public <K> QueryBatch add(ValueHolder4<K> settingType, K value) {
        // Only settings that are also an ObservableSource are accepted; any other type fails
        // checkArgument before anything is added.
        Preconditions6.checkArgument(settingType instanceof ObservableSource, CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x73a0), (short) (SecureRandomSource2.getFallbackInt() ^ 0x3e8c)));
        this.pairs.add(Pair.create((ObservableSource) settingType, value));
        return this;
    }

    public void execute(SliderListener granularUpdatesResultListener) {
        OpenEventBuilder klBuilder = new OpenEventBuilder();
        DeviceConfigBuilder2 deviceConfigBuilder = new DeviceConfigBuilder2();
        for (Pair<ObservableSource<Object>, Object> mapWithSlice : pairs) {
            if (mapWithSlice.first.accepts(mapWithSlice.second)) {
                mapWithSlice.first.writeTo(klBuilder, deviceConfigBuilder, mapWithSlice.second);
            } else {
                granularUpdatesResultListener.onValueChanged(new Event(-4, mapWithSlice.first.getErrorCode()));
                return;
            }
        }
        transport.getBus().updateBeacon(BeaconManager.readConfig(transport), klBuilder.setConfig(deviceConfigBuilder.getDeviceConfig()).build(), new EventDispatcher(this, granularUpdatesResultListener));
    }
}
