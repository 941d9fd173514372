/*
 * Calls maxSoundLevel on the service, then reposts itself on volumeHandler with a 100 ms delay
 * while the player exists and is playing, so polling stops once playback ends.
 */
package app.core;

import com.zebra.backsafe.android.service.ForegroundService;

public class SoundLevelPoller implements Runnable {
    public final ForegroundService service;

    public SoundLevelPoller(ForegroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.maxSoundLevel();
        if (this.service.player != null && this.service.player.isPlaying()) {
            this.service.volumeHandler.postDelayed(this, 100);
        }
    }
}
