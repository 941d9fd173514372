/*
 * Gets and sets an EddystoneIdentifier's namespace id string directly, with no checks or
 * conversion.
 */
package app.core;

public final class StringFieldAccessor implements CodecSlot<String, EddystoneIdentifier> {
    @Override
    public String getValue(EddystoneIdentifier eddystoneIdentifier) {
        return eddystoneIdentifier.namespaceId;
    }

    @Override
    public void setValue(EddystoneIdentifier eddystoneIdentifier, String str) {
        eddystoneIdentifier.namespaceId = str;
    }
}
