/*
 * Holds a Wi-Fi network record as final field values and serializes part of them through
 * BaseRecord.appendField. The shorter constructors default hidden to false and the four
 * EAP-related fields to null.
 */
package app;

import app.core.BaseRecord;
import app.core.Delimiters;

public final class WifiRecord extends BaseRecord {
    public final String certificate;
    public final String eapIdentity;
    public final String eapMethod;
    public final String encryption;
    public final boolean hidden;
    public final String identity;
    public final String password;
    public final String ssid;

    public WifiRecord(String password, String ssid, String encryption) {
        this(password, ssid, encryption, false);
    }

    public WifiRecord(String password, String ssid, String encryption, boolean hidden) {
        this(password, ssid, encryption, hidden, null, null, null, null);
    }

    /**
     * Parameters arrive in the order password, ssid, encryption, while serialize emits ssid first;
     * the WIFI delimiter set is passed to BaseRecord.
     */
    public WifiRecord(String password, String ssid, String encryption, boolean hidden, String eapIdentity, String identity, String eapMethod, String certificate) {
        super(Delimiters.WIFI);
        this.ssid = ssid;
        this.password = password;
        this.encryption = encryption;
        this.hidden = hidden;
        this.eapIdentity = eapIdentity;
        this.identity = identity;
        this.eapMethod = eapMethod;
        this.certificate = certificate;
    }

    public String getSsid() {
        return this.ssid;
    }

    public String getPassword() {
        return this.password;
    }

    public String getEncryption() {
        return this.encryption;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public String getEapIdentity() {
        return this.eapIdentity;
    }

    public String getIdentity() {
        return this.identity;
    }

    public String getEapMethod() {
        return this.eapMethod;
    }

    public String getCertificate() {
        return this.certificate;
    }

    @Override // app.core.BaseRecord
    public String serialize() {
        // Only ssid, password, encryption and hidden are written, in that order, with hidden as
        // "true" or "false"; the EAP identity, identity, method and certificate fields are not
        // part of the output.
        StringBuilder sb = new StringBuilder(80);
        BaseRecord.appendField(this.ssid, sb);
        BaseRecord.appendField(this.password, sb);
        BaseRecord.appendField(this.encryption, sb);
        BaseRecord.appendField(Boolean.toString(this.hidden), sb);
        return sb.toString();
    }
}
