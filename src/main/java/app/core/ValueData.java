package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A value of one of three forms: an integer, a nested message or bytes (field numbers 1-3 assumed in the order of the builder). */
public final class ValueData extends AbstractMessage2<ValueData, ValueBuilder> implements ValueDataOrBuilder {
    public static final ValueData DEFAULT_INSTANCE = new ValueData();
    public static volatile MessageParser<ValueData> PARSER;
    public static final int INT_VALUE_FIELD_NUMBER = 1;
    public static final int MESSAGE_VALUE_FIELD_NUMBER = 2;
    public static final int BYTES_VALUE_FIELD_NUMBER = 3;
    public int intValue_ = 0;
    public MessageValue messageValue_ = null;
    public ByteString bytesValue_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ValueData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ValueData getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static ValueData defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ValueData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ValueBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ValueBuilder newBuilder(ValueData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static ValueData parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueData parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ValueData parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueData parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ValueData parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueData parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ValueData parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueData parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ValueData parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getIntValue() {
        return intValue_;
    }

    public static void setIntValue(ValueData message, int value) {
        message.intValue_ = value;
    }

    public static void clearIntValue(ValueData message) {
        message.intValue_ = DEFAULT_INSTANCE.intValue_;
    }

    public MessageValue getMessageValue() {
        return messageValue_ == null ? MessageValue.getDefaultInstance() : messageValue_;
    }

    public boolean hasMessageValue() {
        return messageValue_ != null;
    }

    public static void setMessageValue(ValueData message, MessageValue value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.messageValue_ = value;
    }

    public static void mergeMessageValue(ValueData message, MessageValue value) {
        if (message.messageValue_ != null && message.messageValue_ != MessageValue.getDefaultInstance()) {
            message.messageValue_ = MessageValue.newBuilder(message.messageValue_).mergeFromMessage(value).buildPartial();
        } else {
            message.messageValue_ = value;
        }
    }

    public static void clearMessageValue(ValueData message) {
        message.messageValue_ = null;
    }

    public ByteString getBytesValue() {
        return bytesValue_;
    }

    public static void setBytesValue(ValueData message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bytesValue_ = value;
    }

    public static void clearBytesValue(ValueData message) {
        message.bytesValue_ = DEFAULT_INSTANCE.bytesValue_;
    }

    public static void setMessageValueBuilder(ValueData message, MessageBuilder6 builderForValue) {
        setMessageValue(message, builderForValue.build());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new ValueData();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ValueBuilder();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            ValueData other = (ValueData) arg1;
            intValue_ = visitor.selectInt(intValue_ != 0, intValue_, other.intValue_ != 0, other.intValue_);
            messageValue_ = visitor.selectMessage(messageValue_, other.messageValue_);
            bytesValue_ = visitor.selectBytes(bytesValue_ != ByteString.EMPTY, bytesValue_, other.bytesValue_ != ByteString.EMPTY, other.bytesValue_);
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
                        intValue_ = input.readInt32();
                        break;
                    case 18:
                        MessageValue parsedMessageValue = input.readMessage(MessageValue.parser(), registry);
                        if (messageValue_ != null) {
                            messageValue_ = MessageValue.newBuilder(messageValue_).mergeFromMessage(parsedMessageValue).buildPartial();
                        } else {
                            messageValue_ = parsedMessageValue;
                        }
                        break;
                    case 26:
                        bytesValue_ = input.readBytes();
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
                synchronized (ValueData.class) {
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
        if (intValue_ != 0) {
            size += CodedWriter.computeInt32Size(1, intValue_);
        }
        if (messageValue_ != null) {
            size += CodedWriter.computeMessageSize(2, messageValue_);
        }
        if (!bytesValue_.isEmpty()) {
            size += CodedWriter.computeBytesSize(3, bytesValue_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (intValue_ != 0) {
            output.writeInt32(1, intValue_);
        }
        if (messageValue_ != null) {
            output.writeMessage(2, messageValue_);
        }
        if (!bytesValue_.isEmpty()) {
            output.writeBytes(3, bytesValue_);
        }
        unknownFields.writeTo(output);
    }
}
