package app.core;

/**
 * Describes one setting of a beacon: its key, the GATT characteristic that holds it, the codec between its bytes
 * and its value, the first firmware version that has it, and the handlers that read or write it in their own way
 * where a plain characteristic read or write does not do.
 */
public class CharacteristicSpec<T> {
    public final Codec3<T> parser;
    public final Codec3<T> codec;
    public final SettingKey<T> key;
    /** The characteristic that holds the setting (also named uuid and descriptor by callers). */
    public final Holder3 holder;
    public final Holder3 uuid;
    public final Holder3 descriptor;
    public final Version minVersion;
    /** Set for a setting that shares its characteristic's bytes with others: its current bytes are read first. */
    public final boolean needsIndication;
    public final ResponseHandler5<T> customHandler;
    public final EventDispatcher2<T> writer;
    /** The last firmware version that has the setting; null for no limit. */
    public final Version maxVersion;

    public CharacteristicSpec(Codec3<T> parser, SettingKey<T> key, Holder3 holder, Version minVersion, boolean needsIndication,
            ResponseHandler5<T> customHandler, EventDispatcher2<T> writer, Version maxVersion) {
        this.parser = parser;
        this.codec = parser;
        this.key = key;
        this.holder = holder;
        this.uuid = holder;
        this.descriptor = holder;
        this.minVersion = minVersion;
        this.needsIndication = needsIndication;
        this.customHandler = customHandler;
        this.writer = writer;
        this.maxVersion = maxVersion;
    }

    /** Starts the description of the setting {@code key}. */
    public static <T> ConfigBuilder9<T> create(SettingKey<T> key) {
        return new ConfigBuilder9<T>().setFactory(key);
    }

    public static <T> ConfigBuilder9<T> of(SettingKey<T> key) {
        return create(key);
    }

    @Override
    public String toString() {
        return String.valueOf(key);
    }
}
