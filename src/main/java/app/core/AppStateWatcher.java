package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Follows whether the app is in the background: it goes there when its UI is hidden and comes back
 * when an activity is created or resumed. Listeners are told of each change.
 */
public final class AppStateWatcher implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private static final AppStateWatcher INSTANCE = new AppStateWatcher();

    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final AtomicBoolean stateKnown = new AtomicBoolean();
    public final ArrayList<Listener2> listeners = new ArrayList<>();
    public boolean initialized;

    private AppStateWatcher() {
    }

    public static AppStateWatcher getInstance() {
        return INSTANCE;
    }

    public static void initialize(Application application) {
        synchronized (INSTANCE) {
            if (!INSTANCE.initialized) {
                application.registerActivityLifecycleCallbacks(INSTANCE);
                application.registerComponentCallbacks(INSTANCE);
                INSTANCE.initialized = true;
            }
        }
    }

    public void addListener(Listener2 listener) {
        synchronized (INSTANCE) {
            this.listeners.add(listener);
        }
    }

    /**
     * Tells whether the app is in the background. Before any change was seen, the process's
     * importance decides; {@code defaultInBackground} would answer on a platform that cannot tell,
     * which this build does not run on.
     */
    public boolean checkState(boolean defaultInBackground) {
        if (!this.stateKnown.get()) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(info);
            if (!this.stateKnown.getAndSet(true)
                    && info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                this.inBackground.set(true);
            }
        }
        return this.inBackground.get();
    }

    private void notifyListeners(boolean inBackground) {
        synchronized (INSTANCE) {
            for (Listener2 listener : this.listeners) {
                listener.onToggled(inBackground);
            }
        }
    }

    private void onForeground() {
        boolean wasInBackground = this.inBackground.compareAndSet(true, false);
        this.stateKnown.set(true);
        if (wasInBackground) {
            notifyListeners(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        onForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        onForeground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN && this.inBackground.compareAndSet(false, true)) {
            this.stateKnown.set(true);
            notifyListeners(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
