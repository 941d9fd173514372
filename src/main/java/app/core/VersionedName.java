/*
 * Pairs a name with a version that can be written to a Parcel. A version of -1 means the legacy
 * int version applies. getVersion resolves this, and equality, hashing, toString and parceling of
 * field 3 all use that effective version.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionedName extends AbstractSafeParcelable
{
    public final String name;
    public final long version;
    @Deprecated
    public final int legacyVersion;
    public static final Parcelable.Creator<VersionedName> CREATOR = new ResultCreator4();
    public long getVersion(){
        // For example, VersionedName("a", 7, -1) reports version 7.
        if(version==-1) { return  legacyVersion;
        }
        return version;
    }
    public String getName(){
        return name;
    }
    public VersionedName(String _name,int _legacyVersion,long _version){
        this.name=_name;
        this.legacyVersion=_legacyVersion;
        this.version=_version;
    }
    public VersionedName(String name,long _version){
        this.name=name;
        this.version=_version;
        // The two-argument form sets the legacy version to -1. With it, getVersion returns the
        // long version unless that is also -1.
        this.legacyVersion=-1;
        }
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // beginHeader's returned position must be passed to finishHeader after all three fields
        // are written. Field 3 holds the effective version, not the raw field.
        int _beginObjectHeader = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeStringField(parcel,1,getName(),false);
        ParcelWriter2.writeIntField(parcel,2,legacyVersion);
        ParcelWriter2.writeLongField(parcel,3,getVersion());
        ParcelWriter2.finishHeader(parcel,_beginObjectHeader);
    }
@Override
public boolean equals(Object o){
    if(!(o instanceof VersionedName)){
        return false;
    }
    VersionedName name=(VersionedName) o;
    // Names must be equal or both null, and effective versions must match. So ("a", 7, -1) equals
    // ("a", 7L) even though their legacyVersion fields differ.
    return (getName()!=null && getName().equals(name.getName()) || getName()==null && name.getName()==null) && getVersion()==name.getVersion();
}
@Override
public int hashCode(){
    // Hashes the same inputs that equals compares, so equal objects hash alike.
    return ObjectHashHelper.hash(getName(),Long.valueOf(getVersion()));
}
    @Override
    public String toString()
    {
        return ObjectHashHelper.toStringHelper(this).addField(AppUtils.decodeStringOffset("", (short) (SeedState.getSeed() ^ 0xFFFFF11C)),getName()).addField(Utils2.decodeOffsetString("", (short) (RandomState.getSeed() ^ 0x42d5), (short) (RandomState.getSeed() ^ 0x19c1)),Long.valueOf(getVersion())).toString();
    }
}
