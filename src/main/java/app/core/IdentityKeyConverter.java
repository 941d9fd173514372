/*
 * Reads and writes a ScanConfig4's identityKey field directly, exposing it as a CodecSlot.
 */
package app.core;

public final class IdentityKeyConverter implements CodecSlot<String, ScanConfig4> {

    @Override
    public String read(ScanConfig4 json) {
        return json.identityKey;
    }

    @Override
    public void write(ScanConfig4 json, String value) {
        json.identityKey = value;
    }
}
