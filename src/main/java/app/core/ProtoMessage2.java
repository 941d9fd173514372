package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** A message of a number and bytes, built by {@link ProtoBuilder2} (field numbers 1 and 2 assumed, in the order of its builder). */
public final class ProtoMessage2 extends AbstractMessage2<ProtoMessage2, ProtoBuilder2> implements DescriptorHolder {
    public static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    public static volatile MessageParser<ProtoMessage2> PARSER;
    public static final int VALUE_FIELD_NUMBER = 1;
    public static final int BYTES_FIELD_NUMBER = 2;
    public int value_ = 0;
    public ByteString bytes_ = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage2 getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ProtoMessage2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ProtoBuilder2 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ProtoBuilder2 newBuilder(ProtoMessage2 prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static ProtoMessage2 parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoMessage2 parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ProtoMessage2 parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoMessage2 parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ProtoMessage2 parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoMessage2 parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ProtoMessage2 parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoMessage2 parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ProtoMessage2 parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getValue() {
        return value_;
    }

    public static void setValue(ProtoMessage2 message, int value) {
        message.value_ = value;
    }

    public static void clearValue(ProtoMessage2 message) {
        message.value_ = DEFAULT_INSTANCE.value_;
    }

    public ByteString getBytes() {
        return bytes_;
    }

    public static void setBytes(ProtoMessage2 message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bytes_ = value;
    }

    public static void clearBytes(ProtoMessage2 message) {
        message.bytes_ = DEFAULT_INSTANCE.bytes_;
    }

    public static void setLimit(ProtoMessage2 message, int value) {
        setValue(message, value);
    }

    public static void clearLimit(ProtoMessage2 message) {
        clearValue(message);
    }

    public static void setMode(ProtoMessage2 message, ByteString value) {
        setBytes(message, value);
    }

    public static void clearMode(ProtoMessage2 message) {
        clearBytes(message);
    }

    public static ProtoMessage2 newInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new ProtoMessage2();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ProtoBuilder2();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            ProtoMessage2 other = (ProtoMessage2) arg1;
            value_ = visitor.selectInt(value_ != 0, value_, other.value_ != 0, other.value_);
            bytes_ = visitor.selectBytes(bytes_ != ByteString.EMPTY, bytes_, other.bytes_ != ByteString.EMPTY, other.bytes_);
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
                        value_ = input.readUInt32();
                        break;
                    case 18:
                        bytes_ = input.readBytes();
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
                synchronized (ProtoMessage2.class) {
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
        if (value_ != 0) {
            size += CodedWriter.computeUInt32Size(1, value_);
        }
        if (!bytes_.isEmpty()) {
            size += CodedWriter.computeBytesSize(2, bytes_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (value_ != 0) {
            output.writeUInt32(1, value_);
        }
        if (!bytes_.isEmpty()) {
            output.writeBytes(2, bytes_);
        }
        unknownFields.writeTo(output);
    }
}
