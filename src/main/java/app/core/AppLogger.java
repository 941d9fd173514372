package app.core;

import android.util.Log;

/**
 * The app's log: info and error lines go to the Android log.
 */
public class AppLogger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
