package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A count and a payload of bytes. */
public final class Payload5 extends AbstractMessage2<Payload5, MessageBuilder3> implements HasRawResult {
    public static final Payload5 DEFAULT_INSTANCE = new Payload5();
    public static volatile MessageParser<Payload5> PARSER;
    public static final int COUNT_FIELD_NUMBER = 1;
    public static final int PAYLOAD_FIELD_NUMBER = 2;
    public int count_ = 0;
    public ByteString payload_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Payload5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Payload5 getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static Payload5 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<Payload5> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static MessageBuilder3 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static MessageBuilder3 newBuilder(Payload5 prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static Payload5 parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Payload5 parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Payload5 parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Payload5 parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static Payload5 parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Payload5 parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Payload5 parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Payload5 parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static Payload5 parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getCount() {
        return count_;
    }

    public static void setCount(Payload5 message, int value) {
        message.count_ = value;
    }

    public static void clearCount(Payload5 message) {
        message.count_ = DEFAULT_INSTANCE.count_;
    }

    public ByteString getPayload() {
        return payload_;
    }

    public static void setPayload(Payload5 message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.payload_ = value;
    }

    public static void clearPayload(Payload5 message) {
        message.payload_ = DEFAULT_INSTANCE.payload_;
    }

    public static void setCountOf(Payload5 message, int value) {
        setCount(message, value);
    }

    public static void clearCountOf(Payload5 message) {
        clearCount(message);
    }

    public static void setPayloadOf(Payload5 message, ByteString value) {
        setPayload(message, value);
    }

    public static void clearPayloadOf(Payload5 message) {
        clearPayload(message);
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new Payload5();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new MessageBuilder3();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            Payload5 other = (Payload5) arg1;
            count_ = visitor.selectInt(count_ != 0, count_, other.count_ != 0, other.count_);
            payload_ = visitor.selectBytes(payload_ != ByteString.EMPTY, payload_, other.payload_ != ByteString.EMPTY, other.payload_);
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
                        count_ = input.readInt32();
                        break;
                    case 18:
                        payload_ = input.readBytes();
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
                synchronized (Payload5.class) {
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
            size += CodedWriter.computeInt32Size(1, count_);
        }
        if (!payload_.isEmpty()) {
            size += CodedWriter.computeBytesSize(2, payload_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (count_ != 0) {
            output.writeInt32(1, count_);
        }
        if (!payload_.isEmpty()) {
            output.writeBytes(2, payload_);
        }
        unknownFields.writeTo(output);
    }
}
