/*
 * Callback for a device identity result. When flag is true, it requires a nonzero realId and
 * starts an identity lookup that continues in ForwardingCallback6; otherwise it sends the flag to
 * the settings service. Failures become an Event with code -3 delivered to errorCallback.
 */
package app.core;

public class ResultCallback5 implements ResultCallback9<DeviceIdentity> {
    public final Boolean flag;
    public final SliderListener errorCallback;
    public final BooleanFieldCodec request;

    public ResultCallback5(BooleanFieldCodec beaconRequest, Boolean bool, SliderListener sliderListener) {
        this.request = beaconRequest;
        this.flag = bool;
        this.errorCallback = sliderListener;
    }

    @Override
    public void onSuccess(DeviceIdentity deviceIdentity) {
        // flag is unboxed here, so a null Boolean throws NullPointerException.
        if (this.flag.booleanValue()) {
            // A null or zero realId counts as missing and is reported as error -3 instead of being
            // looked up.
            if (deviceIdentity.realId == null || deviceIdentity.realId.intValue() == 0) {
                BeaconManager.wrapper(this.request.owner, this.errorCallback).onValueChanged(new Event(-3, CryptoUtil2.decodeXorString("", (short) (SecureRandomSource.getSeedInt() ^ 25648))));
                return;
            } else {
                BeaconManager.getNoCloudConnection(this.request.owner).getIdentityService().lookup(deviceIdentity.realId, BeaconManager.wrapper(this.request.owner, new ForwardingCallback6(this)));
                return;
            }
        }
        BeaconManager.getNoCloudConnection(this.request.owner).getSettingsService().update(this.flag, this.errorCallback);
    }

    @Override
    public void onError(HttpErrorException httpErrorException) {
        this.errorCallback.onValueChanged(new Event(-3, httpErrorException.getMessage()));
    }
}
