package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The parameters of an AES-CTR key: the size of its IV. */
public final class FieldValue extends AbstractMessage2<FieldValue, FieldBuilder2> {
    public static final FieldValue DEFAULT_INSTANCE = new FieldValue();
    public static volatile MessageParser<FieldValue> PARSER;
    public static final int IV_SIZE_FIELD_NUMBER = 1;
    public int ivSize_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static FieldValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FieldValue getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static FieldValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<FieldValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static FieldBuilder2 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static FieldBuilder2 newBuilder(FieldValue prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static FieldValue parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FieldValue parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static FieldValue parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FieldValue parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static FieldValue parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FieldValue parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static FieldValue parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FieldValue parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static FieldValue parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public int getIvSize() {
        return ivSize_;
    }

    public static void setIvSize(FieldValue message, int value) {
        message.ivSize_ = value;
    }

    public static void clearIvSize(FieldValue message) {
        message.ivSize_ = DEFAULT_INSTANCE.ivSize_;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new FieldValue();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new FieldBuilder2();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            FieldValue other = (FieldValue) arg1;
            ivSize_ = visitor.selectInt(ivSize_ != 0, ivSize_, other.ivSize_ != 0, other.ivSize_);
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
                        ivSize_ = input.readUInt32();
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
                synchronized (FieldValue.class) {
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
        if (ivSize_ != 0) {
            size += CodedWriter.computeUInt32Size(1, ivSize_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (ivSize_ != 0) {
            output.writeUInt32(1, ivSize_);
        }
        unknownFields.writeTo(output);
    }
}
