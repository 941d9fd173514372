package app.core;

/** A QR code version (1 to 40), which sets the size of the symbol. */
public class QrVersion {
    public final int versionNumber;

    public QrVersion(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    @Override
    public String toString() {
        return String.valueOf(versionNumber);
    }
}
