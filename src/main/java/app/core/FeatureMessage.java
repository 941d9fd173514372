package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A key of the same form as {@link HashKey}: its version, its parameters and its key bytes (field numbers 1-3 assumed, in the order of its builder). */
public final class FeatureMessage extends AbstractMessage2<FeatureMessage, FeatureBuilder> implements ScanSession {
    public static final FeatureMessage DEFAULT_INSTANCE = new FeatureMessage();
    public static volatile MessageParser<FeatureMessage> PARSER;
    public static final int COUNT_FIELD_NUMBER = 1;
    public static final int PAYLOAD_FIELD_NUMBER = 2;
    public static final int FLAGS_FIELD_NUMBER = 3;
    public int count_ = 0;
    public ConfigMessage8 payload_ = null;
    public ByteString flags_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static FeatureMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FeatureMessage getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static FeatureMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<FeatureMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static FeatureBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static FeatureBuilder newBuilder(FeatureMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static FeatureMessage parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeatureMessage parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static FeatureMessage parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeatureMessage parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static FeatureMessage parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FeatureMessage parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static FeatureMessage parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FeatureMessage parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static FeatureMessage parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getCount() {
        return count_;
    }

    public static void setCount(FeatureMessage message, int value) {
        message.count_ = value;
    }

    public static void clearCount(FeatureMessage message) {
        message.count_ = DEFAULT_INSTANCE.count_;
    }

    public ConfigMessage8 getPayload() {
        return payload_ == null ? ConfigMessage8.getDefaultInstance() : payload_;
    }

    public ConfigMessage8 getSettings() {
        return payload_ == null ? ConfigMessage8.getDefaultInstance() : payload_;
    }

    public boolean hasPayload() {
        return payload_ != null;
    }

    public boolean isActive() {
        return payload_ != null;
    }

    public static void setPayload(FeatureMessage message, ConfigMessage8 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.payload_ = value;
    }

    public static void mergePayload(FeatureMessage message, ConfigMessage8 value) {
        if (message.payload_ != null && message.payload_ != ConfigMessage8.getDefaultInstance()) {
            message.payload_ = ConfigMessage8.newBuilder(message.payload_).mergeFromMessage(value).buildPartial();
        } else {
            message.payload_ = value;
        }
    }

    public static void clearPayload(FeatureMessage message) {
        message.payload_ = null;
    }

    public ByteString getFlags() {
        return flags_;
    }

    public ByteString getResult() {
        return flags_;
    }

    public static void setFlags(FeatureMessage message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.flags_ = value;
    }

    public static void clearFlags(FeatureMessage message) {
        message.flags_ = DEFAULT_INSTANCE.flags_;
    }

    public static void setPayloadBuilder(FeatureMessage message, FieldBuilder builderForValue) {
        setPayload(message, builderForValue.build());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new FeatureMessage();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new FeatureBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            FeatureMessage other = (FeatureMessage) arg1;
            count_ = visitor.selectInt(count_ != 0, count_, other.count_ != 0, other.count_);
            payload_ = visitor.selectMessage(payload_, other.payload_);
            flags_ = visitor.selectBytes(flags_ != ByteString.EMPTY, flags_, other.flags_ != ByteString.EMPTY, other.flags_);
            return this;
        }
        case MERGE_FROM_STREAM: {
            CodedInput input = (CodedInput) arg0;
            ExtensionRegistry5 registry = (ExtensionRegistry5) arg1;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        count_ = input.readUInt32();
                        break;
                    case 18:
                        ConfigMessage8 parsedPayload = input.readMessage(ConfigMessage8.parser(), registry);
                        if (payload_ != null) {
                            payload_ = ConfigMessage8.newBuilder(payload_).mergeFromMessage(parsedPayload).buildPartial();
                        } else {
                            payload_ = parsedPayload;
                        }
                        break;
                    case 26:
                        flags_ = input.readBytes();
                        break;
                    default:
                        if (!parseUnknownField(tag, input)) {
                            done = true;
                        }
                        break;
                    }
                }
            } catch (ServiceException e) {
                throw new RuntimeException(e.setErrorInfo(this));
            } catch (IOException e) {
                throw new RuntimeException(new ServiceException(e.getMessage()).setErrorInfo(this));
            }
            break;
        }
        case GET_DEFAULT_INSTANCE:
            break;
        case GET_PARSER:
            if (PARSER == null) {
                synchronized (FeatureMessage.class) {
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
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (count_ != 0) {
            size += CodedWriter.computeUInt32Size(1, count_);
        }
        if (payload_ != null) {
            size += CodedWriter.computeMessageSize(2, payload_);
        }
        if (!flags_.isEmpty()) {
            size += CodedWriter.computeBytesSize(3, flags_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (count_ != 0) {
            output.writeUInt32(1, count_);
        }
        if (payload_ != null) {
            output.writeMessage(2, payload_);
        }
        if (!flags_.isEmpty()) {
            output.writeBytes(3, flags_);
        }
        unknownFields.writeTo(output);
    }
}
