package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * A callback that lives as long as an activity: the activity's headless lifecycle fragment passes
 * the lifecycle events on to it. Each event does nothing unless overridden.
 */
public class ActivityHolder {
    public final ActivityLauncher launcher;

    public ActivityHolder(ActivityLauncher launcher) {
        this.launcher = launcher;
    }

    /** The lifecycle fragment of the activity, attached on first use. */
    public static ActivityLauncher getLauncher(Activity activity) {
        if (activity instanceof FragmentActivity) {
            return LifecycleFragment.getOrAttach((FragmentActivity) activity);
        }
        return LifecycleFragment2.getOrAdd(activity);
    }

    public Activity getActivity() {
        return this.launcher.getHostActivity();
    }

    public final void create(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public final void start() {
        onStart();
    }

    public final void resume() {
        onResume();
    }

    public final void activityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public final void save(Bundle outState) {
        onSaveInstanceState(outState);
    }

    public final void stop() {
        onStop();
    }

    public final void destroy() {
        onDestroy();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}
