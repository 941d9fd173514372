package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Finds the activity that a context stands for, through the wrappers around it. */
public final class ActivityLookup {
    private ActivityLookup() {
    }

    /** The activity of {@code context}, or null if it belongs to none. */
    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
