/*
 * Message with three optional fields: an int count (field 1), a nested KeyParams config (field 2)
 * and a bytes payload (field 3). dynamicMethod is a single switch that answers each MethodToInvoke
 * request: new instances and builders, merging with another message, reading from a stream and
 * handing out the parser. writeTo and getSerializedSize cover only fields that differ from their
 * defaults. The static Of helpers forward to private mutators, and every parseFrom overload
 * delegates to AbstractMessage2 with DEFAULT_INSTANCE as the prototype.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class Config5 extends AbstractMessage2<Config5, ValueBuilder5> implements ConfigProvider {
    public static final int COUNT_FIELD_NUMBER = 1;
    /**
     * Built once in the static block and made immutable. It is what GET_DEFAULT_INSTANCE returns
     * and the prototype for parsers and builders.
     */
    public static final Config5 DEFAULT_INSTANCE;
    public static final int CONFIG_FIELD_NUMBER = 2;
    public static final int PAYLOAD_FIELD_NUMBER = 3;
    /**
     * volatile so that the double-checked setup in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    public static volatile MessageParser<Config5> PARSER;
    public int count;
    public KeyParams config;
    /**
     * Starts as ByteString.EMPTY; setPayload rejects null, so the field is not null after a set.
     */
    public ByteString payload = ByteString.EMPTY;

    /**
     * These static forwarders let code outside the class reach the private mutators below; each
     * one acts on the message passed in.
     */
    public static void clearConfigOf(Config5 message) {
        message.clearConfig();
    }

    public static void setConfigBuilderOf(Config5 message, KeyParamsBuilder builderForValue) {
        message.setConfigFromBuilder(builderForValue);
    }

    public static void mergeConfigOf(Config5 message, KeyParams value) {
        message.mergeConfig(value);
    }

    public static void clearCountOf(Config5 message) {
        message.clearCount();
    }

    public static void setConfigOf(Config5 message, KeyParams value) {
        message.setConfig(value);
    }

    public static void clearPayloadOf(Config5 message) {
        message.clearPayload();
    }

    public static void setCountOf(Config5 message, int value) {
        message.setCount(value);
    }

    public static void setPayloadOf(Config5 message, ByteString value) {
        message.setPayload(value);
    }

    private void clearPayload() {
        // Resets the payload to whatever DEFAULT_INSTANCE holds rather than to a new value.
        this.payload = getDefaultInstance().getOptions();
    }

    private void mergeConfig(KeyParams keyParams) {
        KeyParams current = this.config;
        // An unset or default config is simply replaced. Otherwise the incoming fields are merged
        // over the current ones through a builder, and buildPartial skips the initialisation
        // check.
        if (current != null && current != KeyParams.getDefaultInstance()) {
            this.config = KeyParams.newBuilder(this.config).mergeFrom(keyParams).buildPartial();
        } else {
            this.config = keyParams;
        }
    }

    private void clearConfig() {
        // null means unset: getState then reports the KeyParams default, and isReady becomes
        // false.
        this.config = null;
    }

    private void setConfig(KeyParams keyParams) {
        // Rejects null; clearConfig is the way to unset.
        Objects.requireNonNull(keyParams);
        this.config = keyParams;
    }

    private void setConfigFromBuilder(KeyParamsBuilder builderForValue) {
        this.config = builderForValue.build();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        boolean done = false;
        // Only the stream case sets done. The other cases either return directly or fall through
        // to the final return of DEFAULT_INSTANCE.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Config5();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ValueBuilder5(null);
            case VISIT: {
                ConditionalSelector selector = (ConditionalSelector) arg0;
                Config5 other = (Config5) arg1;
                // Presence is judged by a non-default value, so a count of 0 counts as unset; the
                // selector then picks this message's value or the other's, field by field.
                boolean hasCount = this.count != 0;
                int currentCount = this.count;
                boolean otherHasCount = other.count != 0;
                int otherCount = other.count;
                this.count = selector.selectInt(hasCount, currentCount, otherHasCount, otherCount);
                this.config = selector.selectMessage(this.config, other.config);
                boolean hasPayload = this.payload != ByteString.EMPTY;
                ByteString currentPayload = this.payload;
                boolean otherHasPayload = other.payload != ByteString.EMPTY;
                // Payload presence is an identity check against ByteString.EMPTY, not an emptiness
                // check.
                this.payload = selector.selectBytes(hasPayload, currentPayload, otherHasPayload, other.payload);
                MergeVisitor mergeSelector = MergeVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInput input = (CodedInput) arg0;
                ExtensionRegistry5 extensionRegistry = (ExtensionRegistry5) arg1;
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits, ORed with the wire
                        // type. So 1<<3|0 = 8 is the varint count, 2<<3|2 = 18 and 3<<3|2 = 26 are
                        // the length-delimited config and payload, and 0 marks the end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.count = input.readInt32();
                                continue;
                            }
                            if (tag == 18) {
                                KeyParams current = this.config;
                                KeyParamsBuilder builder = current != null ? current.toBuilder() : null;
                                // A repeated config field is merged into the one already held
                                // rather than replacing it.
                                KeyParams parsed = this.config = input.readMessage(KeyParams.parser(), extensionRegistry);
                                if (builder != null) {
                                    builder.mergeFrom(parsed);
                                    this.config = builder.buildPartial();
                                }
                                continue;
                            }
                            if (tag == 26) {
                                this.payload = input.readBytes();
                                continue;
                            }
                            // Unknown tags are skipped; when skipField returns false, parsing
                            // stops.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (ServiceException e) {
                        // Parse failures escape as unchecked exceptions that carry this partly
                        // filled message.
                        throw new RuntimeException(e.setErrorInfo(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new ServiceException(e.getMessage()).setErrorInfo(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the lock is taken only while PARSER is still null, and
                // the second check stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (Config5.class) {
                        if (PARSER == null) {
                            PARSER = new WrappedFactory<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        // Fields are written in field-number order and only when set, so a message with all
        // defaults writes no bytes.
        int currentCount = this.count;
        if (currentCount != 0) {
            output.writeInt32(1, currentCount);
        }
        if (this.config != null) {
            // getState supplies the value written; config was checked above, so this writes the
            // held config itself.
            output.writeMessage(2, getState());
        }
        if (!this.payload.isEmpty()) {
            output.writeBytes(3, this.payload);
        }
    }

    public static Config5 parseFrom(ByteString data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public ByteString getKeyValue() {
        return getOptions();
    }

    public KeyParams getParams() {
        return getState();
    }

    /** The key version (the runtime's size is {@link #getSerializedSize()}). */
    @Override
    public int getVersion() {
        return getCount();
    }

    @Override
    public ByteString getOptions() {
        return this.payload;
    }

    public static Config5 parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Config5 parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Config5 parseFrom(CodedInput input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Config5 parseFrom(byte[] data, ExtensionRegistry5 extensionRegistry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public KeyParams getState() {
        KeyParams current = this.config;
        // Never returns null: an unset config reads as the KeyParams default instance.
        return current == null ? KeyParams.getDefaultInstance() : current;
    }

    static {
        // Created and frozen in the class initialiser, so it exists before any static method can
        // hand it out.
        Config5 config5 = new Config5();
        DEFAULT_INSTANCE = config5;
        config5.makeImmutable();
    }

    public static Config5 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Config5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Config5 parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void setCount(int value) {
        this.count = value;
    }

    public static Config5 parseFrom(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageParser<Config5> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Config5 parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Config5 parseDelimitedFrom(InputStream input, ExtensionRegistry5 extensionRegistry) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void clearCount() {
        this.count = 0;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call, the stored size is returned
        // without recomputing.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size = 0;
        int currentCount = this.count;
        if (currentCount != 0) {
            // Sums the same fields under the same conditions as writeTo, so the size matches what
            // writeTo emits.
            size = 0 + CodedWriter.computeInt32Size(1, currentCount);
        }
        if (this.config != null) {
            size += CodedWriter.computeMessageSize(2, getState());
        }
        if (!this.payload.isEmpty()) {
            size += CodedWriter.computeBytesSize(3, this.payload);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean isReady() {
        // True only once a config has been set or parsed; count and payload play no part.
        return this.config != null;
    }

    private void setPayload(ByteString value) {
        Objects.requireNonNull(value);
        this.payload = value;
    }

    public static Config5 parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueBuilder5 newBuilder(Config5 prototype) {
        // Starts from the default's builder and merges the prototype in, so the builder begins
        // with the prototype's field values.
        return ((ValueBuilder5) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static ValueBuilder5 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
}
