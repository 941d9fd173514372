/*
 * Alternates two full-screen views between black and white. Each run schedules the next run on a
 * new Handler, using the duration of the next step. When the steps run out, it stops, restores
 * brightness and may hide the views. Its state lives in static ScreenFlasher fields, so only one
 * sequence can run at a time.
 */
package app.core;

import android.os.Handler;

import com.zebra.backsafe.android.main.MainActivity;

public class ScreenFlashTask implements Runnable {
    public ScreenFlashTask() {
    }

    public void run() {
        // If no durations were set, the task ends without rescheduling or restoring anything.
        if (ScreenFlasher.getDurations() != null) {
            if (ScreenFlasher.getStepIndex() < ScreenFlasher.getDurations().length) {
                if (ScreenFlasher.isFinished()) {
                    // The two color values are opaque black and opaque white in ARGB; the finished
                    // flag decides which view gets which color.
                    ScreenFlasher.getBlackView().setBackgroundColor(-16777216);
                    ScreenFlasher.getWhiteView().setBackgroundColor(-1);
                } else {
                    ScreenFlasher.getBlackView().setBackgroundColor(-1);
                    ScreenFlasher.getWhiteView().setBackgroundColor(-16777216);
                }
                ScreenFlasher.setFinished(!ScreenFlasher.isFinished());
                // new Handler() uses the current thread's Looper, so this must run on a thread
                // that has one.
                new Handler().postDelayed(new ScreenFlashTask(), ScreenFlasher.getDurations()[ScreenFlasher.nextStep()]);
                return;
            }
            ScreenFlasher.stopHiding();
            ScreenFlasher.setScreenBrightness(MainActivity.currentBrightness, ScreenFlasher.context);
            // Only 8 and 4, the View.GONE and View.INVISIBLE codes, are applied as visibility; any
            // other start delay leaves the views as they are.
            if (ScreenFlasher.getStartDelay() == 8 || ScreenFlasher.getStartDelay() == 4) {
                ScreenFlasher.getBlackView().setVisibility(ScreenFlasher.getStartDelay());
                ScreenFlasher.getWhiteView().setVisibility(ScreenFlasher.getStartDelay());
            }
        }
    }
}
