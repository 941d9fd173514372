/*
 * NFC record wrapper that holds an Android Application Record built for a package name and keeps
 * that name for later reads.
 */
package app.core;

import android.nfc.NdefRecord;

public class PackageRecord extends NfcRecordWrapper {
    public final String packageName;

    public PackageRecord(String packageName) {
        super(NdefRecordKind.ANDROID_PACKAGE, NdefRecord.createApplicationRecord(packageName));
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
