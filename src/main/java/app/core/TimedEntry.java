package app.core;

import android.os.Parcelable;

public interface TimedEntry extends Parcelable {
    boolean isExpired(long time);
}
