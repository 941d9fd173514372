package app.core;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

/** The platform playback state's extras (API 22), read and made for {@link PlaybackState2}. */
public final class PlaybackStateApi22 {
    private PlaybackStateApi22() {
    }

    public static Bundle getExtras2(Object stateObj) {
        return ((PlaybackState) stateObj).getExtras();
    }

    public static Object createPlaybackState(int state, long position, long bufferedPosition, float speed,
            long actions, CharSequence errorMessage, long updateTime, List<Object> customActions,
            long activeQueueItemId, Bundle extras) {
        PlaybackState.Builder builder = new PlaybackState.Builder();
        builder.setState(state, position, speed, updateTime);
        builder.setBufferedPosition(bufferedPosition);
        builder.setActions(actions);
        builder.setErrorMessage(errorMessage);
        if (customActions != null) {
            for (Object customAction : customActions) {
                builder.addCustomAction((PlaybackState.CustomAction) customAction);
            }
        }
        builder.setActiveQueueItemId(activeQueueItemId);
        builder.setExtras(extras);
        return builder.build();
    }
}
