package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Status of a call to a remote service: a status code, an optional message, an optional pending
 * intent that resolves the failure and the connection result that caused it.
 */
public final class ErrorResult3 extends AbstractSafeParcelable implements SessionProvider2 {

    public static final ErrorResult3 SUCCESS = new ErrorResult3(0);
    public static final ErrorResult3 SUCCESS_RESULT = SUCCESS;
    public static final ErrorResult3 DEFAULT = SUCCESS;
    public static final ErrorResult3 INTERRUPTED = new ErrorResult3(14);
    public static final ErrorResult3 FAILURE = new ErrorResult3(8);
    public static final ErrorResult3 failure = FAILURE;
    public static final ErrorResult3 TIMEOUT = new ErrorResult3(15);
    public static final ErrorResult3 RESULT_TIMEOUT = TIMEOUT;
    public static final ErrorResult3 CANCELED = new ErrorResult3(16);

    public static final Parcelable.Creator<ErrorResult3> CREATOR = new ErrorResultCreator();

    public final int versionCode;
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final ConnectionResult connectionResult;

    public ErrorResult3(int statusCode) {
        this(statusCode, null);
    }

    public ErrorResult3(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public ErrorResult3(int statusCode, String statusMessage, PendingIntent pendingIntent) {
        this(1, statusCode, statusMessage, pendingIntent, null);
    }

    public ErrorResult3(ConnectionResult connectionResult, String statusMessage) {
        this(1, 17, statusMessage, connectionResult.getResolution(), connectionResult);
    }

    public ErrorResult3(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent,
                        ConnectionResult connectionResult) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public int getCode() {
        return statusCode;
    }

    public String getMessage() {
        return statusMessage;
    }

    public PendingIntent getResolution() {
        return pendingIntent;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    public boolean hasResolution() {
        return pendingIntent != null;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public boolean isRecoverable() {
        return isSuccess();
    }

    public boolean isCanceled() {
        return statusCode == 16;
    }

    public boolean isInterrupted() {
        return statusCode == 14;
    }

    public void startResolution(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        startResolutionForResult(activity, requestCode);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (hasResolution()) {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
        }
    }

    @Override
    public ErrorResult3 getSession() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ErrorResult3)) {
            return false;
        }
        ErrorResult3 other = (ErrorResult3) o;
        return versionCode == other.versionCode && statusCode == other.statusCode
                && Objects.equals(statusMessage, other.statusMessage)
                && Objects.equals(pendingIntent, other.pendingIntent)
                && Objects.equals(connectionResult, other.connectionResult);
    }

    @Override
    public int hashCode() {
        return Objects.hash(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public String toString() {
        return new ToStringHelper(this).addField("statusCode", statusMessage != null ? statusMessage : String.valueOf(statusCode))
                .addField("resolution", pendingIntent).toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, statusCode);
        ParcelWriter2.writeString(parcel, 2, statusMessage, false);
        ParcelWriter2.writeParcelable(parcel, 3, pendingIntent, flags, false);
        ParcelWriter2.writeParcelable(parcel, 4, connectionResult, flags, false);
        ParcelWriter2.writeInt(parcel, 1000, versionCode);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }
}
