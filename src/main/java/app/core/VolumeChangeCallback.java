/*
 * Relays volume changes only from the owner's current provider, compared by reference, so
 * callbacks from any other provider are dropped. Otherwise it sends owner.dispatch a VersionInfo
 * holding the control type, maximum volume and current volume.
 */
package app.core;

import androidx.media.VolumeProviderCompat;

public class VolumeChangeCallback extends VolumeProviderCompat.Callback {
    public final MediaSessionHost owner;

    public VolumeChangeCallback(MediaSessionHost manager) {
        this.owner = manager;
    }

    @Override
    public void onVolumeChanged(VolumeProviderCompat provider) {
        if (this.owner.provider != provider) {
            return;
        }
        VersionInfo info = new VersionInfo(
                this.owner.context,
                this.owner.type,
                provider.getVolumeControl(),
                provider.getMaxVolume(),
                provider.getCurrentVolume());
        this.owner.dispatch(info);
    }
}
