/*
 * Declares hooks that mirror the Android Fragment lifecycle, from inflation and creation through
 * view creation, start, resume, pause, state saving, stop and destruction of the view and the
 * object, plus a low-memory notice.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lifecycle callbacks for managing fragment or view lifecycle events.
 */
public interface LifecycleCallbacks {
    void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);
    void onCreate(Bundle savedInstanceState);
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onSaveInstanceState(Bundle outState);
    void onStop();
    void onDestroyView();
    void onDestroy();
    void onLowMemory();
}
