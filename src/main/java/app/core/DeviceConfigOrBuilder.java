package app.core;

/**
 * The fields of an AES-CTR key that its message and its builder both give: version, parameters and key value.
 * The two name each field differently: each pair below reaches the other name, and each implements one.
 */
public interface DeviceConfigOrBuilder {

    default int getMode() {
        return getNumber();
    }

    default int getNumber() {
        return getMode();
    }

    default boolean hasDetails() {
        return hasValue();
    }

    default boolean hasValue() {
        return hasDetails();
    }

    default FieldValue getDetails() {
        return getValue();
    }

    default FieldValue getValue() {
        return getDetails();
    }

    default ByteString getExtra() {
        return getValueBytes();
    }

    default ByteString getValueBytes() {
        return getExtra();
    }
}
