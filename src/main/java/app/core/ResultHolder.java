package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Parameters of a hybrid key: its flags, the key agreement (Config), the data encapsulation and the point format. */
public final class ResultHolder extends AbstractMessage2<ResultHolder, ValueBuilder8> implements Provider2 {
    public static final ResultHolder DEFAULT_INSTANCE = new ResultHolder();
    public static volatile MessageParser<ResultHolder> PARSER;
    public static final int FLAGS_FIELD_NUMBER = 1;
    public static final int MESSAGE_FIELD_NUMBER = 2;
    public static final int PAYLOAD_FIELD_NUMBER = 3;
    public static final int COUNT_FIELD_NUMBER = 4;
    public ItemInfo flags_ = null;
    public Config message_ = null;
    public ItemRecord payload_ = null;
    public int count_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ResultHolder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ResultHolder getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static ResultHolder defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ResultHolder> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ValueBuilder8 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ValueBuilder8 newBuilder(ResultHolder prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static ResultHolder parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResultHolder parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ResultHolder parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResultHolder parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ResultHolder parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResultHolder parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ResultHolder parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResultHolder parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ResultHolder parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public ItemInfo getFlags() {
        return flags_ == null ? ItemInfo.getDefaultInstance() : flags_;
    }

    public ItemInfo getCurrentItem() {
        return flags_ == null ? ItemInfo.getDefaultInstance() : flags_;
    }

    public boolean hasFlags() {
        return flags_ != null;
    }

    public boolean isClosed() {
        return flags_ != null;
    }

    public static void setFlags(ResultHolder message, ItemInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.flags_ = value;
    }

    public static void mergeFlags(ResultHolder message, ItemInfo value) {
        if (message.flags_ != null && message.flags_ != ItemInfo.getDefaultInstance()) {
            message.flags_ = ItemInfo.newBuilder(message.flags_).mergeFromMessage(value).buildPartial();
        } else {
            message.flags_ = value;
        }
    }

    public static void clearFlags(ResultHolder message) {
        message.flags_ = null;
    }

    public Config getMessage() {
        return message_ == null ? Config.getDefaultInstance() : message_;
    }

    public Config getFirstItem() {
        return message_ == null ? Config.getDefaultInstance() : message_;
    }

    public boolean hasMessage() {
        return message_ != null;
    }

    public static void setMessage(ResultHolder message, Config value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.message_ = value;
    }

    public static void mergeMessage(ResultHolder message, Config value) {
        if (message.message_ != null && message.message_ != Config.getDefaultInstance()) {
            message.message_ = Config.newBuilder(message.message_).mergeFromMessage(value).buildPartial();
        } else {
            message.message_ = value;
        }
    }

    public static void clearMessage(ResultHolder message) {
        message.message_ = null;
    }

    public ItemRecord getPayload() {
        return payload_ == null ? ItemRecord.getDefaultInstance() : payload_;
    }

    public ItemRecord getLastItem() {
        return payload_ == null ? ItemRecord.getDefaultInstance() : payload_;
    }

    public boolean hasPayload() {
        return payload_ != null;
    }

    public boolean isReady() {
        return payload_ != null;
    }

    public static void setPayload(ResultHolder message, ItemRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.payload_ = value;
    }

    public static void mergePayload(ResultHolder message, ItemRecord value) {
        if (message.payload_ != null && message.payload_ != ItemRecord.getDefaultInstance()) {
            message.payload_ = ItemRecord.newBuilder(message.payload_).mergeFromMessage(value).buildPartial();
        } else {
            message.payload_ = value;
        }
    }

    public static void clearPayload(ResultHolder message) {
        message.payload_ = null;
    }

    public int getCount() {
        return count_;
    }

    public static void setCount(ResultHolder message, int value) {
        message.count_ = value;
    }

    public static void clearCount(ResultHolder message) {
        message.count_ = DEFAULT_INSTANCE.count_;
    }

    public static ResultHolder create() {
        return DEFAULT_INSTANCE;
    }

    public static void setMessageBuilder(ResultHolder message, ConfigBuilder2 builder) {
        setMessage(message, builder.build());
    }

    public static void setPayloadBuilder(ResultHolder message, ItemRecordBuilder builder) {
        setPayload(message, builder.build());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new ResultHolder();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ValueBuilder8();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            ResultHolder other = (ResultHolder) arg1;
            flags_ = visitor.selectMessage(flags_, other.flags_);
            message_ = visitor.selectMessage(message_, other.message_);
            payload_ = visitor.selectMessage(payload_, other.payload_);
            count_ = visitor.selectInt(count_ != 0, count_, other.count_ != 0, other.count_);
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
                    case 10:
                        ItemInfo parsedFlags = input.readMessage(ItemInfo.parser(), registry);
                        if (flags_ != null) {
                            flags_ = ItemInfo.newBuilder(flags_).mergeFromMessage(parsedFlags).buildPartial();
                        } else {
                            flags_ = parsedFlags;
                        }
                        break;
                    case 18:
                        Config parsedMessage = input.readMessage(Config.parser(), registry);
                        if (message_ != null) {
                            message_ = Config.newBuilder(message_).mergeFromMessage(parsedMessage).buildPartial();
                        } else {
                            message_ = parsedMessage;
                        }
                        break;
                    case 26:
                        ItemRecord parsedPayload = input.readMessage(ItemRecord.parser(), registry);
                        if (payload_ != null) {
                            payload_ = ItemRecord.newBuilder(payload_).mergeFromMessage(parsedPayload).buildPartial();
                        } else {
                            payload_ = parsedPayload;
                        }
                        break;
                    case 32:
                        count_ = input.readInt32();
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
                synchronized (ResultHolder.class) {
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
        if (flags_ != null) {
            size += CodedWriter.computeMessageSize(1, flags_);
        }
        if (message_ != null) {
            size += CodedWriter.computeMessageSize(2, message_);
        }
        if (payload_ != null) {
            size += CodedWriter.computeMessageSize(3, payload_);
        }
        if (count_ != 0) {
            size += CodedWriter.computeInt32Size(4, count_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (flags_ != null) {
            output.writeMessage(1, flags_);
        }
        if (message_ != null) {
            output.writeMessage(2, message_);
        }
        if (payload_ != null) {
            output.writeMessage(3, payload_);
        }
        if (count_ != 0) {
            output.writeInt32(4, count_);
        }
        unknownFields.writeTo(output);
    }
}
