package app.core;

/**
 * Converts the bytes of one beacon setting to its value and back, checks a value before it is written, and
 * names the setting. Each implementation overrides one name of each group below (the names differ from class
 * to class); the other names of the group forward to it.
 */
public interface Codec3<T> {

    // bytes to value

    default T decode(byte[] bytes) {
        return fromBytes(bytes);
    }

    default T fromBytes(byte[] bytes) {
        return read(bytes);
    }

    default T read(byte[] bytes) {
        return decodeFlag(bytes);
    }

    default T decodeFlag(byte[] bytes) {
        return decodeFrameType(bytes);
    }

    default T decodeFrameType(byte[] bytes) {
        return deserialize(bytes);
    }

    default T deserialize(byte[] bytes) {
        return bytesToHex(bytes);
    }

    default T bytesToHex(byte[] bytes) {
        return toHex(bytes);
    }

    default T toHex(byte[] bytes) {
        return encode(bytes);
    }

    default T encode(byte[] bytes) {
        return unwrap(bytes);
    }

    default T unwrap(byte[] bytes) {
        return parse(bytes);
    }

    default T parse(byte[] bytes) {
        return convert(bytes);
    }

    default T convert(byte[] bytes) {
        return decodeState(bytes);
    }

    default T decodeState(byte[] bytes) {
        return decode(bytes);
    }

    // value to bytes (given the bytes that stand now)

    default byte[] encode(byte[] current, T value) {
        return toBytes(current, value);
    }

    default byte[] toBytes(byte[] current, T value) {
        return write(current, value);
    }

    default byte[] write(byte[] current, T value) {
        return encodeFlag(current, value);
    }

    default byte[] encodeFlag(byte[] current, T value) {
        return encodeFrameType(current, value);
    }

    default byte[] encodeFrameType(byte[] current, T value) {
        return serialize(current, value);
    }

    default byte[] serialize(byte[] current, T value) {
        return hexToBytes(current, value);
    }

    default byte[] hexToBytes(byte[] current, T value) {
        return encrypt(current, value);
    }

    default byte[] encrypt(byte[] current, T value) {
        return decode(current, value);
    }

    default byte[] decode(byte[] current, T value) {
        return merge(current, value);
    }

    default byte[] merge(byte[] current, T value) {
        return encodeState(current, value);
    }

    default byte[] encodeState(byte[] current, T value) {
        return encode(current, value);
    }

    // value check

    default boolean isValid(T value) {
        return validate(value);
    }

    default boolean validate(T value) {
        return canEncode(value);
    }

    default boolean canEncode(T value) {
        return isSupportedFrameType(value);
    }

    default boolean isSupportedFrameType(T value) {
        return isPresent(value);
    }

    default boolean isPresent(T value) {
        return isValidToken(value);
    }

    default boolean isValidToken(T value) {
        return isValidState(value);
    }

    default boolean isValidState(T value) {
        return isValid(value);
    }

    // the message shown when a value is refused

    default String getName() {
        return getLabel();
    }

    default String getLabel() {
        return describe();
    }

    default String describe() {
        return getTypeName();
    }

    default String getTypeName() {
        return typeName();
    }

    default String typeName() {
        return getDescriptor();
    }

    default String getDescriptor() {
        return getSerializerName();
    }

    default String getSerializerName() {
        return buildKey();
    }

    default String buildKey() {
        return defaultValue();
    }

    default String defaultValue() {
        return getErrorMessage();
    }

    default String getErrorMessage() {
        return getDescription();
    }

    default String getDescription() {
        return getName();
    }
}
