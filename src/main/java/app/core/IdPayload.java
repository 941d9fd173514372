/*
 * Parcelable pair of an integer id and an AccountRequest payload, written as two numbered fields
 * inside an object header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable pairing an integer id with a payload.
 */
public final class IdPayload extends AbstractSafeParcelable {
	public static final Parcelable.Creator<IdPayload> CREATOR = new IdPayloadCreator();

	public final int id;
	public final AccountRequest payload;

	public IdPayload(int id, AccountRequest payload) {
		this.id = id;
		this.payload = payload;
	}

	public IdPayload(AccountRequest payload) {
		// The id defaults to 1 when only a payload is given.
		this(1, payload);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The frame from beginObjectHeader is handed back to finishObjectHeader to close this
		// object's section after fields 1 and 2.
		int frame = ParcelWriter2.beginObjectHeader(parcel);
		ParcelWriter2.writeInt(parcel, 1, id);
		ParcelWriter2.writeParcelable(parcel, 2, payload, flags, false);
		ParcelWriter2.finishObjectHeader(parcel, frame);
	}
}
