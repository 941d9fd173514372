/*
 * Holds a settings store and implements both callbacks with empty bodies, so errors and frames
 * have no effect.
 */
package app.core;

public class SettingsListener implements ResultCallback9<BeaconDevice> {
	public final SettingsStore settings;

	public SettingsListener(SettingsStore settings) {
		this.settings = settings;
	}

	@Override
	public void onError(HttpErrorException e) {
	}

	@Override
	public void onFrame(BeaconDevice device) {
	}
}
