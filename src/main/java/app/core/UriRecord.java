/*
 * Wraps an NDEF URI record made by NdefRecord.createUri and keeps the original string for getUri.
 */
package app.core;

import android.nfc.NdefRecord;

public class UriRecord extends NfcRecordWrapper {
    public final String uri;

    public UriRecord(String uri) {
        super(NdefRecordKind.URI, NdefRecord.createUri(uri));
        this.uri = uri;
    }

    public String getUri() {
        return this.uri;
    }
}
