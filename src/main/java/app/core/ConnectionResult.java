package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Outcome of connecting a client to a remote service: an error code, an optional pending intent
 * that resolves the error, and an optional message.
 */
public final class ConnectionResult extends AbstractSafeParcelable {

    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(0);
    public static final ConnectionResult SUCCESS = RESULT_SUCCESS;
    public static final ConnectionResult RETRY_PENDING = RESULT_SUCCESS;

    public static final Parcelable.Creator<ConnectionResult> CREATOR = new ResultCreator();

    public final int versionCode;
    public final int errorCode;
    public final PendingIntent resolution;
    public final String errorMessage;

    public ConnectionResult(int errorCode) {
        this(errorCode, null, null);
    }

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this(errorCode, resolution, null);
    }

    public ConnectionResult(int errorCode, PendingIntent resolution, String errorMessage) {
        this(1, errorCode, resolution, errorMessage);
    }

    public ConnectionResult(int versionCode, int errorCode, PendingIntent resolution, String errorMessage) {
        this.versionCode = versionCode;
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return getErrorMessage();
    }

    public boolean hasResolution() {
        return errorCode != 0 && resolution != null;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConnectionResult)) {
            return false;
        }
        ConnectionResult other = (ConnectionResult) o;
        return errorCode == other.errorCode && Objects.equals(resolution, other.resolution)
                && Objects.equals(errorMessage, other.errorMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(errorCode, resolution, errorMessage);
    }

    @Override
    public String toString() {
        return new ToStringHelper(this).addField("statusCode", errorCode)
                .addField("resolution", resolution).addField("message", errorMessage).toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, versionCode);
        ParcelWriter2.writeInt(parcel, 2, errorCode);
        ParcelWriter2.writeParcelable(parcel, 3, resolution, flags, false);
        ParcelWriter2.writeString(parcel, 4, errorMessage, false);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }
}
