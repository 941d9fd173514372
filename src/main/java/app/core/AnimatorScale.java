package app.core;

import android.content.ContentResolver;
import android.provider.Settings;

/** Reads the system's animator duration scale (0 when animations are turned off). */
public class AnimatorScale {
    public float getDurationScale(ContentResolver contentResolver) {
        return Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}
