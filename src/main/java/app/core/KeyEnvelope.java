package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A key: its version, its parameters and its key bytes. */
public final class KeyEnvelope extends AbstractMessage2<KeyEnvelope, EnvelopeBuilder> implements KeyInfo {
    public static final KeyEnvelope DEFAULT_INSTANCE = new KeyEnvelope();
    public static volatile MessageParser<KeyEnvelope> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int MESSAGE_FIELD_NUMBER = 2;
    public static final int OTHER_FIELD_NUMBER = 3;
    public int version_ = 0;
    public ProtoMessage6 message_ = null;
    public ByteString other_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static KeyEnvelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyEnvelope getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static KeyEnvelope defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<KeyEnvelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static EnvelopeBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static EnvelopeBuilder newBuilder(KeyEnvelope prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static KeyEnvelope parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyEnvelope parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyEnvelope parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KeyEnvelope parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static KeyEnvelope parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyEnvelope parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyEnvelope parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KeyEnvelope parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static KeyEnvelope parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getVersion() {
        return version_;
    }

    public int getId() {
        return version_;
    }

    public static void setVersion(KeyEnvelope message, int value) {
        message.version_ = value;
    }

    public static void clearVersion(KeyEnvelope message) {
        message.version_ = DEFAULT_INSTANCE.version_;
    }

    public ProtoMessage6 getMessage() {
        return message_ == null ? ProtoMessage6.getDefaultInstance() : message_;
    }

    public ProtoMessage6 getKey() {
        return message_ == null ? ProtoMessage6.getDefaultInstance() : message_;
    }

    public boolean hasMessage() {
        return message_ != null;
    }

    public boolean isLegacy() {
        return message_ != null;
    }

    public static void setMessage(KeyEnvelope message, ProtoMessage6 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.message_ = value;
    }

    public static void mergeMessage(KeyEnvelope message, ProtoMessage6 value) {
        if (message.message_ != null && message.message_ != ProtoMessage6.getDefaultInstance()) {
            message.message_ = ProtoMessage6.newBuilder(message.message_).mergeFromMessage(value).buildPartial();
        } else {
            message.message_ = value;
        }
    }

    public static void clearMessage(KeyEnvelope message) {
        message.message_ = null;
    }

    public ByteString getOther() {
        return other_;
    }

    public ByteString getParameters() {
        return other_;
    }

    public static void setOther(KeyEnvelope message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.other_ = value;
    }

    public static void clearOther(KeyEnvelope message) {
        message.other_ = DEFAULT_INSTANCE.other_;
    }

    public static void setValue(KeyEnvelope message, int value) {
        setVersion(message, value);
    }

    public static void clearValue(KeyEnvelope message) {
        clearVersion(message);
    }

    public static void setMessageBuilder(KeyEnvelope message, ProtoMessage6Builder builderForValue) {
        setMessage(message, builderForValue.build());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new KeyEnvelope();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new EnvelopeBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            KeyEnvelope other = (KeyEnvelope) arg1;
            version_ = visitor.selectInt(version_ != 0, version_, other.version_ != 0, other.version_);
            message_ = visitor.selectMessage(message_, other.message_);
            other_ = visitor.selectBytes(other_ != ByteString.EMPTY, other_, other.other_ != ByteString.EMPTY, other.other_);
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
                        version_ = input.readInt32();
                        break;
                    case 18:
                        ProtoMessage6 parsedMessage = input.readMessage(ProtoMessage6.parser(), registry);
                        if (message_ != null) {
                            message_ = ProtoMessage6.newBuilder(message_).mergeFromMessage(parsedMessage).buildPartial();
                        } else {
                            message_ = parsedMessage;
                        }
                        break;
                    case 26:
                        other_ = input.readBytes();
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
                synchronized (KeyEnvelope.class) {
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
        if (version_ != 0) {
            size += CodedWriter.computeInt32Size(1, version_);
        }
        if (message_ != null) {
            size += CodedWriter.computeMessageSize(2, message_);
        }
        if (!other_.isEmpty()) {
            size += CodedWriter.computeBytesSize(3, other_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (version_ != 0) {
            output.writeInt32(1, version_);
        }
        if (message_ != null) {
            output.writeMessage(2, message_);
        }
        if (!other_.isEmpty()) {
            output.writeBytes(3, other_);
        }
        unknownFields.writeTo(output);
    }
}
