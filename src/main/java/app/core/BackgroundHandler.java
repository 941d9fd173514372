package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Utility class for posting runnables onto a handler thread.
 */
public class BackgroundHandler {
    
    public final HandlerThread thread;
    public final Handler handler;
    public boolean quit;
    
    /** Starts a background thread with the given name and priority. */
    public BackgroundHandler(String name, int priority) {
        thread = new HandlerThread(name, priority);
        thread.start();
        handler = new Handler(thread.getLooper());
        quit = false;
    }
    
    /** Stops the background thread; later posts are ignored. */
    public void shutdown() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            thread.quitSafely();
        } else {
            thread.quit();
        }
        quit = true;
    }
    
    /** Post a runnable on the background thread. */
    public void post(Runnable runnable) {
        if (!quit) {
            handler.post(runnable);
        }
    }
    
    /** Expose the looper from our thread so that other consumer threads can use it. */
    public Looper getLooper () {
        return thread.getLooper();
    }
    
    /** Cancel the already-posted runnable. */
    public void cancel (Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
    
    public void postDelayed(Runnable runnable, long delayMillis) {
        if (!quit) {
            handler.postDelayed(runnable, delayMillis);
        }
    }
}
