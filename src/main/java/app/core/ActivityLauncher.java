package app.core;

import android.app.Activity;
import android.content.Intent;

/**
 * A headless fragment attached to an activity that keeps lifecycle callbacks by key and passes
 * the activity's lifecycle on to them. Implementations override one form of the lookup and of
 * the registration; the other forms hand the call on.
 */
public interface ActivityLauncher {

    default <T extends ActivityHolder> T getCallbackOrNull(String key, Class<T> type) {
        return getComponent(key, type);
    }

    default <T extends ActivityHolder> T getComponent(String key, Class<T> type) {
        return getCallback(key, type);
    }

    default <T extends ActivityHolder> T getCallback(String key, Class<T> type) {
        return null;
    }

    default void addCallback(String key, ActivityHolder callback) {
        addComponent(key, callback);
    }

    default void addComponent(String key, ActivityHolder callback) {
        putCallback(key, callback);
    }

    default void putCallback(String key, ActivityHolder callback) {
    }

    boolean isCreated();

    boolean isStarted();

    Activity getHostActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
