/*
 * Subclass that passes a record kind and an Android NdefRecord straight to its parent constructor.
 */
package app.core;

import android.nfc.NdefRecord;

public class NdefRecordWrapper extends NfcRecordWrapper {
    public NdefRecordWrapper(NdefRecordKind kind, NdefRecord record) {
        super(kind, record);
    }
}
