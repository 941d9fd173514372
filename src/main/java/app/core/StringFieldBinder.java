/*
 * Binds the url field of a config object, reading and writing it directly with no checks.
 */
package app.core;

public final class StringFieldBinder implements CodecSlot<String, EddystoneConfig> {

    @Override
    public String getValue(EddystoneConfig target) {
        return target.url;
    }

    @Override
    public void setValue(EddystoneConfig target, String value) {
        target.url = value;
    }
}
