/*
 * Holds a small protobuf-style message with three int fields and one nested message, and converts
 * it to and from the wire format. Field 1 carries count_, field 2 carries number_, field 3 carries
 * mode_ as an enum number, and field 4 carries the nested options_. The static helpers change an
 * instance in place through the private setters. writeTo and getSerializedSize emit only fields
 * that differ from their defaults, and dynamicMethod answers the base class's requests for new
 * instances, builders, merges, stream parsing and the shared parser. One immutable
 * DEFAULT_INSTANCE, built when the class loads, is the starting point for every parseFrom overload
 * and builder.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ConfigMessage8 extends AbstractMessage2<ConfigMessage8, FieldBuilder> implements MessageView {
    public static final int COUNT_FIELD_NUMBER = 1;
    public static final int MODE_FIELD_NUMBER = 3;
    public static final int NUMBER_FIELD_NUMBER = 2;
    public static final int OPTIONS_FIELD_NUMBER = 4;
    /**
     * Created once in the static initializer and made immutable there; every parseFrom and
     * newBuilder call starts from it.
     */
    public static final ConfigMessage8 DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod under a class lock; it is volatile so that a thread reading
     * a non-null value sees a fully built parser.
     */
    public static volatile MessageParser<ConfigMessage8> PARSER;
    /**
     * Raw enum number for field 3, kept as an int so that numbers HashAlgorithm2 does not define
     * survive parsing and re-serialization.
     */
    public int mode_;
    public int count_;
    /**
     * Null means field 4 is absent; writeTo and getSerializedSize test for this, while getParser
     * substitutes the nested default.
     */
    public Nested options_;
    public int number_;

    private void setModeRaw(int value) {
        this.mode_ = value;
    }

    @Override
    public int getCount() {
        return this.count_;
    }

    private void setCountRaw(int value) {
        this.count_ = value;
    }

    private void clearCountRaw() {
        this.count_ = 0;
    }

    @Override
    public int getNumber() {
        return this.number_;
    }

    private void setNumberRaw(int value) {
        this.number_ = value;
    }

    private void clearNumberRaw() {
        this.number_ = 0;
    }

    @Override
    public int getSize() {
        return this.mode_;
    }

    /**
     * Maps the stored number to a constant. A number with no matching constant gives UNRECOGNIZED
     * instead of null.
     */
    @Override
    public HashAlgorithm2 getOptions() {
        HashAlgorithm2 result = HashAlgorithm2.forNumber(this.mode_);
        return result == null ? HashAlgorithm2.UNRECOGNIZED : result;
    }

    private void setModeEnum(HashAlgorithm2 value) {
        Objects.requireNonNull(value);
        this.mode_ = value.getNumber();
    }

    private void clearModeRaw() {
        this.mode_ = 0;
    }

    /**
     * True once field 4 has been set to any value, including an empty nested message.
     */
    @Override
    public boolean isInitialized2() {
        return this.options_ != null;
    }

    @Override
    public Nested getParser() {
        Nested nested = this.options_;
        return nested == null ? Nested.defaultInstance() : nested;
    }

    private void setOptionsValue(Nested value) {
        Objects.requireNonNull(value);
        this.options_ = value;
    }

    private void setOptionsFromBuilder(MessageBuilder8 builderForValue) {
        this.options_ = builderForValue.build();
    }

    /**
     * An absent or default nested message simply adopts value. Otherwise the existing fields are
     * kept and value's set fields are merged over them through a builder.
     */
    private void mergeOptionsValue(Nested value) {
        Nested nested = this.options_;
        if (nested == null || nested == Nested.defaultInstance()) {
            this.options_ = value;
        } else {
            this.options_ = Nested.newBuilder(this.options_).mergeFrom(value).buildPartial();
        }
    }

    /**
     * Makes field 4 absent again, so writeTo skips it.
     */
    private void clearOptionsValue() {
        this.options_ = null;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        // Fields are written in field-number order and only when they differ from their default,
        // so an all-zero message with no options serializes to zero bytes.
        int count = this.count_;
        if (count != 0) {
            output.writeInt32(1, count);
        }
        int number = this.number_;
        if (number != 0) {
            output.writeInt32(2, number);
        }
        // The number of UNKNOWN_HASH is treated as the default for field 3.
        if (this.mode_ != HashAlgorithm2.UNKNOWN_HASH.getNumber()) {
            output.writeEnum(3, this.mode_);
        }
        if (this.options_ != null) {
            // options_ was just checked non-null, so getParser returns it unchanged here.
            output.writeMessage(4, getParser());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size that has not been computed yet; afterwards the cached value is returned.
        // For example, count_ = 1 alone gives 2 bytes: one tag byte and one varint byte.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        int count = this.count_;
        if (count != 0) {
            size = 0 + CodedWriter.computeInt32Size(1, count);
        }
        int number = this.number_;
        if (number != 0) {
            size += CodedWriter.computeInt32Size(2, number);
        }
        if (this.mode_ != HashAlgorithm2.UNKNOWN_HASH.getNumber()) {
            size += CodedWriter.computeEnumSize(3, this.mode_);
        }
        if (this.options_ != null) {
            size += CodedWriter.computeMessageSize(4, getParser());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ConfigMessage8 parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigMessage8 parseFrom(ByteString data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigMessage8 parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ConfigMessage8 parseFrom(byte[] data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ConfigMessage8 parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigMessage8 parseFrom(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigMessage8 parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigMessage8 parseDelimitedFrom(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ConfigMessage8 parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ConfigMessage8 parseFrom(CodedInput input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FieldBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts a builder from the default instance and merges prototype's fields into it.
     */
    public static FieldBuilder newBuilder(ConfigMessage8 prototype) {
        return ((FieldBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatches the base class's per-operation requests; any operation not listed throws
        // UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigMessage8();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new FieldBuilder(null);
            // Merges other into this message field by field. A zero int counts as unset, and the
            // visitor chooses a value from the two presence flags and the two values.
            case VISIT: {
                ConditionalSelector visitor = (ConditionalSelector) arg0;
                ConfigMessage8 other = (ConfigMessage8) arg1;
                int thisCount = this.count_;
                boolean hasThisCount = thisCount != 0;
                int otherCount = other.count_;
                this.count_ = visitor.selectInt(hasThisCount, thisCount, otherCount != 0, otherCount);
                int thisNumber = this.number_;
                boolean hasThisNumber = thisNumber != 0;
                int otherNumber = other.number_;
                this.number_ = visitor.selectInt(hasThisNumber, thisNumber, otherNumber != 0, otherNumber);
                int thisMode = this.mode_;
                boolean hasThisMode = thisMode != 0;
                int otherMode = other.mode_;
                this.mode_ = visitor.selectInt(hasThisMode, thisMode, otherMode != 0, otherMode);
                this.options_ = visitor.selectMessage(this.options_, other.options_);
                MergeVisitor generatedMessageLite = MergeVisitor.INSTANCE;
                return this;
            }
            // Reads tagged fields until the input ends. Each tag is the field number shifted left
            // three bits plus the wire type, so 8, 16 and 24 are fields 1 to 3 as varints, and 34
            // is field 4 as length-delimited (4 << 3 | 2).
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at the end of input, which ends the loop.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.count_ = input.readInt32();
                        } else if (tag == 16) {
                            this.number_ = input.readInt32();
                        } else if (tag == 24) {
                            // readEnum keeps the raw number, so unknown enum numbers are stored as
                            // they are.
                            this.mode_ = input.readEnum();
                        } else if (tag == 34) {
                            // A repeated field 4 is merged into the options already read instead
                            // of replacing them: the old value becomes a builder first, and the
                            // newly read message is merged over it.
                            MessageBuilder8 subBuilder = this.options_ != null ? this.options_.toBuilder() : null;
                            this.options_ = input.readMessage(Nested.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.options_);
                                this.options_ = subBuilder.buildPartial();
                            }
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (ServiceException e) {
                        // Parse failures leave as unchecked exceptions that carry this partly
                        // filled message.
                        throw new RuntimeException(e.setErrorInfo(this));
                    } catch (IOException e2) {
                        // An IOException is first wrapped in a ServiceException with the same
                        // message text.
                        throw new RuntimeException(new ServiceException(e2.getMessage()).setErrorInfo(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // The parsed data stays in this instance; the value returned is the shared default
                // instance.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the read outside the lock covers the common case, and
                // the second read inside it ensures that only one parser is ever stored, even when
                // two threads arrive together.
                MessageParser<ConfigMessage8> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage8.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new WrappedFactory<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ConfigMessage8 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage8 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ConfigMessage8> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // The instance is frozen during class initialization, so callers only ever see the
        // immutable default.
        ConfigMessage8 configMessage8 = new ConfigMessage8();
        DEFAULT_INSTANCE = configMessage8;
        configMessage8.makeImmutable();
    }

    /**
     * Stores value as the raw enum number without checking that HashAlgorithm2 defines it, unlike
     * setMode, which takes a constant.
     */
    public static void setModeValue(ConfigMessage8 instance, int value) {
        instance.setModeRaw(value);
    }

    public static void setNumber(ConfigMessage8 instance, int value) {
        instance.setNumberRaw(value);
    }

    public static void setOptionsBuilder(ConfigMessage8 instance, MessageBuilder8 builderForValue) {
        instance.setOptionsFromBuilder(builderForValue);
    }

    /**
     * A null constant throws NullPointerException; otherwise the constant's number is stored.
     */
    public static void setMode(ConfigMessage8 instance, HashAlgorithm2 value) {
        instance.setModeEnum(value);
    }

    public static void clearMode(ConfigMessage8 instance) {
        instance.clearModeRaw();
    }

    public static void clearNumber(ConfigMessage8 instance) {
        instance.clearNumberRaw();
    }

    /**
     * A null value throws NullPointerException; clearOptions is the way to remove field 4.
     */
    public static void setOptions(ConfigMessage8 instance, Nested value) {
        instance.setOptionsValue(value);
    }

    public static void setCount(ConfigMessage8 instance, int value) {
        instance.setCountRaw(value);
    }

    public static void clearCount(ConfigMessage8 instance) {
        instance.clearCountRaw();
    }

    public static void clearOptions(ConfigMessage8 instance) {
        instance.clearOptionsValue();
    }

    /**
     * Follows mergeOptionsValue: it adopts value when no options are set and merges field by field
     * otherwise.
     */
    public static void mergeOptions(ConfigMessage8 instance, Nested value) {
        instance.mergeOptionsValue(value);
    }
}
