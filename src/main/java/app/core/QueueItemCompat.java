/*
 * Static helpers typed as Object that create a MediaSession.QueueItem from a MediaDescription and
 * an ID, and read back its queue ID or description. Arguments of any other type fail with
 * ClassCastException.
 */
package app.core;

import android.media.MediaDescription;
import android.media.session.MediaSession;

public class QueueItemCompat {
    public static Object createQueueItem(Object mediaDescriptionObj, long queueItemId) {
        return new MediaSession.QueueItem((MediaDescription) mediaDescriptionObj, queueItemId);
    }

    public static long getQueueId2(Object queueItemObj) {
        return ((MediaSession.QueueItem) queueItemObj).getQueueId();
    }

    public static Object getDescription2(Object queueItemObj) {
        return ((MediaSession.QueueItem) queueItemObj).getDescription();
    }
}
