/*
 * Pairs an NdefRecordKind with an Android NdefRecord. copyRecord builds a new NdefRecord from the
 * held record's TNF, type, id and payload, and two static factories create PackageRecord and
 * UriRecord from strings.
 */
package app.core;

import android.nfc.NdefRecord;

public class NfcRecordWrapper {

	public final NdefRecordKind owner;
	public final NdefRecord record;

	public NfcRecordWrapper(NdefRecordKind owner, NdefRecord ndefRecord) {
		this.owner = owner;
		this.record = ndefRecord;
	}

	public NdefRecord copyRecord() {
		NdefRecord output = new NdefRecord(this.record.getTnf(), this.record.getType(), this.record.getId(), this.record.getPayload());

		return output;
	}

	public NdefRecordKind getOwner() {
		return this.owner;
	}

	public static PackageRecord createFirst(String pkg) {
		return new PackageRecord(pkg);
	}

	public static UriRecord createSecond(String uri) {
		return new UriRecord(uri);
	}
}
