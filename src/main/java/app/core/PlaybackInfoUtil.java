/*
 * Reads fields from a MediaController.PlaybackInfo passed as Object and maps its audio attributes
 * to a stream number. Every accessor casts its argument, so any other type throws
 * ClassCastException. getStreamType chains getAudioAttributes2 into toStreamType.
 */
package app.core;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.session.MediaController;

public class PlaybackInfoUtil {
    public static final int STREAM_BLUETOOTH_SCO = 6;
    public static final int STREAM_ALARM = 4;
    public static final int STREAM_SYSTEM_ENFORCED = 7;

    public static int getPlaybackType2(Object playbackInfo) {
        return ((MediaController.PlaybackInfo) playbackInfo).getPlaybackType();
    }

    public static AudioAttributes getAudioAttributes2(Object playbackInfo) {
        return ((MediaController.PlaybackInfo) playbackInfo).getAudioAttributes();
    }

    public static int getStreamType(Object playbackInfo) {
        return toStreamType(getAudioAttributes2(playbackInfo));
    }

    public static int getVolumeControl2(Object playbackInfo) {
        return ((MediaController.PlaybackInfo) playbackInfo).getVolumeControl();
    }

    public static int getMaxVolume2(Object playbackInfo) {
        return ((MediaController.PlaybackInfo) playbackInfo).getMaxVolume();
    }

    public static int getCurrentVolume2(Object playbackInfo) {
        return ((MediaController.PlaybackInfo) playbackInfo).getCurrentVolume();
    }

    /**
     * Maps audio attributes to the matching legacy stream type.
     */
    public static int toStreamType(AudioAttributes audioAttributes) {
        // Flags are checked before usage. A value carrying the audibility-enforced flag maps to
        // STREAM_SYSTEM_ENFORCED whatever its usage or other flags.
        if ((audioAttributes.getFlags() & AudioAttributes.FLAG_AUDIBILITY_ENFORCED) == AudioAttributes.FLAG_AUDIBILITY_ENFORCED) {
            return STREAM_SYSTEM_ENFORCED;
        }
        // Bit 4 of the flags maps to STREAM_BLUETOOTH_SCO. It is tested only when the enforced
        // flag is absent, so a value with both flags still gets 7.
        if ((audioAttributes.getFlags() & 4) == 4) {
            return STREAM_BLUETOOTH_SCO;
        }
        // Several notification usages share one stream. For example, USAGE_NOTIFICATION_EVENT with
        // neither flag set gives STREAM_NOTIFICATION.
        switch (audioAttributes.getUsage()) {
            case AudioAttributes.USAGE_ASSISTANCE_SONIFICATION:
                return AudioManager.STREAM_SYSTEM;
            case AudioAttributes.USAGE_VOICE_COMMUNICATION:
                return AudioManager.STREAM_VOICE_CALL;
            case AudioAttributes.USAGE_VOICE_COMMUNICATION_SIGNALLING:
                return AudioManager.STREAM_DTMF;
            case AudioAttributes.USAGE_ALARM:
                return AudioManager.STREAM_ALARM;
            case AudioAttributes.USAGE_NOTIFICATION:
            case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST:
            case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT:
            case AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_DELAYED:
            case AudioAttributes.USAGE_NOTIFICATION_EVENT:
                return AudioManager.STREAM_NOTIFICATION;
            case AudioAttributes.USAGE_NOTIFICATION_RINGTONE:
                return AudioManager.STREAM_RING;
            // Any usage not listed, such as USAGE_MEDIA or USAGE_UNKNOWN, falls through to
            // STREAM_MUSIC.
            default:
                return AudioManager.STREAM_MUSIC;
        }
    }

}
