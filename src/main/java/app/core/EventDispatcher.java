/*
 * On success, applies the event to the model's transport through BeaconManager. It then subscribes
 * each pair's second element to the source in its first, all sharing one RefCountedHandle built on
 * this dispatcher. On error, it posts an Event with code -3 carrying the error to the listener.
 */
package app.core;

import android.util.Pair;

import java.util.List;

public class EventDispatcher implements ResultCallback9<OpenEvent> {
    public final QueryBatch model;
    public final SliderListener bus;

    public EventDispatcher(QueryBatch model, SliderListener bus) {
        this.model = model;
        this.bus = bus;
    }

    @Override
    public void onSuccess(OpenEvent ecu) {
        BeaconManager.setBeaconSettings(this.model.transport, ecu);
        RefCountedHandle h = new RefCountedHandle(this);
        for (Pair pair : (List<Pair>) QueryBatch.getPairs(this.model)) {
            ((ObservableSource) pair.first).subscribe(pair.second, h);
        }
    }

    @Override
    public void onError(HttpErrorException err) {
        this.bus.onValueChanged(new Event(-3, err));
    }
}
