package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key format of an AES-CTR key: its parameters and key size. */
public final class FirstPayload extends AbstractMessage2<FirstPayload, SettingsBuilder2> {
    public static final FirstPayload DEFAULT_INSTANCE = new FirstPayload();
    public static volatile MessageParser<FirstPayload> PARSER;
    public static final int PARAMS_FIELD_NUMBER = 1;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public FieldValue params_ = null;
    public int keySize_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static FirstPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FirstPayload getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static FirstPayload defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<FirstPayload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SettingsBuilder2 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static SettingsBuilder2 newBuilder(FirstPayload prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static FirstPayload parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FirstPayload parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static FirstPayload parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FirstPayload parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static FirstPayload parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FirstPayload parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static FirstPayload parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FirstPayload parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static FirstPayload parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public FieldValue getParams() {
        return params_ == null ? FieldValue.getDefaultInstance() : params_;
    }

    public FieldValue getOwner() {
        return params_ == null ? FieldValue.getDefaultInstance() : params_;
    }

    public FieldValue getDetails() {
        return params_ == null ? FieldValue.getDefaultInstance() : params_;
    }

    public boolean hasParams() {
        return params_ != null;
    }

    public boolean isEnabled() {
        return params_ != null;
    }

    public static void setParams(FirstPayload message, FieldValue value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.params_ = value;
    }

    public static void mergeParams(FirstPayload message, FieldValue value) {
        if (message.params_ != null && message.params_ != FieldValue.getDefaultInstance()) {
            message.params_ = FieldValue.newBuilder(message.params_).mergeFromMessage(value).buildPartial();
        } else {
            message.params_ = value;
        }
    }

    public static void clearParams(FirstPayload message) {
        message.params_ = null;
    }

    public int getKeySize() {
        return keySize_;
    }

    public int getCount() {
        return keySize_;
    }

    public static void setKeySize(FirstPayload message, int value) {
        message.keySize_ = value;
    }

    public static void clearKeySize(FirstPayload message) {
        message.keySize_ = DEFAULT_INSTANCE.keySize_;
    }

    public static void setFirst(FirstPayload message, FieldValue value) {
        setParams(message, value);
    }

    public static void clearFirst(FirstPayload message) {
        clearParams(message);
    }

    public static void mergeFirst(FirstPayload message, FieldValue value) {
        mergeParams(message, value);
    }

    public static void setCount(FirstPayload message, int value) {
        setKeySize(message, value);
    }

    public static void clearCount(FirstPayload message) {
        clearKeySize(message);
    }

    public static FirstPayload newInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFirstBuilder(FirstPayload message, FieldBuilder2 builderForValue) {
        setParams(message, builderForValue.build());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new FirstPayload();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new SettingsBuilder2();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            FirstPayload other = (FirstPayload) arg1;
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
                        FieldValue parsedParams = input.readMessage(FieldValue.parser(), registry);
                        if (params_ != null) {
                            params_ = FieldValue.newBuilder(params_).mergeFromMessage(parsedParams).buildPartial();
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
                synchronized (FirstPayload.class) {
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
