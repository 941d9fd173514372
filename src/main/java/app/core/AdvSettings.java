/*
 * Holds six advertising settings and writes them into a Parcel through ParcelWriter2. Each field
 * gets its own numbered id, and all of them sit inside a header that is opened first and closed
 * last.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdvSettings extends AbstractSafeParcelable {

    public static final Parcelable.Creator<AdvSettings> CREATOR = new RangeCreator();

    public int mode;
    
    public int interval;
    
    public int power;
    
    public boolean enabled;
    
    public boolean locked;
    
    public float scale;

    public AdvSettings() {}

    public AdvSettings(int mode, int interval, int power, boolean enabled, boolean locked, float scale) {
        this.mode = mode;
        this.interval = interval;
        this.power = power;
        this.enabled = enabled;
        this.locked = locked;
        this.scale = scale;
    }

    @Override
    public final void writeToParcel(Parcel p, int flags) {
        // beginHeader returns the position that endHeader needs to finish the header, so every
        // field write must come between the two calls. The field ids run 2 to 7 in the order the
        // fields are declared.
        int pos = ParcelWriter2.beginHeader(p);
        ParcelWriter2.writeInt(p, 2, mode);
        ParcelWriter2.writeInt(p, 3, interval);
        ParcelWriter2.writeInt(p, 4, power);
        ParcelWriter2.writeBoolean(p, 5, enabled);
        ParcelWriter2.writeBoolean(p, 6, locked);
        ParcelWriter2.writeFloat(p, 7, scale);
        ParcelWriter2.endHeader(p, pos);
    }
}
