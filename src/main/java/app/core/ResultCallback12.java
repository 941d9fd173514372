/*
 * On success it stores the opened result in the owner's beacon settings before telling the
 * delegate to reset; on failure it logs the error and reports an event with code -3 that carries
 * it.
 */
package app.core;

public class ResultCallback12 implements ResultCallback9<OpenEvent> {
    public final BeaconManager owner;
    public final SliderListener delegate;

    public ResultCallback12(BeaconManager owner, SliderListener delegate) {
        this.owner      = owner;
        this.delegate = delegate;
    }

    @Override public void onSuccess(OpenEvent result) {

        BeaconManager.setBeaconSettings(owner, result);

        delegate.onReset();
    }

    @Override public void onError(HttpErrorException error) {
        Logger3.errorWithThrowable(AppUtils.decodeString("", (short) (RandomSource.nextInt2() ^ 0x7f16)), error);
        delegate.onValueChanged(new Event(-3, error));
    }

}
