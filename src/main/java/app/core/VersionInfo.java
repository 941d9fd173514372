/*
 * Five-int version record that can pass through an Android Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable {
    public int major;
    public int revision;
    public int minor;
    public int patch;
    public int build;
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();

	 /**
	  * The second parameter is revision, so this argument order differs from the order used in the
	  * parcel.
	  */
	 public VersionInfo(int major, int revision, int minor, int patch, int build) {
        this.major = major;
        this.revision = revision;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
    }


    /**
     * Reads major, minor, patch, build, revision, the same order writeToParcel uses.
     */
    public VersionInfo(Parcel in) {
        this.major = in.readInt();
        this.minor = in.readInt();
        this.patch = in.readInt();
        this.build = in.readInt();
        this.revision = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the Parcel constructor, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.patch);
        dest.writeInt(this.build);
        dest.writeInt(this.revision);
    }
}
