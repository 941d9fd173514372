package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** The key format of a streaming AEAD key with HMAC: its parameters and key size. */
public final class ValueHolder2 extends AbstractMessage2<ValueHolder2, ValueBuilder9> {
    public static final ValueHolder2 DEFAULT_INSTANCE = new ValueHolder2();
    public static volatile MessageParser<ValueHolder2> PARSER;
    public static final int PARAMS_FIELD_NUMBER = 1;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public ConfigMessage8 params_ = null;
    public int keySize_ = 0;

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ValueHolder2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ValueHolder2 getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public static ValueHolder2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser<ValueHolder2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ValueBuilder9 newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ValueBuilder9 newBuilder(ValueHolder2 prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
    }

    public static ValueHolder2 parseFrom(ByteString data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueHolder2 parseFrom(ByteString data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ValueHolder2 parseFrom(byte[] data) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValueHolder2 parseFrom(byte[] data, ExtensionRegistry5 registry) throws ServiceException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ValueHolder2 parseFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueHolder2 parseFrom(InputStream input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ValueHolder2 parseFrom(CodedInput input) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValueHolder2 parseFrom(CodedInput input, ExtensionRegistry5 registry) throws IOException {
        return AbstractMessage2.parseFrom(DEFAULT_INSTANCE, input, registry);
    }

    public static ValueHolder2 parseDelimitedFrom(InputStream input) throws IOException {
        return AbstractMessage2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public ConfigMessage8 getParams() {
        return params_ == null ? ConfigMessage8.getDefaultInstance() : params_;
    }

    public ConfigMessage8 getPosition() {
        return params_ == null ? ConfigMessage8.getDefaultInstance() : params_;
    }

    public boolean hasParams() {
        return params_ != null;
    }

    public boolean isValid() {
        return params_ != null;
    }

    public static void setParams(ValueHolder2 message, ConfigMessage8 value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.params_ = value;
    }

    public static void mergeParams(ValueHolder2 message, ConfigMessage8 value) {
        if (message.params_ != null && message.params_ != ConfigMessage8.getDefaultInstance()) {
            message.params_ = ConfigMessage8.newBuilder(message.params_).mergeFromMessage(value).buildPartial();
        } else {
            message.params_ = value;
        }
    }

    public static void clearParams(ValueHolder2 message) {
        message.params_ = null;
    }

    public int getKeySize() {
        return keySize_;
    }

    public int getCount() {
        return keySize_;
    }

    public static void setKeySize(ValueHolder2 message, int value) {
        message.keySize_ = value;
    }

    public static void clearKeySize(ValueHolder2 message) {
        message.keySize_ = DEFAULT_INSTANCE.keySize_;
    }

    public static void setValueOf(ValueHolder2 message, ConfigMessage8 value) {
        setParams(message, value);
    }

    public static void clearValueOf(ValueHolder2 message) {
        clearParams(message);
    }

    public static void mergeValueOf(ValueHolder2 message, ConfigMessage8 value) {
        mergeParams(message, value);
    }

    public static void setCountOf(ValueHolder2 message, int value) {
        setKeySize(message, value);
    }

    public static void clearCountOf(ValueHolder2 message) {
        clearKeySize(message);
    }

    public static void setValueFromBuilder(ValueHolder2 message, FieldBuilder builderForValue) {
        setParams(message, builderForValue.build());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
            return new ValueHolder2();
        case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
        case MAKE_IMMUTABLE:
            return null;
        case NEW_BUILDER:
            return new ValueBuilder9();
        case VISIT: {
            ConditionalSelector visitor = (ConditionalSelector) arg0;
            ValueHolder2 other = (ValueHolder2) arg1;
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
                        ConfigMessage8 parsedParams = input.readMessage(ConfigMessage8.parser(), registry);
                        if (params_ != null) {
                            params_ = ConfigMessage8.newBuilder(params_).mergeFromMessage(parsedParams).buildPartial();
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
                synchronized (ValueHolder2.class) {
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
}
