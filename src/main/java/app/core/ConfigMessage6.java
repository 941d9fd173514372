/*
 * Holds a message with four fields, an enum number, a nested ResultHolder and two byte strings,
 * and encodes them in the protocol buffers wire format, leaving out any field at its default.
 * Private mutators change the fields and are reached through the public static wrappers.
 * dynamicMethod answers the AbstractMessage2 runtime's requests to create instances and builders,
 * merge, parse from a stream and supply the parser. A single DEFAULT_INSTANCE, built and made
 * immutable in the static block, is the prototype for every parseFrom and newBuilder call.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ConfigMessage6 extends AbstractMessage2<ConfigMessage6, ValueBuilder3> implements ConfigOrBuilder2
{
    public static final int VALUE_FIELD_NUMBER = 1;
    /**
     * Raw enum number, stored as an int so that numbers without a known constant are still kept
     * and written back unchanged.
     */
    public int value;
    public static final int CONFIG_FIELD_NUMBER = 2;
    /**
     * Null means the field is absent; hasOptions tests exactly this, and writeTo skips it.
     */
    public ResultHolder config;
    public static final int EXTRA_FIELD_NUMBER = 3;
    /**
     * Starts as ByteString.EMPTY; an empty value counts as absent when writing or sizing.
     */
    public ByteString extra;
    public static final int PAYLOAD_FIELD_NUMBER = 4;
    public ByteString payload;
    public static final ConfigMessage6 DEFAULT_INSTANCE;
    public static volatile MessageParser<ConfigMessage6> PARSER;
    
    /**
     * Byte fields start empty rather than null, so writeTo and getSerializedSize can call isEmpty
     * on them directly.
     */
    public ConfigMessage6() {
        this.extra = ByteString.EMPTY;
        this.payload = ByteString.EMPTY;
    }
    
    /**
     * This and the other public static wrappers forward to private instance mutators, the only
     * route other classes have to change a message's fields.
     */
    public static void clearConfig(final ConfigMessage6 message) {
        message.clearConfig();
    }
    
    public static void setValue(final ConfigMessage6 message, final int value) {
        message.setValue(value);
    }
    
    public static void mergeConfig(final ConfigMessage6 message, final ResultHolder config) {
        message.mergeConfig(config);
    }
    
    public static void setConfig(final ConfigMessage6 message, final ResultHolder config) {
        message.setConfig(config);
    }
    
    public static void clearExtra(final ConfigMessage6 message) {
        message.clearExtra();
    }
    
    public static void setPayload(final ConfigMessage6 message, final ByteString payload) {
        message.setPayload(payload);
    }
    
    public static void setConfigFromBuilder(final ConfigMessage6 message, final ValueBuilder8 builder) {
        message.setConfigFromBuilder(builder);
    }
    
    public static void clearValue(final ConfigMessage6 message) {
        message.clearValue();
    }
    
    public static void setExtra(final ConfigMessage6 message, final ByteString extra) {
        message.setExtra(extra);
    }
    
    public static ConfigMessage6 defaultInstance() {
        return ConfigMessage6.DEFAULT_INSTANCE;
    }
    
    public static void clearPayload(final ConfigMessage6 message) {
        message.clearPayload();
    }
    
    /**
     * Returns the stored number as is, without mapping it to a constant.
     */
    @Override
    public int getModeValue() {
        return this.value;
    }
    
    /**
     * Accepts any int, with no check that it names a known enum constant.
     */
    private void setValue(final int value) {
        this.value = value;
    }
    
    private void clearValue() {
        this.value = 0;
    }
    
    @Override
    public boolean hasOptions() {
        return this.config != null;
    }
    
    @Override
    public ResultHolder getOptions() {
        // Never hands back null: an unset field yields ResultHolder.defaultInstance(), while
        // hasOptions still reports false.
        return (this.config == null) ? ResultHolder.defaultInstance() : this.config;
    }
    
    private void setConfig(final ResultHolder config) {
        // Null is refused with NullPointerException; clearConfig is how the field is unset.
        Objects.requireNonNull(config);
        this.config = config;
    }
    
    private void setConfigFromBuilder(final ValueBuilder8 valueBuilder8) {
        // The builder's output replaces any existing config rather than merging into it.
        this.config = valueBuilder8.build();
    }
    
    private void mergeConfig(final ResultHolder resultHolder) {
        // With a real existing config, the incoming fields are merged over a copy built from it;
        // when the field is unset or holds the shared default, the incoming message simply
        // replaces it.
        if (this.config != null && this.config != ResultHolder.defaultInstance()) {
            this.config = ResultHolder.newBuilder(this.config).mergeFromMessage(resultHolder).buildPartial();
        }
        else {
            this.config = resultHolder;
        }
    }
    
    private void clearConfig() {
        this.config = null;
    }
    
    @Override
    public ByteString getOptionsBytes() {
        return this.extra;
    }
    
    private void setExtra(final ByteString extra) {
        Objects.requireNonNull(extra);
        this.extra = extra;
    }
    
    private void clearExtra() {
        // Resets to the default instance's value, which the constructor set to ByteString.EMPTY.
        this.extra = getDefaultInstance().getOptionsBytes();
    }
    
    @Override
    public ByteString getNameBytes() {
        return this.payload;
    }
    
    private void setPayload(final ByteString payload) {
        Objects.requireNonNull(payload);
        this.payload = payload;
    }
    
    private void clearPayload() {
        this.payload = getDefaultInstance().getNameBytes();
    }
    
    @Override
    public void writeTo(final CodedWriter output) throws IOException {
        // Only fields away from their default are written: a nonzero enum, a present config and
        // non-empty byte strings, each under the number in its *_FIELD_NUMBER constant.
        if (this.value != 0) {
            output.writeEnum(1, this.value);
        }
        if (this.config != null) {
            output.writeMessage(2, this.getOptions());
        }
        if (!this.extra.isEmpty()) {
            output.writeBytes(3, this.extra);
        }
        if (!this.payload.isEmpty()) {
            output.writeBytes(4, this.payload);
        }
    }
    
    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, with -1 meaning not yet computed; the
        // checks below must mirror writeTo so the size matches the bytes it emits.
        final int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }
        int size = 0;
        if (this.value != 0) {
            size += CodedWriter.computeEnumSize(1, this.value);
        }
        if (this.config != null) {
            size += CodedWriter.computeMessageSize(2, this.getOptions());
        }
        if (!this.extra.isEmpty()) {
            size += CodedWriter.computeBytesSize(3, this.extra);
        }
        if (!this.payload.isEmpty()) {
            size += CodedWriter.computeBytesSize(4, this.payload);
        }
        return this.memoizedSerializedSize = size;
    }
    
    public static ConfigMessage6 parseFrom(final ByteString data) throws ServiceException {
        // Each parseFrom overload passes DEFAULT_INSTANCE to AbstractMessage2 as the prototype for
        // the type being read, differing only in input source and extension registry.
        return AbstractMessage2.parseFrom(ConfigMessage6.DEFAULT_INSTANCE, data);
    }
    
    public static ConfigMessage6 parseFrom(final ByteString data, final ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(ConfigMessage6.DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static ConfigMessage6 parseFrom(final byte[] array) throws ServiceException {
        return AbstractMessage2.parseFrom(ConfigMessage6.DEFAULT_INSTANCE, array);
    }
    
    public static ConfigMessage6 parseFrom(final byte[] array, final ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(ConfigMessage6.DEFAULT_INSTANCE, array, extensionRegistry);
    }
    
    public static ConfigMessage6 parseFrom(final InputStream inputStream) throws IOException {
        return AbstractMessage2.parseFrom(ConfigMessage6.DEFAULT_INSTANCE, inputStream);
    }
    
    public static ConfigMessage6 parseFrom(final InputStream inputStream, final ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(ConfigMessage6.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }
    
    public static ConfigMessage6 parseDelimitedFrom(final InputStream inputStream) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(ConfigMessage6.DEFAULT_INSTANCE, inputStream);
    }
    
    public static ConfigMessage6 parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(ConfigMessage6.DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }
    
    public static ConfigMessage6 parseFrom(final CodedInput codedInput) throws IOException {
        return AbstractMessage2.parseFrom(ConfigMessage6.DEFAULT_INSTANCE, codedInput);
    }
    
    public static ConfigMessage6 parseFrom(final CodedInput codedInput, final ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(ConfigMessage6.DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }
    
    public static ValueBuilder3 newBuilder() {
        return ConfigMessage6.DEFAULT_INSTANCE.toBuilder();
    }
    
    public static ValueBuilder3 newBuilder(final ConfigMessage6 configMessage6) {
        // Starts from a fresh builder of the default instance and merges the given message in, so
        // the builder begins with its set fields.
        return ((ValueBuilder3)ConfigMessage6.DEFAULT_INSTANCE.toBuilder()).mergeFromMessage(configMessage6);
    }
    
    @Override
    public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
        // Called with one operation at a time; only VISIT and MERGE_FROM_STREAM use arg0 and arg1.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ConfigMessage6();
            }
            case IS_INITIALIZED: {
                return ConfigMessage6.DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new ValueBuilder3(null);
            }
            case VISIT: {
                final ConditionalSelector visitor = (ConditionalSelector)arg0;
                final ConfigMessage6 configMessage6 = (ConfigMessage6)arg1;
                // Each field merges through the visitor with presence flags: nonzero for the enum,
                // and for byte strings a reference comparison with ByteString.EMPTY.
                this.value = visitor.selectInt(this.value != 0, this.value, configMessage6.value != 0, configMessage6.value);
                this.config = visitor.selectMessage(this.config, configMessage6.config);
                this.extra = visitor.selectBytes(this.extra != ByteString.EMPTY, this.extra, configMessage6.extra != ByteString.EMPTY, configMessage6.extra);
                this.payload = visitor.selectBytes(this.payload != ByteString.EMPTY, this.payload, configMessage6.payload != ByteString.EMPTY, configMessage6.payload);
                final MergeVisitor mergeVisitor = MergeVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                final CodedInput codedInput = (CodedInput)arg0;
                final ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5)arg1;
                boolean done = false;
                // Reads fields until a zero tag or until skipField reports that parsing should
                // stop.
                while (!done) {
                    try {
                        final int tag = codedInput.readTag();
                        // Tags are (field number << 3) | wire type: 8 is field 1 as a varint,
                        // while 18, 26 and 34 are fields 2, 3 and 4 as length-delimited data.
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 8: {
                                this.value = codedInput.readEnum();
                                break;
                            }
                            case 18: {
                                final ResultHolder config = this.config;
                                ValueBuilder8 valueBuilder8 = null;
                                // When a config is already present, a second occurrence of field 2
                                // is merged into it instead of replacing it.
                                if (config != null) {
                                    valueBuilder8 = config.toBuilder();
                                }
                                this.config = codedInput.readMessage(ResultHolder.parser(), extensionRegistry);
                                if (valueBuilder8 != null) {
                                    valueBuilder8.mergeFromMessage(this.config);
                                    this.config = valueBuilder8.buildPartial();
                                    break;
                                }
                                break;
                            }
                            case 26: {
                                // A later occurrence of field 3 or 4 replaces the earlier bytes,
                                // unlike field 2.
                                this.extra = codedInput.readBytes();
                                break;
                            }
                            case 34: {
                                this.payload = codedInput.readBytes();
                                break;
                            }
                            default: {
                                // Unknown fields are skipped, so input carrying extra fields still
                                // parses.
                                if (!codedInput.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                    catch (ServiceException ex) {
                        // Errors leave the loop as unchecked exceptions carrying this partly
                        // filled message.
                        throw new RuntimeException(ex.setErrorInfo(this));
                    }
                    catch (IOException ex2) {
                        throw new RuntimeException(new ServiceException(ex2.getMessage()).setErrorInfo(this));
                    }
                }
            }
            // After the stream loop ends, control falls through to here and the call returns the
            // default instance.
            case GET_DEFAULT_INSTANCE: {
                return ConfigMessage6.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates the parser once, even when
                // first calls race.
                if (ConfigMessage6.PARSER == null) {
                    synchronized (ConfigMessage6.class) {
                        if (ConfigMessage6.PARSER == null) {
                            ConfigMessage6.PARSER = new WrappedFactory<>(ConfigMessage6.DEFAULT_INSTANCE);
                        }
                    }
                }
                return ConfigMessage6.PARSER;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
    
    public static ConfigMessage6 getDefaultInstance() {
        return ConfigMessage6.DEFAULT_INSTANCE;
    }
    
    public static MessageParser<ConfigMessage6> parser() {
        return ConfigMessage6.DEFAULT_INSTANCE.getParserForType();
    }
    
    static {
        DEFAULT_INSTANCE = new ConfigMessage6();
        // makeImmutable runs during class initialization, before any other code can reach the
        // shared prototype.
        ConfigMessage6.DEFAULT_INSTANCE.makeImmutable();
    }
}
