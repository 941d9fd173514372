package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key format of an HMAC key: its parameters and key size. */
public final class SecondPayload extends AbstractMessage2<SecondPayload, ValueBuilder4> {
    public static final SecondPayload DEFAULT_INSTANCE = new SecondPayload();
    public static volatile MessageParser<SecondPayload> PARSER;
    public static final int PARAMS_FIELD_NUMBER = 1;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public Nested params_ = null;
    public int keySize_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static SecondPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SecondPayload getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static SecondPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<SecondPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ValueBuilder4 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ValueBuilder4 newBuilder(SecondPayload prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static SecondPayload parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SecondPayload parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static SecondPayload parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SecondPayload parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static SecondPayload parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SecondPayload parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static SecondPayload parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SecondPayload parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static SecondPayload parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public Nested getParams() {
        return params_ == null ? Nested.getDefaultInstance() : params_;
    }

    public Nested getValue() {
        return params_ == null ? Nested.getDefaultInstance() : params_;
    }

    public boolean hasParams() {
        return params_ != null;
    }

    public boolean hasValue() {
        return params_ != null;
    }

    public static void setParams(SecondPayload message, Nested value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.params_ = value;
    }

    public static void mergeParams(SecondPayload message, Nested value) {
        if (message.params_ != null && message.params_ != Nested.getDefaultInstance()) {
            message.params_ = Nested.newBuilder(message.params_).mergeFromMessage(value).buildPartial();
        } else {
            message.params_ = value;
        }
    }

    public static void clearParams(SecondPayload message) {
        message.params_ = null;
    }

    public int getKeySize() {
        return keySize_;
    }

    public int getValueCount() {
        return keySize_;
    }

    public static void setKeySize(SecondPayload message, int value) {
        message.keySize_ = value;
    }

    public static void clearKeySize(SecondPayload message) {
        message.keySize_ = DEFAULT_INSTANCE.keySize_;
    }

    public static void doSetValue(SecondPayload message, Nested value) {
        setParams(message, value);
    }

    public static void doClearValue(SecondPayload message) {
        clearParams(message);
    }

    public static void doMergeValue(SecondPayload message, Nested value) {
        mergeParams(message, value);
    }

    public static void doSetCount(SecondPayload message, int value) {
        setKeySize(message, value);
    }

    public static void doClearCount(SecondPayload message) {
        clearKeySize(message);
    }

    public static void doSetValueBuilder(SecondPayload message, MessageBuilder8 builderForValue) {
        setParams(message, builderForValue.build());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new SecondPayload();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ValueBuilder4();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            SecondPayload other = (SecondPayload) arg1;
            params_ = visitor.selectMessage(params_, other.params_);
            keySize_ = visitor.selectInt(keySize_ != 0, keySize_, other.keySize_ != 0, other.keySize_);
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
                        Nested parsedParams = input.readMessage(Nested.parser(), registry);
                        if (params_ != null) {
                            params_ = Nested.newBuilder(params_).mergeFromMessage(parsedParams).buildPartial();
                        } else {
                            params_ = parsedParams;
                        }
                        break;
                    case 16:
                        keySize_ = input.readUInt32();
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
                synchronized (SecondPayload.class) {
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
        if (params_ != null) {
            size += CodedWriter.computeMessageSize(1, params_);
        }
        if (keySize_ != 0) {
            size += CodedWriter.computeUInt32Size(2, keySize_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedWriter output) throws IOException {
        if (params_ != null) {
            output.writeMessage(1, params_);
        }
        if (keySize_ != 0) {
            output.writeUInt32(2, keySize_);
        }
        unknownFields.writeTo(output);
    }

    /** The key size, under the name that the hybrid encryption's DEM helper uses. */
    public int getSize() {
        return getKeySize();
    }
}
