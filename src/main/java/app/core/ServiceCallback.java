/*
 * Declares the callbacks a service delivers: commands with a ResultReceiver, custom actions,
 * media-button intents, search and prepare requests, queue and item events, seek, and start, stop,
 * pause, resume, next and previous.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

public interface ServiceCallback {
    void onCommand(String str, Bundle bundle, ResultReceiver resultReceiver);

    void onCustomAction(String str, Bundle bundle);

    void onDeliver(Object item, Bundle extras);

    void onDestroy();

    void onItem(Object item);

    boolean onMediaButton(Intent intent);

    void onNext();

    void onPause();

    void onPlayFromSearch(String str, Bundle bundle);

    void onPrepare(String str, Bundle bundle);

    void onPrevious();

    void onQueueItem(long j);

    void onResume();

    void onSeek(long j);

    void onStart();

    void onStop();
}
