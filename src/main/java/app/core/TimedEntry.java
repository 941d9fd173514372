/*
 * A Parcelable entry whose default isAllowed simply returns isExpired for the same time.
 */
package app.core;

import android.os.Parcelable;

public interface TimedEntry extends Parcelable {
    boolean isExpired(long time);

    default boolean isAllowed(long time) {
        return isExpired(time);
    }
}
