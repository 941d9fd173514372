/*
 * Wraps a SliderListener: resets go straight to the delegate, while value changes are subscribed
 * on the owner's bus using the owner's beacon-settings policy.
 */
package app.core;

public class ForwardingCallback3
implements SliderListener {
    public final BeaconManager owner;
    public final SliderListener delegate;

    public ForwardingCallback3(BeaconManager beaconManager, SliderListener sliderListener) {
        this.owner = beaconManager;
        this.delegate = sliderListener;
    }

    @Override
    public void onReset() {
        this.delegate.onReset();
    }

    @Override
    public void onValueChanged(Event event) {
        this.owner.getBus().subscribe(BeaconManager.getBeaconSettings(this.owner).policy, false, new ValueChangedSubscriber(this, event));
    }
}
