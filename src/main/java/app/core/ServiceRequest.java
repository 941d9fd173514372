/*
 * Describes a client's request to a service and writes it to a parcel as tagged fields. The short
 * constructor fills defaults for a new request. The long one takes every field, and for apiVersion
 * below 2 it derives the account from the callback binder instead of taking the account argument.
 * The field ids in writeToParcel must stay in step with the reader used by CREATOR.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request information.
 */
public class ServiceRequest extends AbstractSafeParcelable {
    public int flags;
    public boolean allowed;
    public final int serviceId;
    public int processId;
    public String callingPackage;
    public IBinder callback;
    public VersionedName[] specialItems;
    public VersionedName[] contextItems;
    public Account account;
    public final int apiVersion;
    public Bundle extras;
    public ServiceName[] permissions;
    public boolean dryRun;

    public ServiceRequest(int requestCode) {
        // New requests report api version 5 and the availability module's current service version.
        apiVersion = 5;
        processId = GoogleServicesAvailability.serviceVersion;
        serviceId = requestCode;
        allowed = true;
    }

    public Bundle getExtras() {
        return extras;
    }

    public ServiceRequest(int apiVersion, int serviceId, int version, String calling,
                          IBinder callback, ServiceName[] permissions,
                          Bundle extras, Account account,
                          VersionedName[] contextVersionedNames,
                          VersionedName[] versionedNames, boolean allowed, int flags,
                          boolean dryRun) {
        this.apiVersion = apiVersion;
        this.serviceId = serviceId;
        this.processId = version;
        String decoded = TextDecoder.decode("", (short)(SeedState.getSeed() ^ 0xffff8751), (short)(SeedState.getSeed() ^ 0xffffd60d));
        // Text equal to the decoded string is replaced by that decoded instance. Any other value,
        // null included, is kept as given.
        if (decoded.equals(calling)) {
            callingPackage = decoded;
        } else {
            callingPackage = calling;
        }
        // Below version 2, the account is fetched through the callback when one is present, and
        // the binder itself is not stored. A null callback leaves the account null.
        if (apiVersion < 2) {
            this.account = callback != null ? AccountFetcher.fetchAccount(ServiceCallbacksStub.asInterface(callback)) : null;
        } else {
            this.callback = callback;
            this.account = account;
        }
        this.permissions = permissions;
        this.extras = extras;
        this.contextItems = contextVersionedNames;
        this.specialItems = versionedNames;
        this.allowed = allowed;
        this.flags = flags;
        this.dryRun = dryRun;
    }

    public static final Parcelable.Creator<ServiceRequest> CREATOR = new ResponseCreator();
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ids run 1 to 8, then 10 to 14. The flags parameter goes to the nested writers, while id
        // 13 writes the field this.flags.
        int beginObjectHeader = ParcelWriter2.beginObjectHeader(dest);
        ParcelWriter2.writeInt(dest, 1, apiVersion);
        ParcelWriter2.writeInt(dest, 2, serviceId);
        ParcelWriter2.writeInt(dest, 3, processId);
        ParcelWriter2.writeString(dest, 4, callingPackage, false);
        ParcelWriter2.writeIBinder(dest, 5, callback, false);
        ParcelWriter2.writeTypedArray(dest, 6, permissions, flags, false);
        ParcelWriter2.writeBundle(dest, 7, extras, false);
        ParcelWriter2.writeParcelable(dest, 8, account, flags, false);
        ParcelWriter2.writeTypedArray(dest, 10, contextItems, flags, false);
        ParcelWriter2.writeTypedArray(dest, 11, specialItems, flags, false);
        ParcelWriter2.writeBoolean(dest, 12, allowed);
        ParcelWriter2.writeInt(dest, 13, this.flags);
        ParcelWriter2.writeBoolean(dest, 14, dryRun);
        ParcelWriter2.finishObjectHeader(dest, beginObjectHeader);
    }
}
