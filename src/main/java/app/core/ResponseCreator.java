/*
 * Parses a service request from a parcel laid out as tagged fields. It first reads where the
 * object's data ends, then loops reading one header int per field and switching on its tag to read
 * the matching value. Fields that never appear keep their defaults of zero, false or null. After
 * the loop it checks the read position and builds a ServiceRequest.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    // Creates ServiceRequest arrays, matching the type that createFromParcel returns.
    return new ServiceRequest[size];
  }

  @Override
  public final Object createFromParcel(Parcel in) {
    // End position of this object's data; the loop below stops there.
    int position = ParcelReader.readObjectEnd(in);
    int versionCode = 0;
    String callingPackage = null;
    int googlePlayServicesVersion = 0;
    int realClientPid = 0;
    boolean hideDialog = false;
    int callingUserId = 0;
    boolean triggerContentWithoutChildren = false;
    IBinder authService = null;
    ServiceName[] usedServices = null;
    Bundle extras = null;
    Account authAccount = null;
    VersionedName[] recentlyUsedServices = null;
    VersionedName[] suggestedServices = null;
    // A tag that appears twice overwrites its earlier value, so the last one wins.
    while (in.dataPosition() < position) {
      // Each field starts with this header; every reader below receives it together with the
      // parcel.
      int container = ParcelReader.readInt(in);
      // Tag 9 has no case, so like any unknown tag it falls to the default branch and is skipped.
      switch (ParcelReader.getTypeTag(container)) {
        case 1:
          versionCode = ParcelReader.readIntValue(in, container);
          break;
        case 2:
          googlePlayServicesVersion = ParcelReader.readIntValue(in, container);
          break;
        case 3:
          realClientPid = ParcelReader.readIntValue(in, container);
          break;
        case 4:
          callingPackage = ParcelReader.readString(in, container);
          break;
        case 5:
          authService = ParcelReader.readBinder(in, container);
          break;
        case 6:
          usedServices = ParcelReader.<ServiceName>readParcelableArray(in, container, ServiceName.CREATOR);
          break;
        case 7:
          extras = ParcelReader.readBundle(in, container);
          break;
        case 8:
          authAccount = ParcelReader.<Account>readParcelable(in, container, Account.CREATOR);
          break;
        case 10:
          recentlyUsedServices = ParcelReader.<VersionedName>readParcelableArray(in, container, VersionedName.CREATOR);
          break;
        case 11:
          suggestedServices = ParcelReader.<VersionedName>readParcelableArray(in, container, VersionedName.CREATOR);
          break;
        case 12:
          hideDialog = ParcelReader.readBoolean(in, container);
          break;
        case 13:
          callingUserId = ParcelReader.readIntValue(in, container);
          break;
        case 14:
          triggerContentWithoutChildren = ParcelReader.readBoolean(in, container);
          break;
        default:
          // Unknown tags are skipped rather than rejected, so a parcel carrying extra fields still
          // parses.
          ParcelReader.skipField(in, container);
          break;
      }
    } 
    // Confirms that reading stopped exactly at the recorded end position.
    ParcelReader.assertAtPosition(in, position);
    // The constructor arguments follow tag order, 1 through 14.
    return new ServiceRequest(versionCode, googlePlayServicesVersion, realClientPid, callingPackage, authService, usedServices, extras, authAccount, recentlyUsedServices, suggestedServices, hideDialog, callingUserId, triggerContentWithoutChildren);
  }
}
